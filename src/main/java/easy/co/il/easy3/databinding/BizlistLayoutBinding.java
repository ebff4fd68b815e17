/*
 * Exposes the views of the bizlist_layout screen as typed fields: the AppBarLayout with its
 * CollapsingToolbarLayout, the SwipeRefreshLayout, the bizlist recycler, the
 * bizlistShowMoreProgressbar container, the slider container, four areas held only as plain View,
 * and the binding of the included order_table_no_results layout. The static inflate and bind
 * overloads supply DataBindingUtil's default component when none is given and forward to the
 * deprecated Object-typed overloads, which pass this layout id to ViewDataBinding so the library
 * builds the concrete binding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import easy.co.il.easy3.R;

public abstract class BizlistLayoutBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final RecyclerView bizlistRecycler;

  public final LinearLayout bizlistShowMoreProgressbar;

  /**
   * filters, mainCats, noLocation and noResults are typed only as View, so callers must cast
   * before using anything beyond the base View API.
   */
  public final View filters;

  public final CollapsingToolbarLayout htabCollapseToolbar;

  public final View mainCats;

  public final View noLocation;

  public final View noResults;

  /**
   * A binding of an included layout, not a view; its own fields reach the included views and its
   * getRoot() returns the included root.
   */
  public final OrderTableNoResultsBinding orderTableNoResults;

  /**
   * The parent the slider layout is included into; the slider's own binding is held privately by
   * the implementation, not exposed here.
   */
  public final LinearLayout sliderContainer;

  public final SwipeRefreshLayout swiperefresh;

  protected BizlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView bizlistRecycler,
      LinearLayout bizlistShowMoreProgressbar, View filters,
      CollapsingToolbarLayout htabCollapseToolbar, View mainCats, View noLocation, View noResults,
      OrderTableNoResultsBinding orderTableNoResults, LinearLayout sliderContainer,
      SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bizlistRecycler = bizlistRecycler;
    this.bizlistShowMoreProgressbar = bizlistShowMoreProgressbar;
    this.filters = filters;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.mainCats = mainCats;
    this.noLocation = noLocation;
    this.noResults = noResults;
    this.orderTableNoResults = orderTableNoResults;
    this.sliderContainer = sliderContainer;
    this.swiperefresh = swiperefresh;
  }

  public static BizlistLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false leaves adding getRoot() to root up to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_layout, root, attachToRoot, component);
  }

  public static BizlistLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistLayoutBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and no attach: the caller must add getRoot() to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_layout, null, false, component);
  }

  public static BizlistLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistLayoutBinding bind(View view, Object component) {
    // The cast holds only when view is the root of a bizlist_layout inflation, because the layout
    // id selects the binding class.
    return (BizlistLayoutBinding)bind(component, view, R.layout.bizlist_layout);
  }
}
