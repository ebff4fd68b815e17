package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a summary card with four labels, an icon, a badge and an arrow. The views are
 * fixed at construction.
 */
public abstract class CardSummaryBinding extends ViewDataBinding {
  public final CardView summaryCard;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconImage;

  public final TextView valueText;

  public final AppCompatImageView badgeImage;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final ImageView arrowImage;

  protected CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView summaryCard, TextView titleText, TextView subtitleText, ImageView iconImage,
      TextView valueText, AppCompatImageView badgeImage, TextView label1, TextView label2,
      TextView label3, TextView label4, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryCard = summaryCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.badgeImage = badgeImage;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.arrowImage = arrowImage;
  }

  public static CardSummaryBinding bind(View view) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    // A null component means no binding component is used.
    return bind(view, null);
  }

  public static CardSummaryBinding bind(View view, Object component) {
    // The result is cast to CardSummaryBinding, so the view must come from the layout with this
    // id.
    return (CardSummaryBinding)bind(component, view, 2131558537);
  }
}
