/*
 * Declares the Belrodor order-table banner binding. It holds five view handles: a container,
 * date-time and diners-count text views, a search text view and a snippet. It also holds two
 * bindable variables, an OrderTableData and an IOrderTableBannerListener. The setters are abstract
 * for a subclass to implement, and the getters return the protected fields as last stored. The
 * inflate and bind overloads produce a binding for R.layout.order_table_belrodor_banner, and
 * overloads without a component delegate with DataBindingUtil's default.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.features.ordertable.IOrderTableBannerListener;
import easy.co.il.easy3.features.ordertable.model.OrderTableData;

public abstract class OrderTableBelrodorBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView orderTableDateTime;

  @NonNull
  public final TextView orderTableDinersCount;

  @NonNull
  public final TextView search;

  @NonNull
  public final LinearLayout snippet;

  /**
   * Null until setOrderTableData stores a value, which getOrderTableData returns unchanged.
   */
  @Bindable
  protected OrderTableData mOrderTableData;

  /**
   * The setter has the same name as OrderTableBannerBinding's but takes a different listener type,
   * so a listener for one binding cannot be passed to the other.
   */
  @Bindable
  protected IOrderTableBannerListener mLayoutListener;

  protected OrderTableBelrodorBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView orderTableDateTime,
      TextView orderTableDinersCount, TextView search, LinearLayout snippet) {
    // _localFieldCount sets how many observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.orderTableDateTime = orderTableDateTime;
    this.orderTableDinersCount = orderTableDinersCount;
    this.search = search;
    this.snippet = snippet;
  }

  /**
   * A subclass decides whether storing this value also marks flags or schedules a rebind.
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
  public static OrderTableBelrodorBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OrderTableBelrodorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root that receives no parent layout
    // params.
    return ViewDataBinding.<OrderTableBelrodorBannerBinding>inflateInternal(inflater, R.layout.order_table_belrodor_banner, null, false, component);
  }

  @NonNull
  public static OrderTableBelrodorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OrderTableBelrodorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<OrderTableBelrodorBannerBinding>inflateInternal(inflater, R.layout.order_table_belrodor_banner, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTableBelrodorBannerBinding bind(@NonNull View view) {
    // Delegates with the default component, so callers avoid the deprecated Object-typed overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OrderTableBelrodorBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from order_table_belrodor_banner, since the lookup is
    // keyed by that layout id.
    return (OrderTableBelrodorBannerBinding)bind(component, view, R.layout.order_table_belrodor_banner);
  }
}
