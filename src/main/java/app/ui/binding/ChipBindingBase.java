/*
 * Exposes a single Material Chip as a public final field that a subclass sets once through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class ChipBindingBase extends ViewDataBinding {
  public final Chip chipView;

  protected ChipBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipView = chipView;
  }
}
