/*
 * Holds a chip item's ImageView icon and Chip as public final fields. The static bind methods cast
 * the result of ViewDataBinding.bind for the single_time_view layout to this type, and the
 * one-argument form passes null as the binding component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import easy.co.il.easy3.R;

public abstract class ChipItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final Chip chip;

  protected ChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.chip = chip;
  }

  public static ChipItemBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static ChipItemBinding bind(View view,
      Object bindingComponent) {
    return (ChipItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.single_time_view);
  }
}
