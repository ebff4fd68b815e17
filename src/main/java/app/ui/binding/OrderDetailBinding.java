/*
 * Base binding for a large scrolling layout. Its fields hold typed views and the nested bindings
 * of included sections. The constructor stores each argument once, then points a set of second
 * names at some of the same objects, so both names always refer to one instance. A subclass maps
 * the view tree and supplies the arguments, and the static bind methods attach the binding to a
 * view inflated from R.layout.belrodor_fragment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class OrderDetailBinding extends ViewDataBinding {

    /**
     * header is also reachable as belrodorHeader and collapsedHeader, so three fields name one
     * nested binding.
     */
    public final BelroDorBinding2 header;
    public final FrameLayout leftPanel;
    public final FrameLayout reviewFacesLayout;
    public final ImageView bannerImage;
    /**
     * bannerLayout and totalCard are both CardView, so only the argument position tells them
     * apart.
     */
    public final CardView bannerLayout;
    /**
     * actionsPanel is also reachable as bizCard.
     */
    public final ItemDetailBinding actionsPanel;
    public final ItemTripleBinding statusPanel;
    public final CardView totalCard;
    public final BizListContentBinding itemsPanel;
    public final RelativeLayout priceRow;
    public final LinearLayout bizMainLayout;
    /**
     * drateDor is also reachable as mapLayout.
     */
    public final MapScreenBinding drateDor;
    /**
     * scrollContent has two more names, scrollView and belrodorAttrs, so a change made through any
     * one of them shows through all three.
     */
    public final NestedScrollView scrollContent;
    public final LinearLayout summaryRow;
    public final TopBarTabsBinding bottomTabs;
    public final LinearLayout bottomRow;
    /**
     * titleText, subtitleText, priceText and quantityText are four consecutive TextView arguments;
     * their order in a subclass call decides which text each field refers to.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView quantityText;
    public final FrameLayout badgeFrame;
    public final TextView ratingText;
    public final RelativeLayout ratingLayout;
    /**
     * contentLayout and updateLayout are both ConstraintLayout and are told apart only by their
     * position in the argument list.
     */
    public final ConstraintLayout contentLayout;
    public final TextView updateButton;
    /**
     * parkingButton, appHeaderLayout and spacer are typed only as View, so callers must cast them
     * to use any subclass methods.
     */
    public final View parkingButton;
    /**
     * chipInclude is also reachable as bizInfo.
     */
    public final CheckoutBaseBinding chipInclude;
    public final LinearLayout badgesLayout;
    /**
     * leftBadge is also reachable as orderTableBanner; rightBadge, of the same type, has no second
     * name.
     */
    public final TripleTextBinding leftBadge;
    public final TripleTextBinding rightBadge;
    public final RelativeLayout reviewsTabLayout;
    public final RelativeLayout reservationContainer;
    public final LinearLayout haviButtonsLayout;
    public final FrameLayout availableParkingLayout;
    public final ConstraintLayout updateLayout;
    public final FrameLayout bottomFrame;
    public final LinearLayout bottomPanel;
    public final ShimmerPlaceholderBinding loadingLayout;
    public final View appHeaderLayout;
    public final View spacer;
    public final LinearLayout reviewListLayout;
    /**
     * The section fields from aboutSection to ownerLayout are each typed as a separate binding
     * class and are passed in already created.
     */
    public final AboutSectionBinding aboutSection;
    public final MediaSectionBinding mediaSection;
    public final BadgesSectionBinding details;
    public final MoreInfoSectionBinding extraDetails;
    public final QuestionsSectionBinding questions;
    public final TempCloseBinding tempCloseLayout;
    public final ClosedBizBinding closedBizLayout;
    /**
     * buttonsBar is also reachable as buttonsLayout.
     */
    public final ButtonsBarBinding buttonsBar;
    public final OrderTableSearchBarBinding orderTableSearchBar;
    public final IncludePanelBinding pendingOrderLayout;
    /**
     * ownerLayout has the same type as chipInclude but is a separate argument, not a second name
     * for it.
     */
    public final CheckoutBaseBinding ownerLayout;
    // The same views and includes as the fields named after "=", under the other names the page reads.
    public final NestedScrollView scrollView;
    public final NestedScrollView belrodorAttrs;
    public final ItemDetailBinding bizCard;
    public final BelroDorBinding2 belrodorHeader;
    public final BelroDorBinding2 collapsedHeader;
    public final MapScreenBinding mapLayout;
    public final ButtonsBarBinding buttonsLayout;
    public final TripleTextBinding orderTableBanner;
    public final CheckoutBaseBinding bizInfo;

    /**
     * Thirty-eight views and nested bindings arrive in this fixed order. Neighbouring parameters
     * often share a type, such as leftPanel and reviewFacesLayout or leftBadge and rightBadge, so a swap
     * in a subclass compiles and binds the wrong view.
     */
    protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BelroDorBinding2 header, FrameLayout leftPanel, FrameLayout reviewFacesLayout, ImageView bannerImage
            , CardView bannerLayout, ItemDetailBinding actionsPanel, ItemTripleBinding statusPanel
            , CardView totalCard, BizListContentBinding itemsPanel, RelativeLayout priceRow, LinearLayout bizMainLayout
            , MapScreenBinding drateDor, NestedScrollView scrollContent, LinearLayout summaryRow
            , TopBarTabsBinding bottomTabs, LinearLayout bottomRow, TextView titleText
            , TextView subtitleText, TextView priceText, TextView quantityText, FrameLayout badgeFrame
            , TextView ratingText, RelativeLayout ratingLayout, ConstraintLayout contentLayout, TextView updateButton
            , View parkingButton, CheckoutBaseBinding chipInclude, LinearLayout badgesLayout, TripleTextBinding leftBadge
            , TripleTextBinding rightBadge, RelativeLayout reviewsTabLayout, RelativeLayout reservationContainer, LinearLayout haviButtonsLayout
            , FrameLayout availableParkingLayout, ConstraintLayout updateLayout, FrameLayout bottomFrame, LinearLayout bottomPanel
            , ShimmerPlaceholderBinding loadingLayout, View appHeaderLayout, View spacer, LinearLayout reviewListLayout, AboutSectionBinding aboutSection, MediaSectionBinding mediaSection, BadgesSectionBinding details, MoreInfoSectionBinding extraDetails, QuestionsSectionBinding questions, TempCloseBinding tempCloseLayout, ClosedBizBinding closedBizLayout, ButtonsBarBinding buttonsBar, OrderTableSearchBarBinding orderTableSearchBar, IncludePanelBinding pendingOrderLayout, CheckoutBaseBinding ownerLayout) {
        // super runs before any field is set, so no code in ViewDataBinding's constructor can read
        // these fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.leftPanel = leftPanel;
        this.reviewFacesLayout = reviewFacesLayout;
        this.bannerImage = bannerImage;
        this.bannerLayout = bannerLayout;
        this.actionsPanel = actionsPanel;
        this.statusPanel = statusPanel;
        this.totalCard = totalCard;
        this.itemsPanel = itemsPanel;
        this.priceRow = priceRow;
        this.bizMainLayout = bizMainLayout;
        this.drateDor = drateDor;
        this.scrollContent = scrollContent;
        this.summaryRow = summaryRow;
        this.bottomTabs = bottomTabs;
        this.bottomRow = bottomRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.badgeFrame = badgeFrame;
        this.ratingText = ratingText;
        this.ratingLayout = ratingLayout;
        this.contentLayout = contentLayout;
        this.updateButton = updateButton;
        this.parkingButton = parkingButton;
        this.chipInclude = chipInclude;
        this.badgesLayout = badgesLayout;
        this.leftBadge = leftBadge;
        this.rightBadge = rightBadge;
        this.reviewsTabLayout = reviewsTabLayout;
        this.reservationContainer = reservationContainer;
        this.haviButtonsLayout = haviButtonsLayout;
        this.availableParkingLayout = availableParkingLayout;
        this.updateLayout = updateLayout;
        this.bottomFrame = bottomFrame;
        this.bottomPanel = bottomPanel;
        this.loadingLayout = loadingLayout;
        this.appHeaderLayout = appHeaderLayout;
        this.spacer = spacer;
        this.reviewListLayout = reviewListLayout;
        this.aboutSection = aboutSection;
        this.mediaSection = mediaSection;
        this.details = details;
        this.extraDetails = extraDetails;
        this.questions = questions;
        this.tempCloseLayout = tempCloseLayout;
        this.closedBizLayout = closedBizLayout;
        this.buttonsBar = buttonsBar;
        this.orderTableSearchBar = orderTableSearchBar;
        this.pendingOrderLayout = pendingOrderLayout;
        this.ownerLayout = ownerLayout;
        // The second names are assigned from the constructor parameters, not from the first
        // fields, and being final they cannot be repointed after construction. So scrollView ==
        // belrodorAttrs == scrollContent holds for every instance.
        this.scrollView = scrollContent;
        this.belrodorAttrs = scrollContent;
        this.bizCard = actionsPanel;
        this.belrodorHeader = header;
        // belrodorHeader and collapsedHeader take the same header argument; no separate collapsed
        // header object exists.
        this.collapsedHeader = header;
        this.mapLayout = drateDor;
        this.buttonsLayout = buttonsBar;
        this.orderTableBanner = leftBadge;
        this.bizInfo = chipInclude;
    }

    /**
     * Delegates to the two-argument bind with a null binding component.
     */
    public static OrderDetailBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static OrderDetailBinding bind(View view, Object bindingComponent) {
        // The cast requires that the binding mapped for this layout id is an OrderDetailBinding,
        // so view must be that layout's root.
        return (OrderDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.belrodor_fragment);
    }

}
