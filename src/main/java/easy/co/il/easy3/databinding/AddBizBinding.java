/*
 * Gives typed access to the add_biz layout, whose one referenced view is the addBizButton text
 * view. Every inflate and bind overload delegates to ViewDataBinding in the same way; they differ
 * only in parent, attachment and which binding component is used.
 */
package easy.co.il.easy3.databinding;

import easy.co.il.easy3.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AddBizBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBizButton;

  /**
   * Stores the single view reference passed in by the concrete subclass.
   */
  protected AddBizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addBizButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBizButton = addBizButton;
  }

  @NonNull
  public static AddBizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddBizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates add_biz, adding it to root only when attachToRoot is true.
    return (AddBizBinding)ViewDataBinding.<AddBizBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.add_biz, root, attachToRoot, component);
  }

  @NonNull
  public static AddBizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddBizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached hierarchy; the caller must add getRoot() to a parent.
    return (AddBizBinding)ViewDataBinding.<AddBizBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.add_biz, null, false, component);
  }

  public static AddBizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddBizBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already holds the add_biz layout instead of inflating a new one.
    return (AddBizBinding)bind(component, view, easy.co.il.easy3.R.layout.add_biz);
  }
}
