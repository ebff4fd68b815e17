package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LinearRowBindingBase extends ViewDataBinding {
  public final LinearLayout rowLayout;

  public final TextView labelView;

  public final TextView valueView;

  protected LinearRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowLayout, TextView labelView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowLayout = rowLayout;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  /**
   * Binds an existing root rather than inflating one. The binding component passed on is null.
   */
  public static LinearRowBindingBase bind(View root) {
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  /**
   * The layout id selects the binding class. The cast throws ClassCastException if that class is
   * not a LinearRowBindingBase.
   */
  public static LinearRowBindingBase bind(View root, Object bindingComponent) {
    return (LinearRowBindingBase)bind(bindingComponent, root, 2131558514);
  }
}
