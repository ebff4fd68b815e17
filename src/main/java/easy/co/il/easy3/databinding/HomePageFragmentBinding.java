/*
 * Exposes the five id'd views of the home_page_fragment layout as final fields: an
 * EasyDrawerLayout, a RecyclerView for the left drawer, a BottomNavigationView, a ViewPager2 and a
 * LinearLayout named progressbar. Callers obtain it from the static inflate methods, which inflate
 * home_page_fragment, or from bind for a view already inflated from it. Either way,
 * ViewDataBinding creates the concrete subclass, which finds the views and passes them to the
 * constructor.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import easy.co.il.easy3.views.EasyDrawerLayout;

public abstract class HomePageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EasyDrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView leftDrawer;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final LinearLayout progressbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views arrive in alphabetical field order: drawerLayout, leftDrawer, navigationView,
   * progressbar, viewPager. A subclass must pass them in that order.
   */
  protected HomePageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyDrawerLayout drawerLayout, RecyclerView leftDrawer, BottomNavigationView navigationView,
      LinearLayout progressbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.navigationView = navigationView;
    this.progressbar = progressbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; inflates home_page_fragment under root, attaching only when attachToRoot
    // is true.
    return ViewDataBinding.<HomePageFragmentBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.home_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached to any hierarchy.
    return ViewDataBinding.<HomePageFragmentBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.home_page_fragment, null, false, component);
  }

  public static HomePageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from home_page_fragment, because the base bind result is cast straight to
    // this type.
    return (HomePageFragmentBinding)bind(component, view, easy.co.il.easy3.R.layout.home_page_fragment);
  }
}
