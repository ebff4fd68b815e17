/*
 * Holds four final view references for a card row: a title text, a thumbnail image, the
 * MaterialCardView and a ConstraintLayout. Each is assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardRowBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView thumbnail;

  /**
   * Subclasses pass views by position, so CardItemBinding8 must supply them in exactly this order:
   * titleText, thumbnail, card, rootLayout.
   */
  protected CardRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText, @NonNull AppCompatImageView thumbnail,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.card = card;
    this.rootLayout = rootLayout;
  }
}
