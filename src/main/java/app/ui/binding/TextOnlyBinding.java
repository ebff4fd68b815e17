/*
 * Holds one final TextView, titleText, set once in the constructor. SingleRowBinding supplies the
 * view with id text_title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
