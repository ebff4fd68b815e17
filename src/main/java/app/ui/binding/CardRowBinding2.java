package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a card row with name, detail and time texts, a thumbnail and a status image.
 * All views are final and set only in the constructor.
 */
public abstract class CardRowBinding2 extends ViewDataBinding {
  public final TextView nameText;

  public final RelativeLayout rootRow;

  public final CardView card;

  public final TextView detailText;

  public final LinearLayout infoLayout;

  public final ImageView thumbnail;

  public final TextView timeText;

  public final ImageView statusImage;

  /**
   * Subclasses must pass views in this order. The four TextView and two ImageView parameters can
   * be swapped without a compile error.
   */
  protected CardRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, RelativeLayout rootRow, CardView card, TextView detailText,
      LinearLayout infoLayout, ImageView thumbnail, TextView timeText, ImageView statusImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.rootRow = rootRow;
    this.card = card;
    this.detailText = detailText;
    this.infoLayout = infoLayout;
    this.thumbnail = thumbnail;
    this.timeText = timeText;
    this.statusImage = statusImage;
  }
}
