/*
 * Holds five views of a card row built on a Material card: a text label, an icon, an inner
 * constraint layout and a second text view. A subclass maps the views and passes them by position
 * to the protected constructor, which stores each one once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView statusText;

  /**
   * The two TextView parameters come first and last, so swapping their slots in the subclass would
   * still compile.
   */
  protected MaterialCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AppCompatImageView iconImage, MaterialCardView cardView,
      ConstraintLayout contentLayout, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
  }
}
