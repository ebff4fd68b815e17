/*
 * Declares twenty-two public final view references for a detail card with header, gallery, snippet
 * and action areas, all assigned once by the protected constructor. Fields sit both above and
 * below the constructor, and Java still requires each final field to be assigned exactly once
 * there. Adding a view therefore means adding a field, a parameter and an assignment.
 */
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

public abstract class ItemDetailBinding extends ViewDataBinding {
  /**
   * ItemDetailBindingImpl fills frameContainer from the actions_layout id, not from an id of its
   * own name.
   */
  public final FrameLayout frameContainer;

  public final LinearLayout headerLayout;

  public final TextView ratingText;

  /**
   * bizname and bizName are separate fields that differ only in letter case. ItemDetailBindingImpl
   * fills bizname from slot 5 and bizName from slot 3.
   */
  public final TextView bizname;

  public final LinearLayout actionsLayout;

  public final TextView bizName;

  public final TextView address;

  public final TextView distance;

  public final LinearLayout detailsLayout;

  public final ViewPager2 cardGalleryPager;

  public final CardView photoCard;

  public final TextView galleryCounterText;

  public final FrameLayout mediaLayout;

  public final TextView promotedText;

  public final TextView snippetTitle;

  public final AppCompatImageView bizlogo;

  /**
   * Parameter order differs from field declaration order, and implementations must follow it. In
   * ItemDetailBindingImpl the twelfth parameter, photoCard, receives the root, and the last,
   * snippetAvatar, follows bottomLayout.
   */
  protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, LinearLayout headerLayout, TextView bizName,
      TextView address, TextView distance, LinearLayout detailsLayout,
      ConstraintLayout infoConstraint, TextView ratingText, TextView bizname,
      LinearLayout actionsLayout, ViewPager2 cardGalleryPager, CardView photoCard,
      ConstraintLayout galleryCounterFrame, TextView galleryCounterText, FrameLayout mediaLayout,
      Barrier contentBarrier, LinearLayout snippetLayout, TextView promotedText,
      TextView snippetTitle, AppCompatImageView bizlogo, LinearLayout bottomLayout,
      android.widget.ImageView snippetAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.headerLayout = headerLayout;
    this.bizName = bizName;
    this.address = address;
    this.distance = distance;
    this.detailsLayout = detailsLayout;
    this.infoConstraint = infoConstraint;
    this.ratingText = ratingText;
    this.bizname = bizname;
    this.actionsLayout = actionsLayout;
    this.cardGalleryPager = cardGalleryPager;
    this.photoCard = photoCard;
    this.galleryCounterFrame = galleryCounterFrame;
    this.galleryCounterText = galleryCounterText;
    this.mediaLayout = mediaLayout;
    this.contentBarrier = contentBarrier;
    this.snippetLayout = snippetLayout;
    this.promotedText = promotedText;
    this.snippetTitle = snippetTitle;
    // snippetAvatar is the last parameter but is assigned ahead of bizlogo and bottomLayout. The
    // order has no effect because each field is independent.
    this.snippetAvatar = snippetAvatar;
    this.bizlogo = bizlogo;
    this.bottomLayout = bottomLayout;
  }

  public final ConstraintLayout infoConstraint;

  public final ConstraintLayout galleryCounterFrame;

  public final Barrier contentBarrier;

  public final LinearLayout snippetLayout;

  public final android.widget.ImageView snippetAvatar;

  public final LinearLayout bottomLayout;
}
