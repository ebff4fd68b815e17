/*
 * Holds the tab bar, content layout, scroll view and sub-category pager of the explore layout,
 * each assigned once by the constructor. The bind overloads look up the binding for an existing
 * view against R.layout.explore, and the one-argument form passes a null component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import easy.co.il.easy3.R;

public abstract class TabsPagerBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final LinearLayout contentLayout;

  public final NestedScrollView scrollView;

  public final ViewPager2 subCategoriesPager;

  /**
   * Implementations pass views in this parameter order; TabsPagerBindingImpl supplies slots 3, 2,
   * 1 and 4.
   */
  protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, LinearLayout contentLayout, NestedScrollView scrollView, ViewPager2 subCategoriesPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.subCategoriesPager = subCategoriesPager;
  }

  public static TabsPagerBinding bind(View view) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static TabsPagerBinding bind(View view, Object component) {
    // The cast throws ClassCastException if that layout's binding is not a TabsPagerBinding.
    return (TabsPagerBinding)bind(component, view, R.layout.explore);
  }
}
