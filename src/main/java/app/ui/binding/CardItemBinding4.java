/*
 * Holds six view references for a card layout on top of the data binding base class. A subclass
 * maps the inflated views and passes them in through the protected constructor, and callers then
 * read the public final fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView enableLocation;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView setStaticLocation;

  @NonNull
  public final CardView cardView;

  /**
   * Hands the component, root and local field count to the base class first, then stores each view
   * once, so none of the fields is reassigned later.
   */
  protected CardItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView enableLocation, AppCompatImageView iconImage, TextView priceText,
      TextView setStaticLocation, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.enableLocation = enableLocation;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.setStaticLocation = setStaticLocation;
    this.cardView = cardView;
  }
}
