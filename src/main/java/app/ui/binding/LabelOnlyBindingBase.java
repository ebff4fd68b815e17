/*
 * Holds one final TextView, titleText, set once by the constructor so subclasses and screens can
 * reach the layout's single label without a lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelOnlyBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected LabelOnlyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
