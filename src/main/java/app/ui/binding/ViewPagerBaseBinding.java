package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the pager views and swipeTooltip, a child binding of an included layout. A subclass must
 * forward invalidation and execution to it.
 */
public abstract class ViewPagerBaseBinding extends ViewDataBinding {
    public final FrameLayout pagerContainer;
    public final ViewPager2 fragmentPager;
    public final LinearLayout dotsLayout;
    public final TextItemBinding swipeTooltip;
    protected ViewPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout pagerContainer, ViewPager2 fragmentPager, LinearLayout dotsLayout,
        TextItemBinding swipeTooltip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerContainer = pagerContainer;
        this.fragmentPager = fragmentPager;
        this.dotsLayout = dotsLayout;
        this.swipeTooltip = swipeTooltip;
    }
}
