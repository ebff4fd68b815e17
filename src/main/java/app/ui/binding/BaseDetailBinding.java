/*
 * Holds direct references to 38 views of one data-bound layout, so callers reach each view through
 * a public final field instead of looking it up by id. A concrete subclass maps the layout into a
 * slot array, casts each slot and passes all the views to the protected constructor in a single
 * call, as DetailContentBinding does. Every field is assigned once there and never changes
 * afterwards. The class adds no binding logic of its own: pending-binding state and rebinding stay
 * with ViewDataBinding and the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {
  /**
   * DetailContentBinding fills this from slot 16, which its id table gives to
   * R.id.button_right_icon. Field names here are not taken from the ids, so that table decides
   * which view each field holds.
   */
  @NonNull
  public final LinearLayout linearRowOne;

  @NonNull
  public final RelativeLayout relativeRowOne;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout linearRowTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout relativeRowTwo;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout linearRowThree;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView frameText;

  /**
   * This is a ConstraintLayout Barrier. DetailContentBinding casts slot 14, mapped to
   * R.id.linear_row_four, into it, so that view must be a Barrier or construction throws
   * ClassCastException.
   */
  @NonNull
  public final Barrier rowBarrier;

  @NonNull
  public final LinearLayout linearRowFour;

  @NonNull
  public final TextView valueTextOne;

  @NonNull
  public final TextView valueTextTwo;

  @NonNull
  public final TextView valueTextThree;

  @NonNull
  public final TextView valueTextFour;

  @NonNull
  public final TextView valueTextFive;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final TextView labelText;

  /**
   * DetailContentBinding fills this from slot 31, which its table gives to R.id.value_text_three.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final RelativeLayout relativeRowThree;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * DetailContentBinding fills this from slot 28, which its table gives to
   * R.id.horizontal_barrier.
   */
  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final LinearLayout linearRowFive;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout linearRowSix;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout linearRowSeven;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout relativeRowFour;

  /**
   * Arguments are matched only by position. There are 18 TextView parameters and several
   * LinearLayout, RelativeLayout and ImageView ones, so two swapped arguments of one type still
   * compile but put each view in the other's field.
   */
  protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearRowOne, RelativeLayout relativeRowOne, TextView titleText,
      LinearLayout linearRowTwo, TextView subtitleText, RelativeLayout relativeRowTwo,
      TextView captionText, LinearLayout linearRowThree, TextView footerText,
      FrameLayout frameContainer, TextView frameText, Barrier rowBarrier,
      LinearLayout linearRowFour, TextView valueTextOne, TextView valueTextTwo,
      TextView valueTextThree, TextView valueTextFour, TextView valueTextFive,
      ConstraintLayout constraintContainer, TextView labelText, ImageView iconImage,
      TextView badgeText, TextView dateLabel, RelativeLayout relativeRowThree,
      ImageView thumbnailImage, HorizontalScrollView horizontalScroll, LinearLayout linearRowFive,
      TextView nameText, TextView emailText, TextView phoneText, ConstraintLayout constraintCard,
      TextView addressText, LinearLayout linearRowSix, TextView dateText,
      LinearLayout linearRowSeven, ImageView leftIcon, ImageView rightIcon,
      RelativeLayout relativeRowFour) {
    // ViewDataBinding is set up before any field is assigned. _localFieldCount tells it how many
    // observable local fields to track; DetailContentBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearRowOne = linearRowOne;
    this.relativeRowOne = relativeRowOne;
    this.titleText = titleText;
    this.linearRowTwo = linearRowTwo;
    this.subtitleText = subtitleText;
    this.relativeRowTwo = relativeRowTwo;
    this.captionText = captionText;
    this.linearRowThree = linearRowThree;
    this.footerText = footerText;
    this.frameContainer = frameContainer;
    this.frameText = frameText;
    this.rowBarrier = rowBarrier;
    this.linearRowFour = linearRowFour;
    this.valueTextOne = valueTextOne;
    this.valueTextTwo = valueTextTwo;
    this.valueTextThree = valueTextThree;
    this.valueTextFour = valueTextFour;
    this.valueTextFive = valueTextFive;
    this.constraintContainer = constraintContainer;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.badgeText = badgeText;
    this.dateLabel = dateLabel;
    this.relativeRowThree = relativeRowThree;
    this.thumbnailImage = thumbnailImage;
    this.horizontalScroll = horizontalScroll;
    this.linearRowFive = linearRowFive;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.constraintCard = constraintCard;
    this.addressText = addressText;
    this.linearRowSix = linearRowSix;
    this.dateText = dateText;
    this.linearRowSeven = linearRowSeven;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.relativeRowFour = relativeRowFour;
  }
}
