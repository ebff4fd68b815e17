/*
 * Holds one final TextView, termsOfUseText, set once by the constructor. SingleLabelBinding fills
 * it with the view whose id is table_amount_badge.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView termsOfUseText;

  protected SingleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView termsOfUseText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsOfUseText = termsOfUseText;
  }
}
