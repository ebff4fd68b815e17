/*
 * Declares the order-table banner binding. It holds two view handles, a search-seats TextView and
 * a snippet LinearLayout, and two bindable variables, a BizListModel.BizElement and an
 * IBizListLayoutListener. The setters are abstract and implemented by the subclass, and the
 * getters return the protected fields as last stored. The static inflate and bind overloads create
 * or attach a binding for R.layout.order_table_banner, using DataBindingUtil's default component
 * when none is passed.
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
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener;

public abstract class OrderTableBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchAvailableSeatsBtn;

  @NonNull
  public final LinearLayout snippet;

  /**
   * Holds whatever setBiz last stored and is null until then.
   */
  @Bindable
  protected BizListModel.BizElement mBiz;

  /**
   * OrderTableBannerBindingImpl reads this at click time for both the snippet and the search
   * button. While it is null, those clicks do nothing.
   */
  @Bindable
  protected IBizListLayoutListener mLayoutListener;

  protected OrderTableBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchAvailableSeatsBtn, LinearLayout snippet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchAvailableSeatsBtn = searchAvailableSeatsBtn;
    this.snippet = snippet;
  }

  public abstract void setBiz(@Nullable BizListModel.BizElement biz);

  @Nullable
  public BizListModel.BizElement getBiz() {
    return mBiz;
  }

  public abstract void setLayoutListener(@Nullable IBizListLayoutListener layoutListener);

  @Nullable
  public IBizListLayoutListener getLayoutListener() {
    return mLayoutListener;
  }

  @NonNull
  public static OrderTableBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so callers avoid the Object-typed parameter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OrderTableBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root view.
    return ViewDataBinding.<OrderTableBannerBinding>inflateInternal(inflater, R.layout.order_table_banner, null, false, component);
  }

  @NonNull
  public static OrderTableBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OrderTableBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<OrderTableBannerBinding>inflateInternal(inflater, R.layout.order_table_banner, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTableBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OrderTableBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding over an existing view tree that was inflated from order_table_banner.
    return (OrderTableBannerBinding)bind(component, view, R.layout.order_table_banner);
  }
}
