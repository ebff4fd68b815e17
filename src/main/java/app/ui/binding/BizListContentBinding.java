package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.ExpandableFlowLayout;

/**
 * Holds thirty-six views and one nested row binding, all resolved by id in bind(). Every one of
 * them is required, and there is no other way to build an instance.
 */
public final class BizListContentBinding {
    /**
     * Root of the bound tree, exposed only through getRoot().
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    @NonNull
    public final android.widget.TextView detailsText;
    /**
     * The lookup returns whatever view carries this id. If the layout places another class there,
     * the assignment in bind() throws ClassCastException.
     */
    @NonNull
    public final easy.co.il.easy3.views.ExpandableFlowLayout tagsLayout;
    @NonNull
    public final android.widget.LinearLayout tagsContainer;
    @NonNull
    public final android.widget.FrameLayout imageFrame;
    /**
     * Not a view but the binding of a nested row, built from the view found under header_binding.
     */
    @NonNull
    public final LinearRowBindingBase headerBinding;
    @NonNull
    public final android.widget.TextView ratingText;
    @NonNull
    public final android.widget.LinearLayout reviewsLayout;
    @NonNull
    public final android.widget.LinearLayout hoursLayout;
    @NonNull
    public final android.widget.TextView hoursTitle;
    @NonNull
    public final android.widget.TextView hoursText;
    @NonNull
    public final android.widget.RelativeLayout addressLayout;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.TextView phoneText;
    @NonNull
    public final android.widget.LinearLayout phoneLayout;
    @NonNull
    public final android.widget.TextView websiteText;
    @NonNull
    public final android.widget.LinearLayout websiteLayout;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.LinearLayout galleryLayout;
    @NonNull
    public final android.widget.LinearLayout galleryContainer;
    @NonNull
    public final android.widget.HorizontalScrollView galleryScroll;
    @NonNull
    public final android.widget.TextView galleryLabel;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mapLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final android.widget.TextView actionsText;
    @NonNull
    public final android.widget.LinearLayout callLayout;
    @NonNull
    public final android.widget.LinearLayout routeLayout;
    @NonNull
    public final android.widget.FrameLayout mapFrame;
    @NonNull
    public final android.widget.ImageView mapIcon;
    @NonNull
    public final android.widget.TextView mapLabel;
    @NonNull
    public final android.widget.TextView openText;
    @NonNull
    public final android.widget.LinearLayout reportLayout;
    @NonNull
    public final android.widget.TextView reportText;

    /**
     * Called only from bind(), after every argument has been checked for null. All fields are
     * final, so a binding keeps these references for its whole lifetime.
     */
    private BizListContentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
        @NonNull android.widget.TextView headerText, @NonNull android.widget.LinearLayout detailsLayout,
        @NonNull android.widget.TextView detailsText, @NonNull easy.co.il.easy3.views.ExpandableFlowLayout tagsLayout,
        @NonNull android.widget.LinearLayout tagsContainer, @NonNull android.widget.FrameLayout imageFrame,
        @NonNull LinearRowBindingBase headerBinding, @NonNull android.widget.TextView ratingText,
        @NonNull android.widget.LinearLayout reviewsLayout, @NonNull android.widget.LinearLayout hoursLayout,
        @NonNull android.widget.TextView hoursTitle, @NonNull android.widget.TextView hoursText,
        @NonNull android.widget.RelativeLayout addressLayout, @NonNull android.widget.TextView addressText,
        @NonNull android.widget.TextView phoneText, @NonNull android.widget.LinearLayout phoneLayout,
        @NonNull android.widget.TextView websiteText, @NonNull android.widget.LinearLayout websiteLayout,
        @NonNull android.widget.TextView emailText, @NonNull android.widget.TextView priceText,
        @NonNull android.widget.LinearLayout galleryLayout, @NonNull android.widget.LinearLayout galleryContainer,
        @NonNull android.widget.HorizontalScrollView galleryScroll, @NonNull android.widget.TextView galleryLabel,
        @NonNull android.widget.ImageView shareIcon, @NonNull androidx.constraintlayout.widget.ConstraintLayout mapLayout,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout bottomBar,
        @NonNull android.widget.LinearLayout actionsLayout, @NonNull android.widget.TextView actionsText,
        @NonNull android.widget.LinearLayout callLayout, @NonNull android.widget.LinearLayout routeLayout,
        @NonNull android.widget.FrameLayout mapFrame, @NonNull android.widget.ImageView mapIcon,
        @NonNull android.widget.TextView mapLabel, @NonNull android.widget.TextView openText,
        @NonNull android.widget.LinearLayout reportLayout, @NonNull android.widget.TextView reportText) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.detailsLayout = detailsLayout;
        this.detailsText = detailsText;
        this.tagsLayout = tagsLayout;
        this.tagsContainer = tagsContainer;
        this.imageFrame = imageFrame;
        this.headerBinding = headerBinding;
        this.ratingText = ratingText;
        this.reviewsLayout = reviewsLayout;
        this.hoursLayout = hoursLayout;
        this.hoursTitle = hoursTitle;
        this.hoursText = hoursText;
        this.addressLayout = addressLayout;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.phoneLayout = phoneLayout;
        this.websiteText = websiteText;
        this.websiteLayout = websiteLayout;
        this.emailText = emailText;
        this.priceText = priceText;
        this.galleryLayout = galleryLayout;
        this.galleryContainer = galleryContainer;
        this.galleryScroll = galleryScroll;
        this.galleryLabel = galleryLabel;
        this.shareIcon = shareIcon;
        this.mapLayout = mapLayout;
        this.bottomBar = bottomBar;
        this.actionsLayout = actionsLayout;
        this.actionsText = actionsText;
        this.callLayout = callLayout;
        this.routeLayout = routeLayout;
        this.mapFrame = mapFrame;
        this.mapIcon = mapIcon;
        this.mapLabel = mapLabel;
        this.openText = openText;
        this.reportLayout = reportLayout;
        this.reportText = reportText;
    }

    /**
     * Returns the same view passed to bind(), already cast to ConstraintLayout.
     */
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks views up in the order below and stops at the first one not found, so no partial
     * binding is ever returned. A missing view gives NullPointerException naming its id. A found
     * view of the wrong class, or a root that is not a ConstraintLayout, gives ClassCastException.
     */
    @NonNull
    public static BizListContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Leaving this block by break always means a lookup failed. Success returns from inside
        // the block, so control never falls off its end.
        missingId: {
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.details_layout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.details_text;
            TextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.tags_layout;
            ExpandableFlowLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.tags_container;
            LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagsContainer == null) {
                break missingId;
            }

            id = R.id.imageFrame;
            FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }

            // The nested row is fetched as a plain View first, so the null check runs before
            // LinearRowBindingBase.bind receives it.
            id = R.id.header_binding;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // Exceptions thrown by this nested bind propagate directly; they never reach the
            // missing-id message below.
            LinearRowBindingBase binding_headerBinding = LinearRowBindingBase.bind(headerBinding);

            id = R.id.rating_text;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.reviews_layout;
            LinearLayout reviewsLayout = ViewBindings.findChildViewById(rootView, id);
            if (reviewsLayout == null) {
                break missingId;
            }

            id = R.id.hours_layout;
            LinearLayout hoursLayout = ViewBindings.findChildViewById(rootView, id);
            if (hoursLayout == null) {
                break missingId;
            }

            id = R.id.hours_title;
            TextView hoursTitle = ViewBindings.findChildViewById(rootView, id);
            if (hoursTitle == null) {
                break missingId;
            }

            id = R.id.hours_text;
            TextView hoursText = ViewBindings.findChildViewById(rootView, id);
            if (hoursText == null) {
                break missingId;
            }

            id = R.id.address_layout;
            RelativeLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.phone_text;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.phone_layout;
            LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.website_text;
            TextView websiteText = ViewBindings.findChildViewById(rootView, id);
            if (websiteText == null) {
                break missingId;
            }

            id = R.id.website_layout;
            LinearLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
            if (websiteLayout == null) {
                break missingId;
            }

            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.gallery_layout;
            LinearLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
            if (galleryLayout == null) {
                break missingId;
            }

            id = R.id.gallery_container;
            LinearLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
            if (galleryContainer == null) {
                break missingId;
            }

            id = R.id.gallery_scroll;
            HorizontalScrollView galleryScroll = ViewBindings.findChildViewById(rootView, id);
            if (galleryScroll == null) {
                break missingId;
            }

            id = R.id.gallery_label;
            TextView galleryLabel = ViewBindings.findChildViewById(rootView, id);
            if (galleryLabel == null) {
                break missingId;
            }

            id = R.id.shareIcon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.map_layout;
            ConstraintLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.actions_layout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.actions_text;
            TextView actionsText = ViewBindings.findChildViewById(rootView, id);
            if (actionsText == null) {
                break missingId;
            }

            id = R.id.call_layout;
            LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
            if (callLayout == null) {
                break missingId;
            }

            id = R.id.route_layout;
            LinearLayout routeLayout = ViewBindings.findChildViewById(rootView, id);
            if (routeLayout == null) {
                break missingId;
            }

            id = R.id.map_frame;
            FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
            if (mapFrame == null) {
                break missingId;
            }

            id = R.id.map_icon;
            ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
            if (mapIcon == null) {
                break missingId;
            }

            id = R.id.map_label;
            TextView mapLabel = ViewBindings.findChildViewById(rootView, id);
            if (mapLabel == null) {
                break missingId;
            }

            id = R.id.open_text;
            TextView openText = ViewBindings.findChildViewById(rootView, id);
            if (openText == null) {
                break missingId;
            }

            id = R.id.report_layout;
            LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
            if (reportLayout == null) {
                break missingId;
            }

            id = R.id.report_text;
            TextView reportText = ViewBindings.findChildViewById(rootView, id);
            if (reportText == null) {
                break missingId;
            }

            // Argument order must match the private constructor. Many neighbouring parameters
            // share a type, so a swap would compile and bind the wrong view. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new BizListContentBinding((ConstraintLayout) rootView, headerText,
                    detailsLayout, detailsText, tagsLayout, tagsContainer, imageFrame,
                    binding_headerBinding, ratingText, reviewsLayout, hoursLayout, hoursTitle,
                    hoursText, addressLayout, addressText, phoneText, phoneLayout, websiteText,
                    websiteLayout, emailText, priceText, galleryLayout, galleryContainer,
                    galleryScroll, galleryLabel, shareIcon, mapLayout, bottomBar, actionsLayout,
                    actionsText, callLayout, routeLayout, mapFrame, mapIcon, mapLabel, openText,
                    reportLayout, reportText);
        }
        // id still holds the lookup that failed, so the message names that view. For example, a
        // missing header gives "Missing required view with ID: <package>:id/header_text".
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull promise on bind().
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
