package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base binding for an item detail layout. Every view is final and set once in the constructor, so
 * a different view tree needs a new instance.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
  public final FrameLayout frameContainer;

  public final LinearLayout headerLayout;

  public final TextView ratingText;

  public final TextView reviewCountText;

  public final LinearLayout actionsLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final LinearLayout detailsLayout;

  public final ViewPager2 imagePager;

  public final CardView photoCard;

  public final TextView summaryText;

  public final FrameLayout badgeFrame;

  public final TextView footerText;

  public final TextView footerSubText;

  public final AppCompatImageView statusIcon;

  /**
   * Parameters run in a different order from the field declarations. Subclasses must pass views in
   * this parameter order. Many neighbouring parameters share a type, so a swap would still
   * compile.
   */
  protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, LinearLayout headerLayout, TextView titleText,
      TextView subtitleText, TextView priceText, LinearLayout detailsLayout,
      ConstraintLayout infoConstraint, TextView ratingText, TextView reviewCountText,
      LinearLayout actionsLayout, ViewPager2 imagePager, CardView photoCard,
      ConstraintLayout summaryConstraint, TextView summaryText, FrameLayout badgeFrame,
      Barrier contentBarrier, LinearLayout footerLayout, TextView footerText,
      TextView footerSubText, AppCompatImageView statusIcon, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailsLayout = detailsLayout;
    this.infoConstraint = infoConstraint;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.actionsLayout = actionsLayout;
    this.imagePager = imagePager;
    this.photoCard = photoCard;
    this.summaryConstraint = summaryConstraint;
    this.summaryText = summaryText;
    this.badgeFrame = badgeFrame;
    this.contentBarrier = contentBarrier;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.footerSubText = footerSubText;
    this.statusIcon = statusIcon;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Declared after the constructor but still assigned there. Java allows final fields to be
   * declared anywhere in the class body.
   */
  public final ConstraintLayout infoConstraint;

  public final ConstraintLayout summaryConstraint;

  public final Barrier contentBarrier;

  public final LinearLayout footerLayout;

  public final LinearLayout bottomLayout;
}
