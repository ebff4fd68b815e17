/*
 * Abstract binding for the order-table "no results" layout. It holds typed references to five
 * views, one of which is a nested binding for the included details banner, and two bindable
 * variables: the order table data and a banner listener. Static inflate factories build a
 * hierarchy from R.layout.order_table_no_results, and bind factories wrap a view already inflated
 * from it. A concrete subclass, such as the Impl in this document, implements the setters that
 * store each variable and push it into the banner. The getters return whatever the setters last
 * stored.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.features.ordertable.IOrderTableBannerListener;
import easy.co.il.easy3.features.ordertable.model.OrderTableData;
import easy.co.il.easy3.views.Bubble;

/**
 * The view fields are final and set once by the constructor, so the bound views never change for
 * the life of a binding.
 */
public abstract class OrderTableNoResultsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout extraActionsPlaceHolder;

  @NonNull
  public final LottieAnimationView image;

  @NonNull
  public final LinearLayout noResultsTextLayout;

  @NonNull
  public final OrderTableDetailsBannerBinding orderTableBanner;

  @NonNull
  public final Bubble snippet;

  /**
   * Holds the value from the last setOrderTableData call, including null; it is null until a
   * setter runs.
   */
  @Bindable
  protected OrderTableData mOrderTableData;

  /**
   * Holds the value from the last setLayoutListener call; the concrete binding forwards it to the
   * banner on the next bind.
   */
  @Bindable
  protected IOrderTableBannerListener mLayoutListener;

  protected OrderTableNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout extraActionsPlaceHolder, LottieAnimationView image,
      LinearLayout noResultsTextLayout, OrderTableDetailsBannerBinding orderTableBanner,
      Bubble snippet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraActionsPlaceHolder = extraActionsPlaceHolder;
    this.image = image;
    this.noResultsTextLayout = noResultsTextLayout;
    this.orderTableBanner = orderTableBanner;
    this.snippet = snippet;
  }

  /**
   * In the concrete binding this stores the value, marks it dirty and schedules a rebind, so the
   * banner sees it only after bindings execute.
   */
  public abstract void setOrderTableData(@Nullable OrderTableData orderTableData);

  @Nullable
  public OrderTableData getOrderTableData() {
    return mOrderTableData;
  }

  public abstract void setLayoutListener(@Nullable IOrderTableBannerListener layoutListener);

  @Nullable
  public IOrderTableBannerListener getLayoutListener() {
    return mLayoutListener;
  }

  @NonNull
  public static OrderTableNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component and delegates to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTableNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the new hierarchy to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<OrderTableNoResultsBinding>inflateInternal(inflater, R.layout.order_table_no_results, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTableNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTableNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the layout's layout_* attributes are not resolved against a parent, and the
    // caller must add the returned root view itself.
    return ViewDataBinding.<OrderTableNoResultsBinding>inflateInternal(inflater, R.layout.order_table_no_results, null, false, component);
  }

  public static OrderTableNoResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderTableNoResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from order_table_no_results.
    return (OrderTableNoResultsBinding)bind(component, view, R.layout.order_table_no_results);
  }
}
