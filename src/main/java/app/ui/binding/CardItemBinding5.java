/*
 * Holds the five views of a card item as public final fields, each set once by the protected
 * constructor: a title and a subtitle TextView, an icon, a MaterialCardView and a
 * ConstraintLayout. A subclass finds the views and passes them in, and because titleText and
 * subtitleText share a type, only argument order keeps them apart.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding5 extends ViewDataBinding {
  public final TextView titleText;

  public final AppCompatImageView iconImage;

  public final MaterialCardView cardView;

  public final ConstraintLayout cardContainer;

  public final TextView subtitleText;

  protected CardItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AppCompatImageView iconImage, MaterialCardView cardView,
      ConstraintLayout cardContainer, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.cardContainer = cardContainer;
    this.subtitleText = subtitleText;
  }
}
