package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a card row with name, detail and time texts, a icon and a status image.
 * All views are final and set only in the constructor.
 */
public abstract class CardRowBinding2 extends ViewDataBinding {
  public final TextView buttonText;

  public final RelativeLayout contentLayout;

  public final CardView card;

  public final TextView descriptionText;

  public final LinearLayout titleContainer;

  public final ImageView icon;

  public final TextView text;

  public final ImageView titleImg;

  /**
   * Subclasses must pass views in this order. The four TextView and two ImageView parameters can
   * be swapped without a compile error.
   */
  protected CardRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonText, RelativeLayout contentLayout, CardView card, TextView descriptionText,
      LinearLayout titleContainer, ImageView icon, TextView text, ImageView titleImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.contentLayout = contentLayout;
    this.card = card;
    this.descriptionText = descriptionText;
    this.titleContainer = titleContainer;
    this.icon = icon;
    this.text = text;
    this.titleImg = titleImg;
  }
}
