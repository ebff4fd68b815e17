/*
 * Holds typed references to the eleven views of a summary card layout, from the root CardView to
 * the user image and review count, each assigned once in the constructor. The static bind
 * overloads look up the binding for an existing view against layout carousel_latest_reviews_item.
 * The single-argument form passes a null component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class CardSummaryBinding extends ViewDataBinding {
  public final CardView card;

  public final TextView title;

  public final TextView subtitle;

  public final ImageView image;

  public final TextView story;

  public final AppCompatImageView rating;

  public final TextView date;

  public final TextView distance;

  public final TextView reviewCount;

  public final TextView username;

  public final ImageView userImage;

  /**
   * Implementations must follow this parameter order: CardSummaryBindingImpl passes slot 0 as card
   * and slot 1 as userImage, the last parameter.
   */
  protected CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView title, TextView subtitle, ImageView image,
      TextView story, AppCompatImageView rating, TextView date, TextView distance,
      TextView reviewCount, TextView username, ImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
    this.story = story;
    this.rating = rating;
    this.date = date;
    this.distance = distance;
    this.reviewCount = reviewCount;
    this.username = username;
    this.userImage = userImage;
  }

  public static CardSummaryBinding bind(View view) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The cast throws ClassCastException if the binding for that layout is not a CardSummaryBinding.
   */
  public static CardSummaryBinding bind(View view, Object component) {
    return (CardSummaryBinding)bind(component, view, R.layout.carousel_latest_reviews_item);
  }
}
