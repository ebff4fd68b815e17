/*
 * Draws a bar whose filled background view is as wide as the rating's share of EASY_RATING_MAX.
 * The constructor inflates the layout into this view, reads the declared layout_width once from
 * the XML attributes, and then sizes the fill. The setters for rating and colour both rerun init
 * to recolour and resize it.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class EasyRatingBar extends RelativeLayout {
    ImageView icon;
    View icon_bg;
    int color = Color.YELLOW;
    float rating = 0;
    /**
     * This value is public and static, so changing it affects every bar the next time its init
     * runs.
     */
    public static float EASY_RATING_MAX = 5;
    float width = 0;

    public EasyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.reviews_bizlist, this,
                true);
        color = context.getResources().getColor(R.color.easyblue);
        icon_bg = findViewById(R.id.img_bg);
        icon = (ImageView) findViewById(R.id.img);
        width = getWidth(context, attrs);
        init();
    }

    /**
     * Reads the raw layout_width from the XML attributes, because getWidth() is still 0 before
     * layout. It returns pixels for a dimension value such as 100dp, and -1 when the attribute is
     * absent.
     */
    private float getWidth(Context context, AttributeSet attrs) {
        int[] attsToRead = new int[]{
                android.R.attr.layout_width};
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attsToRead);
        int width = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();
        return width;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Tints the icon as well as this view's background.
     */
    @Override
    public void setBackgroundColor(int color) {
        icon.setColorFilter(color);

        super.setBackgroundColor(color);
    }

    public void setRating(float rating) {
        this.rating = rating;
        init();
    }

    public void setColor(int color) {
        this.color = color;
        init();
    }

    /**
     * For example, a width of 200 px and a rating of 3.5 give 200*3.5/5 = 140 px. The layout
     * params are edited in place, and requestLayout makes the new width take effect. If the layout
     * has no img_bg view, only a redraw is requested.
     */
    private void init() {
        if (icon_bg != null) {
            icon_bg.setBackgroundColor(color);
            LayoutParams lp = (LayoutParams) icon_bg.getLayoutParams();
            lp.width = (int) (width * rating / EASY_RATING_MAX);
        }
        invalidate();
        requestLayout();
    }

}
