/*
 * TabLayout subclass that spreads its tabs evenly by writing the material library's private
 * mTabMinWidth field after each measure. The constructors only forward to TabLayout.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class CustomTabLayout extends com.google.android.material.tabs.TabLayout {
    public CustomTabLayout(Context context) {
            super(context);
            }

public CustomTabLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            }

public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            }

// Stretches tabs evenly across the measured width by setting the private minimum tab width
@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            try {
            // With no tabs the division is skipped.
            if (this.getTabCount() == 0) {
            return;
            }
            // Reflection ties this to the library's private field name; if the field is absent the
            // exception is caught and printed, and tabs keep their default minimum width.
            Field field = com.google.android.material.tabs.TabLayout.class.getDeclaredField("mTabMinWidth");
            field.setAccessible(true);
            // Measured width divided by tab count and truncated: 1080 px over 3 tabs gives 360,
            // and 1000 over 3 gives 333.
            field.set(this, (int) ((float) this.getMeasuredWidth() / (float) this.getTabCount()));
            } catch (Exception e) {
            e.printStackTrace();
            }
            }
            }
