/*
 * Holds the views of a tab screen for code that drives the tabs and the pager itself. Its static
 * helpers bind the holder to an existing view inflated from fav_home.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.R;

/**
 * Abstract holder for a tab strip with a viewPager, two side layouts, an image and a Bubble. It
 * declares no bound variables.
 */
public abstract class TabsBinding extends ViewDataBinding {
    @NonNull
    public final Bubble bubble;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout endLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final RelativeLayout tabsRoot;
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The parameters come in a different order from the field declarations, so subclasses must
     * pass the views in this order.
     */
    protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout tabsRoot, ViewPager2 viewPager, TabLayout tabLayout, LinearLayout startLayout, LinearLayout endLayout, AppCompatImageView imageView, Bubble bubble) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabsRoot = tabsRoot;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.imageView = imageView;
        this.bubble = bubble;
    }

    @NonNull
    public static TabsBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return TabsBinding.bind(view, null);
    }

    @NonNull
    public static TabsBinding bind(@NonNull View view, @Nullable Object component) {
        return (TabsBinding) ViewDataBinding.bind(component, view, R.layout.fav_home);
    }
}
