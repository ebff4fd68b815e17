/*
 * Holds the single time options text view of the bizlist_order_table_single_action layout, with
 * static factories that inflate that layout or attach to a view already inflated from it. It
 * declares no bindable variables, so such a binding only gives typed access to the view. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones, which use this layout's resource.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class BizlistOrderTableSingleActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeOptionsText;

  protected BizlistOrderTableSingleActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView timeOptionsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeOptionsText = timeOptionsText;
  }

  @NonNull
  public static BizlistOrderTableSingleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizlistOrderTableSingleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BizlistOrderTableSingleActionBinding>inflateInternal(inflater, R.layout.bizlist_order_table_single_action, root, attachToRoot, component);
  }

  @NonNull
  public static BizlistOrderTableSingleActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizlistOrderTableSingleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and turns attaching off, so the returned root is detached and the caller
    // must place it.
    return ViewDataBinding.<BizlistOrderTableSingleActionBinding>inflateInternal(inflater, R.layout.bizlist_order_table_single_action, null, false, component);
  }

  public static BizlistOrderTableSingleActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizlistOrderTableSingleActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (BizlistOrderTableSingleActionBinding)bind(component, view, R.layout.bizlist_order_table_single_action);
  }
}
