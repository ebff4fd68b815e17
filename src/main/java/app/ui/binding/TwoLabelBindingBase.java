/*
 * Holds two final TextViews, firstText and secondText, assigned once in the constructor in that
 * order. The class binds no values to them itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLabelBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  protected TwoLabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
