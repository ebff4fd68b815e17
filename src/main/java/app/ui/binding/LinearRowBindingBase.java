/*
 * Holds a row LinearLayout and two TextViews as public final fields. It also offers static bind
 * methods that attach a binding to an already-inflated view of the belrodor_manage_chain layout,
 * and both overloads end in ViewDataBinding.bind with that layout id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class LinearRowBindingBase extends ViewDataBinding {
  public final LinearLayout rowLayout;

  public final TextView manageAllButton;

  public final TextView quickUpdateButton;

  protected LinearRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowLayout, TextView manageAllButton, TextView quickUpdateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowLayout = rowLayout;
    this.manageAllButton = manageAllButton;
    this.quickUpdateButton = quickUpdateButton;
  }

  public static LinearRowBindingBase bind(View root) {
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  public static LinearRowBindingBase bind(View root, Object bindingComponent) {
    // The result is cast to this type, so root has to come from the belrodor_manage_chain layout.
    return (LinearRowBindingBase)bind(bindingComponent, root, R.layout.belrodor_manage_chain);
  }
}
