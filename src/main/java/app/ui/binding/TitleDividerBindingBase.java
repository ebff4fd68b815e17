/*
 * Holds final references to a title text, a divider view and a subtitle text. Each is assigned
 * once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleDividerBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  /**
   * Arguments are taken in the order title, divider, subtitle, which differs from the field order
   * above.
   */
  protected TitleDividerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText, @NonNull View dividerView, @NonNull TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
  }
}
