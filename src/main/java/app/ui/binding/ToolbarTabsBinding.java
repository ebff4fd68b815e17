/*
 * Holds an app bar, a collapsing toolbar, a view pager, a content frame, a tab layout and a nested
 * header binding, each set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ToolbarTabsBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ViewPager2 viewPager;

  public final FrameLayout contentFrame;

  /**
   * May be null: CoordinatorToolbarBindingImpl passes null when its header_binding slot is empty,
   * so callers need a null check.
   */
  public final IncludedRowBinding headerBinding;

  public final TabLayout tabLayout;

  /**
   * Implementations pass views in this order; CoordinatorToolbarBindingImpl supplies slots 3, 4, 7
   * and 5, then the bound header from slot 2, then slot 6.
   */
  protected ToolbarTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ViewPager2 viewPager,
      FrameLayout contentFrame, IncludedRowBinding headerBinding, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.viewPager = viewPager;
    this.contentFrame = contentFrame;
    this.headerBinding = headerBinding;
    this.tabLayout = tabLayout;
  }
}
