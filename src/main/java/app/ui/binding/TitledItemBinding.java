/*
 * Holds the edit button and item layout of a card layout and inflates that layout. The inflate
 * overloads go through ViewDataBinding.inflateInternal with R.layout.discount_edit_add_card, and
 * attachToRoot decides whether the inflated view is added to root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class TitledItemBinding extends ViewDataBinding {
  public final TextView editButton;

  public final LinearLayout itemLayout;

  protected TitledItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editButton, LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.itemLayout = itemLayout;
  }

  public static TitledItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static TitledItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The type argument makes inflateInternal's result a TitledItemBinding, so a different binding
    // class for this layout fails with ClassCastException on return.
    return ViewDataBinding.<TitledItemBinding>inflateInternal(inflater, R.layout.discount_edit_add_card, root, attachToRoot, component);
  }
}
