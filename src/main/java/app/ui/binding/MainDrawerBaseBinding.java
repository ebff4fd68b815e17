/*
 * Holds the views of a screen built around an EasyDrawerLayout as public final fields: the drawer
 * layout, a pager, bottom navigation, a menu list and a header image. It also keeps one included
 * layout as a BizInfoBinding child binding. Besides the constructor a subclass calls, two static
 * bind methods attach an existing view hierarchy and return the binding cast to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import easy.co.il.easy3.views.EasyDrawerLayout;
import easy.co.il.easy3.R;

public abstract class MainDrawerBaseBinding extends ViewDataBinding {
    public final ImageView headerImage;
    public final EasyDrawerLayout drawerLayout;
    public final BizInfoBinding drawerHeaderBinding;
    public final BottomNavigationView bottomNavigation;
    public final LinearLayout settingsLayout;
    public final RecyclerView menuView;
    public final ConstraintLayout mainLayout;
    public final ViewPager2 pagerView;
    /**
     * drawerHeaderBinding is a child binding, not a view; the subclass forwards invalidation and
     * execution to it.
     */
    protected MainDrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView headerImage, EasyDrawerLayout drawerLayout, BizInfoBinding drawerHeaderBinding,
        BottomNavigationView bottomNavigation, LinearLayout settingsLayout, RecyclerView menuView,
        ConstraintLayout mainLayout, ViewPager2 pagerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.drawerLayout = drawerLayout;
        this.drawerHeaderBinding = drawerHeaderBinding;
        this.bottomNavigation = bottomNavigation;
        this.settingsLayout = settingsLayout;
        this.menuView = menuView;
        this.mainLayout = mainLayout;
        this.pagerView = pagerView;
    }
    public static MainDrawerBaseBinding bind(View view) {
        // called only for its side effect; the binding is made without a component
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    public static MainDrawerBaseBinding bind(View view,
                                Object _bindingComponent) {
        // Binds the view as the home_page_fragment layout and casts the result, so a binding of
        // another type for that layout throws ClassCastException; a null component is passed
        // through as is.
        return (MainDrawerBaseBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.home_page_fragment);
    }
}
