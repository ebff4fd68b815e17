package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an image card. Subclasses supply the six views in this parameter order.
 */
public abstract class ImageCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  /**
   * All fields are final and set once. _localFieldCount is passed on unchanged.
   */
  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, CardView cardView, TextView titleText, TextView subtitleText,
      TextView priceText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.statusText = statusText;
  }
}
