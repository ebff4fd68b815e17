/*
 * Gives typed access to the views of the belrodor_review_summary layout, and static entry points
 * that either inflate that layout or wrap a root view that is already inflated. Each inflate and
 * bind overload ends in a ViewDataBinding helper that is given R.layout.belrodor_review_summary.
 * The binding that comes back is a concrete subclass whose constructor passes every mapped view to
 * the constructor here. No binding variables are declared, so callers only read the view fields.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Holds the 21 views of R.layout.belrodor_review_summary that carry an id, one final field each.
 * Every field is assigned once in the constructor and never changes afterwards.
 */
public abstract class BelrodorReviewSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView addReview;

  @NonNull
  public final TextView allReviews;

  @NonNull
  public final ImageView criticsIcon;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView easyRating;

  @NonNull
  public final LinearLayout emptyReviewsPic;

  @NonNull
  public final TextView noReviewsQuestion;

  @NonNull
  public final TextView numOfCritics;

  @NonNull
  public final TextView numOfReviews;

  @NonNull
  public final TextView popularity;

  @NonNull
  public final ImageView popularityIcon;

  @NonNull
  public final LinearLayout reviewDetalis;

  @NonNull
  public final LinearLayout reviewsButtons;

  @NonNull
  public final ImageView reviewsIcon;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final ImageView topFavAdd;

  @NonNull
  public final RelativeLayout topFavBtnLayout;

  @NonNull
  public final RelativeLayout topFavLayout;

  @NonNull
  public final ImageView topFavRemove;

  @NonNull
  public final RelativeLayout topSummaryLayout;

  @NonNull
  public final TextView topText;

  /**
   * Every parameter after the first three is stored unchanged, and they follow the alphabetical
   * order of the fields. A subclass must pass the views in exactly this order: two TextViews
   * swapped in the call would still compile and land in the wrong fields. The first three go to
   * ViewDataBinding, where _localFieldCount is the number of observable fields the binding tracks.
   */
  protected BelrodorReviewSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addReview, TextView allReviews, ImageView criticsIcon, View dividerTop,
      TextView easyRating, LinearLayout emptyReviewsPic, TextView noReviewsQuestion,
      TextView numOfCritics, TextView numOfReviews, TextView popularity, ImageView popularityIcon,
      LinearLayout reviewDetalis, LinearLayout reviewsButtons, ImageView reviewsIcon,
      LinearLayout topContent, ImageView topFavAdd, RelativeLayout topFavBtnLayout,
      RelativeLayout topFavLayout, ImageView topFavRemove, RelativeLayout topSummaryLayout,
      TextView topText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addReview = addReview;
    this.allReviews = allReviews;
    this.criticsIcon = criticsIcon;
    this.dividerTop = dividerTop;
    this.easyRating = easyRating;
    this.emptyReviewsPic = emptyReviewsPic;
    this.noReviewsQuestion = noReviewsQuestion;
    this.numOfCritics = numOfCritics;
    this.numOfReviews = numOfReviews;
    this.popularity = popularity;
    this.popularityIcon = popularityIcon;
    this.reviewDetalis = reviewDetalis;
    this.reviewsButtons = reviewsButtons;
    this.reviewsIcon = reviewsIcon;
    this.topContent = topContent;
    this.topFavAdd = topFavAdd;
    this.topFavBtnLayout = topFavBtnLayout;
    this.topFavLayout = topFavLayout;
    this.topFavRemove = topFavRemove;
    this.topSummaryLayout = topSummaryLayout;
    this.topText = topText;
  }

  /**
   * Adds DataBindingUtil's default component. As with LayoutInflater, root supplies the layout
   * parameters, and when attachToRoot is true the inflated layout is added to it.
   */
  @NonNull
  public static BelrodorReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the inflation of R.layout.belrodor_review_summary through
   * ViewDataBinding.inflateInternal, and the three-argument overload lands here. The generic
   * argument types the result, so no cast is needed.
   */
  @NonNull
  @Deprecated
  public static BelrodorReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BelrodorReviewSummaryBinding>inflateInternal(inflater, R.layout.belrodor_review_summary, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by passing to the two-argument overload with the default component.
   */
  @NonNull
  public static BelrodorReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BelrodorReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned root view has no parent and no
    // layout parameters taken from one; the caller must add it to a hierarchy itself.
    return ViewDataBinding.<BelrodorReviewSummaryBinding>inflateInternal(inflater, R.layout.belrodor_review_summary, null, false, component);
  }

  /**
   * The view must be the root of an inflated belrodor_review_summary layout. Uses the default
   * binding component.
   */
  public static BelrodorReviewSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding's protected bind returns the base binding type, so the result is cast to this
   * class.
   */
  @Deprecated
  public static BelrodorReviewSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (BelrodorReviewSummaryBinding)bind(component, view, R.layout.belrodor_review_summary);
  }
}
