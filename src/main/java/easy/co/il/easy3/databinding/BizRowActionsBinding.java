/*
 * Declares the bound row of up to three action buttons inside one container. The four views are
 * exposed as final fields, along with two bindable variables: a business element and a layout
 * listener. Callers obtain an instance through inflate or bind, which resolve to the concrete
 * binding for layout biz_row_actions. They then hand data in through setBiz and setLayoutListener,
 * whose bodies live in the concrete subclass. The getters return what the last setter stored, so
 * they give null until a setter has run.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener;

public abstract class BizRowActionsBinding extends ViewDataBinding {
  public final TextView action1;

  public final TextView action2;

  public final TextView action3;

  public final ConstraintLayout actionsLayout;

  /**
   * Business whose action list drives the button texts and visibility; null until setBiz is
   * called.
   */
  @Bindable
  protected BizListModel.BizElement mBiz;

  @Bindable
  protected IBizListLayoutListener mLayoutListener;

  /**
   * The views arrive already resolved from the inflated layout, in the order action1, action2,
   * action3 and then the container.
   */
  protected BizRowActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action1, TextView action2, TextView action3, ConstraintLayout actionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action1 = action1;
    this.action2 = action2;
    this.action3 = action3;
    this.actionsLayout = actionsLayout;
  }

  public abstract void setBiz(BizListModel.BizElement biz);

  public BizListModel.BizElement getBiz() {
    return mBiz;
  }

  public abstract void setLayoutListener(IBizListLayoutListener layoutListener);

  public IBizListLayoutListener getLayoutListener() {
    return mLayoutListener;
  }

  /**
   * Uses the default binding component; attachToRoot has the usual LayoutInflater meaning of
   * adding the inflated view to root.
   */
  public static BizRowActionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizRowActionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<BizRowActionsBinding>inflateInternal(inflater, R.layout.biz_row_actions, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached and the caller must add it to a
   * view group.
   */
  public static BizRowActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizRowActionsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<BizRowActionsBinding>inflateInternal(inflater, R.layout.biz_row_actions, null, false, component);
  }

  /**
   * Wraps a view that already holds the biz_row_actions layout instead of inflating a new one.
   */
  public static BizRowActionsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizRowActionsBinding bind(View view, Object component) {
    return (BizRowActionsBinding)bind(component, view, R.layout.biz_row_actions);
  }
}
