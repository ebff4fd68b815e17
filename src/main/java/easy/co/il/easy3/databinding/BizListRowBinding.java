/*
 * Abstract data-binding base for the business list row, which holds typed references to the row's
 * views and its three nested bindings. It also holds two bindable variables, a business element
 * and a layout listener. Their getters read the protected fields directly, while the setters are
 * abstract, so a concrete subclass performs the store and the rebind. The static factories either
 * inflate the biz_list_row layout or bind an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() into the deprecated variants that take one.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener;
import easy.co.il.easy3.views.Bubble;

/**
 * A caller gets an instance from inflate or bind rather than from the protected constructor.
 */
public abstract class BizListRowBinding extends ViewDataBinding {
  /**
   * This field, bizRowLayout and orderTableLayout hold bindings of separate layouts, so their
   * views are reached through those objects.
   */
  @NonNull
  public final BizRowActionsBinding actionsLayout;

  @NonNull
  public final Bubble bizListAd;

  @NonNull
  public final RelativeLayout bizListRowLayout;

  @NonNull
  public final BizRowBinding bizRowLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView easyRating;

  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final BizlistOrderTableActionBinding orderTableLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final TextView propText;

  @NonNull
  public final LinearLayout rateInfoPrice;

  @NonNull
  public final LinearLayout ratingAndProps;

  @NonNull
  public final LinearLayout responseTime;

  @NonNull
  public final Bubble snippet;

  /**
   * Holds the business being shown; it is null until setBiz is called.
   */
  @Bindable
  protected BizListModel.BizElement mBiz;

  /**
   * Holds the listener handed to the row; it is null until setLayoutListener is called.
   */
  @Bindable
  protected IBizListLayoutListener mLayoutListener;

  /**
   * Every view reference is passed in once and stored in a final field, so the fields never change
   * after construction.
   */
  protected BizListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BizRowActionsBinding actionsLayout, Bubble bizListAd, RelativeLayout bizListRowLayout,
      BizRowBinding bizRowLayout, CardView cardView, TextView easyRating, Barrier labelBarrier,
      BizlistOrderTableActionBinding orderTableLayout, LinearLayout priceLayout, TextView promoText,
      TextView propText, LinearLayout rateInfoPrice, LinearLayout ratingAndProps,
      LinearLayout responseTime, Bubble snippet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsLayout = actionsLayout;
    this.bizListAd = bizListAd;
    this.bizListRowLayout = bizListRowLayout;
    this.bizRowLayout = bizRowLayout;
    this.cardView = cardView;
    this.easyRating = easyRating;
    this.labelBarrier = labelBarrier;
    this.orderTableLayout = orderTableLayout;
    this.priceLayout = priceLayout;
    this.promoText = promoText;
    this.propText = propText;
    this.rateInfoPrice = rateInfoPrice;
    this.ratingAndProps = ratingAndProps;
    this.responseTime = responseTime;
    this.snippet = snippet;
  }

  /**
   * Abstract so the concrete subclass can store the value in mBiz and schedule a rebind for
   * expressions that use it.
   */
  public abstract void setBiz(@Nullable BizListModel.BizElement biz);

  /**
   * Returns whatever the last setBiz stored, or null if none was set.
   */
  @Nullable
  public BizListModel.BizElement getBiz() {
    return mBiz;
  }

  /**
   * Implemented by the concrete subclass, which keeps the value in mLayoutListener.
   */
  public abstract void setLayoutListener(@Nullable IBizListLayoutListener layoutListener);

  @Nullable
  public IBizListLayoutListener getLayoutListener() {
    return mLayoutListener;
  }

  /**
   * Delegates with the app-wide default DataBindingComponent, which may be null when none is
   * registered.
   */
  @NonNull
  public static BizListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.biz_list_row, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static BizListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null so the inflated row can be added to it.
    return ViewDataBinding.<BizListRowBinding>inflateInternal(inflater, R.layout.biz_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is not attached and layout params from a parent are not
   * applied.
   */
  @NonNull
  public static BizListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.biz_list_row, null, false, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static BizListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add binding.getRoot() to a
    // view hierarchy itself.
    return ViewDataBinding.<BizListRowBinding>inflateInternal(inflater, R.layout.biz_list_row, null, false, component);
  }

  /**
   * Used for a view that is already inflated, such as a row view being recycled in a list.
   */
  public static BizListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static BizListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a biz_list_row layout, since the layout id passed
    // here selects the binding class that is created.
    return (BizListRowBinding)bind(component, view, R.layout.biz_list_row);
  }
}
