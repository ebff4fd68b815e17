/*
 * Holds five final view references for a labelled row: four TextViews and one ImageView, bizlogo.
 * Each is assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelledImageBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView bizlogo;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  /**
   * SplitLabelBinding passes slots in this parameter order, so total_amount_text becomes titleText
   * and prepayment_badge becomes amountText.
   */
  protected LabelledImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView bizlogo,
      @NonNull TextView amountText, @NonNull TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bizlogo = bizlogo;
    this.amountText = amountText;
    this.statusText = statusText;
  }
}
