/*
 * Holds typed references to the views and nested bindings of the belrodor_fragment layout, so
 * callers reach views without findViewById. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.belrodor_fragment, and both bind overloads end in
 * the base bind with that same id. The concrete subclass shown here, BelrodorFragmentBindingImpl,
 * locates each view in an array of numbered slots and passes them to the protected constructor in
 * one fixed order. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(); the deprecated ones take the component explicitly.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.views.ExpandableHeightGridView;

/**
 * Binding for R.layout.belrodor_fragment. It holds one final field per view that has an id in that
 * layout. The three included layouts (drateDorButtons, emptyGallery, ratingsRow) are exposed as
 * their own binding types, not as views, so their inner views are reached through those bindings.
 */
public abstract class BelrodorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView answerQuestions;

  /**
   * Typed as a plain View, so only View methods are available without a cast; the implementation
   * fills it from slot 9, the view with id app_header.
   */
  @NonNull
  public final View appHeader;

  @NonNull
  public final LinearLayout atms;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView bestsubcat;

  @NonNull
  public final View bizClosedOverlay;

  /**
   * The implementation fills this from slot 5, which sViewsWithIds registers under R.id.biz_map
   * and not under a drate_dor id, so look for that id when changing the layout.
   */
  @NonNull
  public final View drateDor;

  /**
   * Binding of the included biz_map_buttons layout, taken from slot 13; its inner views are
   * reached through it, and its pending bindings run whenever this binding executes.
   */
  @NonNull
  public final DrateDorButtonsBinding drateDorButtons;

  /**
   * Comes from the view with id biz_map_buttons_directions (slot 20), which is mapped by this
   * layout itself and not through the drateDorButtons binding.
   */
  @NonNull
  public final LinearLayout drateDorButtonsDirections;

  @NonNull
  public final LinearLayout bizOpenhours;

  @NonNull
  public final LinearLayout bizOpenhoursDetails;

  @NonNull
  public final TextView bizOpenhoursEstimated;

  /**
   * Plain View from slot 8 (id bizlinks_row); cast it before using any subclass methods.
   */
  @NonNull
  public final View bizlinksRow;

  @NonNull
  public final ImageView bizlogo;

  @NonNull
  public final TextView bizname;

  @NonNull
  public final ScrollView belrodorAttrs;

  @NonNull
  public final LinearLayout belrodorMedia;

  @NonNull
  public final HorizontalScrollView belrodorMediaScroller;

  @NonNull
  public final RecyclerView bizreviewsRecycler;

  @NonNull
  public final TextView closeBiz;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RelativeLayout editBgnd;

  @NonNull
  public final TextView editBiz;

  @NonNull
  public final LinearLayout editButtons;

  @NonNull
  public final LinearLayout editEnabled;

  /**
   * Binding of the included biz_gallery_without_pics layout, stored in slot 11; the include sits
   * inside the LinearLayout held in slot 2.
   */
  @NonNull
  public final BizGalleryWithoutPicsBinding emptyGallery;

  /**
   * Custom grid type; the implementation casts slot 62 to it, so the view with id
   * extra_details_grid in the layout must be this class, or a ClassCastException is thrown when
   * the binding is built.
   */
  @NonNull
  public final ExpandableHeightGridView extraDetailsGrid;

  @NonNull
  public final LinearLayout extraDetailsLayout;

  @NonNull
  public final HorizontalScrollView features;

  /**
   * Unlike the other single views, this one has no entry in sViewsWithIds; the implementation
   * takes it from slot 3, which is found by tag, and then clears that tag.
   */
  @NonNull
  public final ShimmerFrameLayout imagesShimmerView;

  @NonNull
  public final LinearLayout imagesShimmerViewContainer;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final RelativeLayout lastUpdatedLayout;

  @NonNull
  public final LinearLayout lastUpdatedLayoutBgnd;

  /**
   * Plain View from slot 7 (id leave_review_layout).
   */
  @NonNull
  public final View leaveReviewLayout;

  @NonNull
  public final RelativeLayout logoAddress;

  @NonNull
  public final LinearLayout mapBicycle;

  @NonNull
  public final LinearLayout mapBtnBus;

  @NonNull
  public final LinearLayout mapBtnCar;

  @NonNull
  public final LinearLayout mapBtnCurrentLocation;

  @NonNull
  public final LinearLayout mapBtnWalk;

  /**
   * Plain View from slot 6 (id map_overlay).
   */
  @NonNull
  public final View mapOverlay;

  @NonNull
  public final RelativeLayout mapRouteDirections;

  @NonNull
  public final TextView mapRouteDistanceTime;

  @NonNull
  public final TextView moreReviews;

  @NonNull
  public final LinearLayout moreReviewsLayout;

  @NonNull
  public final ImageView openhoursArrow;

  @NonNull
  public final TextView openhoursTitleText;

  @NonNull
  public final CardView orderStrip;

  @NonNull
  public final TextView orderStripInfo;

  @NonNull
  public final TextView orderStripTitle;

  @NonNull
  public final LinearLayout orderTableLayout;

  @NonNull
  public final TextView ownBiz;

  @NonNull
  public final LinearLayout parkingSpots;

  /**
   * A RelativeLayout, not a ProgressBar; the ProgressBar widget in this layout is progressPeek.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ProgressBar progressPeek;

  /**
   * Custom Bubble view taken from slot 42 (id promoted_text).
   */
  @NonNull
  public final Bubble promotedText;

  /**
   * Binding of the included belrodor_review_summary layout, observed as local field 1 by the
   * implementation.
   */
  @NonNull
  public final BelrodorReviewSummaryBinding ratingsRow;

  @NonNull
  public final TextView readMore;

  /**
   * route1 to route4 come from slots 24 to 27, registered under ids route_1 to route_4.
   */
  @NonNull
  public final Button route1;

  @NonNull
  public final Button route2;

  @NonNull
  public final Button route3;

  @NonNull
  public final Button route4;

  @NonNull
  public final LinearLayout routeButtonsLayout;

  @NonNull
  public final LinearLayout searchAround;

  @NonNull
  public final LinearLayout searchAroundBiz;

  @NonNull
  public final RecyclerView similiarBizimRecycler;

  @NonNull
  public final LinearLayout similiarPlacesList;

  @NonNull
  public final FrameLayout streetViewContainer;

  @NonNull
  public final HorizontalScrollView tagsHsv;

  @NonNull
  public final LinearLayout tagsLl;

  @NonNull
  public final TextView updateBiz;

  /**
   * Parameters are positional and many share a type, so swapping two TextView or LinearLayout
   * arguments still compiles yet binds the wrong view; the implementation must pass them in
   * exactly this order. _localFieldCount is how many observable objects the base class tracks; the
   * implementation passes 3, one per included binding.
   */
  protected BelrodorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, TextView answerQuestions, View appHeader, LinearLayout atms,
      ImageView bannerImage, RelativeLayout bannerLayout, TextView bestsubcat,
      View bizClosedOverlay, View drateDor, DrateDorButtonsBinding drateDorButtons,
      LinearLayout drateDorButtonsDirections, LinearLayout bizOpenhours,
      LinearLayout bizOpenhoursDetails, TextView bizOpenhoursEstimated, View bizlinksRow,
      ImageView bizlogo, TextView bizname, ScrollView belrodorAttrs, LinearLayout belrodorMedia,
      HorizontalScrollView belrodorMediaScroller, RecyclerView bizreviewsRecycler,
      TextView closeBiz, LinearLayout descriptionLayout, TextView descriptionText,
      RelativeLayout editBgnd, TextView editBiz, LinearLayout editButtons,
      LinearLayout editEnabled, BizGalleryWithoutPicsBinding emptyGallery,
      ExpandableHeightGridView extraDetailsGrid, LinearLayout extraDetailsLayout,
      HorizontalScrollView features, ShimmerFrameLayout imagesShimmerView,
      LinearLayout imagesShimmerViewContainer, TextView lastUpdated,
      RelativeLayout lastUpdatedLayout, LinearLayout lastUpdatedLayoutBgnd,
      View leaveReviewLayout, RelativeLayout logoAddress, LinearLayout mapBicycle,
      LinearLayout mapBtnBus, LinearLayout mapBtnCar, LinearLayout mapBtnCurrentLocation,
      LinearLayout mapBtnWalk, View mapOverlay, RelativeLayout mapRouteDirections,
      TextView mapRouteDistanceTime, TextView moreReviews, LinearLayout moreReviewsLayout,
      ImageView openhoursArrow, TextView openhoursTitleText, CardView orderStrip,
      TextView orderStripInfo, TextView orderStripTitle, LinearLayout orderTableLayout,
      TextView ownBiz, LinearLayout parkingSpots, RelativeLayout progressBar,
      ProgressBar progressPeek, Bubble promotedText, BelrodorReviewSummaryBinding ratingsRow,
      TextView readMore, Button route1, Button route2, Button route3, Button route4,
      LinearLayout routeButtonsLayout, LinearLayout searchAround, LinearLayout searchAroundBiz,
      RecyclerView similiarBizimRecycler, LinearLayout similiarPlacesList,
      FrameLayout streetViewContainer, HorizontalScrollView tagsHsv, LinearLayout tagsLl,
      TextView updateBiz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.answerQuestions = answerQuestions;
    this.appHeader = appHeader;
    this.atms = atms;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bestsubcat = bestsubcat;
    this.bizClosedOverlay = bizClosedOverlay;
    this.drateDor = drateDor;
    this.drateDorButtons = drateDorButtons;
    this.drateDorButtonsDirections = drateDorButtonsDirections;
    this.bizOpenhours = bizOpenhours;
    this.bizOpenhoursDetails = bizOpenhoursDetails;
    this.bizOpenhoursEstimated = bizOpenhoursEstimated;
    this.bizlinksRow = bizlinksRow;
    this.bizlogo = bizlogo;
    this.bizname = bizname;
    this.belrodorAttrs = belrodorAttrs;
    this.belrodorMedia = belrodorMedia;
    this.belrodorMediaScroller = belrodorMediaScroller;
    this.bizreviewsRecycler = bizreviewsRecycler;
    this.closeBiz = closeBiz;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
    this.editBgnd = editBgnd;
    this.editBiz = editBiz;
    this.editButtons = editButtons;
    this.editEnabled = editEnabled;
    this.emptyGallery = emptyGallery;
    this.extraDetailsGrid = extraDetailsGrid;
    this.extraDetailsLayout = extraDetailsLayout;
    this.features = features;
    this.imagesShimmerView = imagesShimmerView;
    this.imagesShimmerViewContainer = imagesShimmerViewContainer;
    this.lastUpdated = lastUpdated;
    this.lastUpdatedLayout = lastUpdatedLayout;
    this.lastUpdatedLayoutBgnd = lastUpdatedLayoutBgnd;
    this.leaveReviewLayout = leaveReviewLayout;
    this.logoAddress = logoAddress;
    this.mapBicycle = mapBicycle;
    this.mapBtnBus = mapBtnBus;
    this.mapBtnCar = mapBtnCar;
    this.mapBtnCurrentLocation = mapBtnCurrentLocation;
    this.mapBtnWalk = mapBtnWalk;
    this.mapOverlay = mapOverlay;
    this.mapRouteDirections = mapRouteDirections;
    this.mapRouteDistanceTime = mapRouteDistanceTime;
    this.moreReviews = moreReviews;
    this.moreReviewsLayout = moreReviewsLayout;
    this.openhoursArrow = openhoursArrow;
    this.openhoursTitleText = openhoursTitleText;
    this.orderStrip = orderStrip;
    this.orderStripInfo = orderStripInfo;
    this.orderStripTitle = orderStripTitle;
    this.orderTableLayout = orderTableLayout;
    this.ownBiz = ownBiz;
    this.parkingSpots = parkingSpots;
    this.progressBar = progressBar;
    this.progressPeek = progressPeek;
    this.promotedText = promotedText;
    this.ratingsRow = ratingsRow;
    this.readMore = readMore;
    this.route1 = route1;
    this.route2 = route2;
    this.route3 = route3;
    this.route4 = route4;
    this.routeButtonsLayout = routeButtonsLayout;
    this.searchAround = searchAround;
    this.searchAroundBiz = searchAroundBiz;
    this.similiarBizimRecycler = similiarBizimRecycler;
    this.similiarPlacesList = similiarPlacesList;
    this.streetViewContainer = streetViewContainer;
    this.tagsHsv = tagsHsv;
    this.tagsLl = tagsLl;
    this.updateBiz = updateBiz;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated view is also added to
   * root.
   */
  @NonNull
  public static BelrodorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BelrodorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates belrodor_fragment and returns its binding. With a non-null root and attachToRoot
    // false, root only supplies layout params and the view is left detached.
    return ViewDataBinding.<BelrodorFragmentBinding>inflateInternal(inflater, R.layout.belrodor_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no layout params from a
   * container until it is added to one.
   */
  @NonNull
  public static BelrodorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BelrodorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BelrodorFragmentBinding>inflateInternal(inflater, R.layout.belrodor_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated belrodor_fragment layout so the library can match it
   * to this binding class.
   */
  public static BelrodorFragmentBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BelrodorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding; the layout id tells the
    // lookup which binding type to build for this view.
    return (BelrodorFragmentBinding)bind(component, view, R.layout.belrodor_fragment);
  }
}
