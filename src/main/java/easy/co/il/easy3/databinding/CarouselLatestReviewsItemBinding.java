/*
 * Holds final references to sixteen views of the carousel_latest_reviews_item layout. Besides
 * images and text views, these include the rankContainer LinearLayout and a plain View field,
 * separator. It also offers static factories that inflate that layout or wrap a view already
 * inflated from it. The overloads that take no component read DataBindingUtil's default component
 * and forward to the overloads that take one. Those pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass finds the views and
 * supplies them through the protected constructor.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class CarouselLatestReviewsItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView criticName;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout rankContainer;

  @NonNull
  public final TextView review;

  @NonNull
  public final ImageView reviewBadge;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView score;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userImage;

  /**
   * The sixteen view parameters follow the alphabetical order of the field names, not the slot
   * order of any id table. A subclass must therefore place every view in exactly this position.
   * Two TextViews swapped here would still compile but leave fields such as title and subtitle
   * pointing at each other's views. _localFieldCount is passed straight to the base class.
   */
  protected CarouselLatestReviewsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, TextView criticName, TextView distance,
      ImageView distanceIcon, ImageView image, TextView location, LinearLayout rankContainer,
      TextView review, ImageView reviewBadge, TextView reviewCount, TextView score,
      View separator, TextView subtitle, TextView timeAgo, TextView title, ImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.criticName = criticName;
    this.distance = distance;
    this.distanceIcon = distanceIcon;
    this.image = image;
    this.location = location;
    this.rankContainer = rankContainer;
    this.review = review;
    this.reviewBadge = reviewBadge;
    this.reviewCount = reviewCount;
    this.score = score;
    this.separator = separator;
    this.subtitle = subtitle;
    this.timeAgo = timeAgo;
    this.title = title;
    this.userImage = userImage;
  }

  @NonNull
  public static CarouselLatestReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must attach
    // the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselLatestReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselLatestReviewsItemBinding>inflateInternal(inflater, R.layout.carousel_latest_reviews_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselLatestReviewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselLatestReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached tree that has no parent layout
    // parameters.
    return ViewDataBinding.<CarouselLatestReviewsItemBinding>inflateInternal(inflater, R.layout.carousel_latest_reviews_item, null, false, component);
  }

  public static CarouselLatestReviewsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselLatestReviewsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class choose the binding class that matches this view.
    return (CarouselLatestReviewsItemBinding)bind(component, view, R.layout.carousel_latest_reviews_item);
  }
}
