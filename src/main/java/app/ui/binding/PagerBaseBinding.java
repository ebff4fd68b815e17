package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding with one view, viewPager, assigned once in the constructor.
 */
public abstract class PagerBaseBinding extends ViewDataBinding {

    public final ViewPager2 viewPager;

    protected PagerBaseBinding(Object obj, View view, int i, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.viewPager = viewPager2;
    }

}
