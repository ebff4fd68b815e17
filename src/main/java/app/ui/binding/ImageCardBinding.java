/*
 * Holds six views for an image card and inflates that card from a fixed layout resource. inflate
 * lets the data binding library build the concrete binding, and its views are then read through
 * the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class ImageCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bizImage;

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

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bizImage, CardView cardView, TextView titleText, TextView subtitleText,
      TextView priceText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bizImage = bizImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.statusText = statusText;
  }

  /**
   * Inflates the layout under parent and attaches it there when attachToParent is true; the null
   * last argument means no binding component is used. The cast relies on the library mapping this
   * layout to a subclass of this type.
   */
  public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (ImageCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.belrodor_similar_bizim, parent, attachToParent, null);
  }
}
