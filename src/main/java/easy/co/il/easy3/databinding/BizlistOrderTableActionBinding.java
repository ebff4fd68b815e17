/*
 * Declares the view fields and two bindable variables, a business element and a layout listener,
 * for the bizlist_order_table_action layout. It also provides static factories that create an
 * instance by inflating that layout or by attaching to a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the same layout
 * resource, using the default binding component unless the caller passes one. The setters are
 * abstract: an implementing class stores the value in the protected fields and schedules a rebind,
 * and the getters read those fields back.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener;

public abstract class BizlistOrderTableActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final LinearLayout timeOptionsLayout;

  @Bindable
  protected BizListModel.BizElement mBiz;

  @Bindable
  protected IBizListLayoutListener mLayoutListener;

  /**
   * The views arrive already located by the implementing class, and _localFieldCount tells the
   * base class how many observable fields it must watch.
   */
  protected BizlistOrderTableActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionBtn, ConstraintLayout actionsLayout,
      LinearLayout timeOptionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtn = actionBtn;
    this.actionsLayout = actionsLayout;
    this.timeOptionsLayout = timeOptionsLayout;
  }

  public abstract void setBiz(@Nullable BizListModel.BizElement biz);

  @Nullable
  public BizListModel.BizElement getBiz() {
    // Returns whatever was last passed to setBiz, or null before any call, and does not itself
    // schedule a rebind.
    return mBiz;
  }

  public abstract void setLayoutListener(@Nullable IBizListLayoutListener layoutListener);

  @Nullable
  public IBizListLayoutListener getLayoutListener() {
    return mLayoutListener;
  }

  @NonNull
  public static BizlistOrderTableActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizlistOrderTableActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BizlistOrderTableActionBinding>inflateInternal(inflater, R.layout.bizlist_order_table_action, root, attachToRoot, component);
  }

  @NonNull
  public static BizlistOrderTableActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizlistOrderTableActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and turns attaching off, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<BizlistOrderTableActionBinding>inflateInternal(inflater, R.layout.bizlist_order_table_action, null, false, component);
  }

  public static BizlistOrderTableActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizlistOrderTableActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view inflated elsewhere, and the cast assumes that view came from this layout.
    return (BizlistOrderTableActionBinding)bind(component, view, R.layout.bizlist_order_table_action);
  }
}
