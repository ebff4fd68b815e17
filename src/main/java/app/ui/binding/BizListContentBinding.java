/*
 * View binding for a business content layout whose root must be a ConstraintLayout. The static
 * bind method looks up each required child by id in a fixed order, wraps the header_binding child
 * in its own LinearRowBindingBase, and passes everything to the private constructor, which only
 * copies the references into final public fields. The first id that cannot be found stops the
 * lookups and is reported by resource name in a NullPointerException, so bind never returns null.
 * Several field names differ from the ids that fill them, and the field comments give the id for
 * each such field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.ExpandableFlowLayout;

public final class BizListContentBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout, and it is exposed through
     * getRoot.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Filled from the id header_text.
     */
    @NonNull
    public final android.widget.TextView headerTitle;
    /**
     * Filled from the id details_layout.
     */
    @NonNull
    public final android.widget.LinearLayout extraSection;
    /**
     * Filled from the id details_text.
     */
    @NonNull
    public final android.widget.TextView headerSubtitle;
    /**
     * The layout must declare the ExpandableFlowLayout class under tags_layout, because bind casts
     * to that type.
     */
    @NonNull
    public final easy.co.il.easy3.views.ExpandableFlowLayout tagsLayout;
    /**
     * Filled from the id tags_container.
     */
    @NonNull
    public final android.widget.LinearLayout itemsContainer;
    /**
     * Filled from the id imageFrame.
     */
    @NonNull
    public final android.widget.FrameLayout bannerContainer;
    /**
     * This is not a view but a nested binding built from the header_binding child; that row's
     * views are reached through it.
     */
    @NonNull
    public final LinearRowBindingBase headerBinding;
    /**
     * Filled from the id rating_text.
     */
    @NonNull
    public final android.widget.TextView diffText;
    /**
     * Filled from the id reviews_layout.
     */
    @NonNull
    public final android.widget.LinearLayout lastEditRow;
    /**
     * Filled from the id hours_layout.
     */
    @NonNull
    public final android.widget.LinearLayout bizOpenhoursDetails;
    @NonNull
    public final android.widget.TextView hoursTitle;
    /**
     * Filled from the id hours_text.
     */
    @NonNull
    public final android.widget.TextView closingText;
    /**
     * A RelativeLayout filled from the id address_layout.
     */
    @NonNull
    public final android.widget.RelativeLayout bizOpenhours;
    /**
     * Filled from the id address_text.
     */
    @NonNull
    public final android.widget.TextView byText;
    /**
     * Filled from the id phone_text; phoneLayout below comes from phone_layout.
     */
    @NonNull
    public final android.widget.TextView lastUpdateText;
    @NonNull
    public final android.widget.LinearLayout phoneLayout;
    @NonNull
    public final android.widget.TextView websiteText;
    /**
     * Filled from the id website_layout.
     */
    @NonNull
    public final android.widget.LinearLayout footnoteRow;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.TextView priceText;
    /**
     * Filled from the id gallery_layout, which is separate from galleryContainer and its
     * gallery_container id.
     */
    @NonNull
    public final android.widget.LinearLayout itemsList;
    @NonNull
    public final android.widget.LinearLayout galleryContainer;
    @NonNull
    public final android.widget.HorizontalScrollView galleryScroll;
    @NonNull
    public final android.widget.TextView galleryLabel;
    /**
     * Filled from the id shareIcon.
     */
    @NonNull
    public final android.widget.ImageView addPhotoBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mapLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;
    /**
     * Filled from the id actions_layout.
     */
    @NonNull
    public final android.widget.LinearLayout onlineButtonsLayout;
    /**
     * A TextView filled from the id actions_text, so it is not a Button.
     */
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.LinearLayout callLayout;
    @NonNull
    public final android.widget.LinearLayout routeLayout;
    @NonNull
    public final android.widget.FrameLayout mapFrame;
    /**
     * Filled from the id map_icon.
     */
    @NonNull
    public final android.widget.ImageView lastUpdatedImage;
    @NonNull
    public final android.widget.TextView mapLabel;
    @NonNull
    public final android.widget.TextView openText;
    @NonNull
    public final android.widget.LinearLayout reportLayout;
    /**
     * A TextView filled from the id report_text.
     */
    @NonNull
    public final android.widget.TextView arrow;

    /**
     * Private, so bind is the way to obtain an instance. With fifteen TextView parameters,
     * swapping two of them still compiles but binds the wrong views.
     */
    private BizListContentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
        @NonNull android.widget.TextView headerTitle, @NonNull android.widget.LinearLayout extraSection,
        @NonNull android.widget.TextView headerSubtitle, @NonNull easy.co.il.easy3.views.ExpandableFlowLayout tagsLayout,
        @NonNull android.widget.LinearLayout itemsContainer, @NonNull android.widget.FrameLayout bannerContainer,
        @NonNull LinearRowBindingBase headerBinding, @NonNull android.widget.TextView diffText,
        @NonNull android.widget.LinearLayout lastEditRow, @NonNull android.widget.LinearLayout bizOpenhoursDetails,
        @NonNull android.widget.TextView hoursTitle, @NonNull android.widget.TextView closingText,
        @NonNull android.widget.RelativeLayout bizOpenhours, @NonNull android.widget.TextView byText,
        @NonNull android.widget.TextView lastUpdateText, @NonNull android.widget.LinearLayout phoneLayout,
        @NonNull android.widget.TextView websiteText, @NonNull android.widget.LinearLayout footnoteRow,
        @NonNull android.widget.TextView emailText, @NonNull android.widget.TextView priceText,
        @NonNull android.widget.LinearLayout itemsList, @NonNull android.widget.LinearLayout galleryContainer,
        @NonNull android.widget.HorizontalScrollView galleryScroll, @NonNull android.widget.TextView galleryLabel,
        @NonNull android.widget.ImageView addPhotoBtn, @NonNull androidx.constraintlayout.widget.ConstraintLayout mapLayout,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout bottomBar,
        @NonNull android.widget.LinearLayout onlineButtonsLayout, @NonNull android.widget.TextView actionButton,
        @NonNull android.widget.LinearLayout callLayout, @NonNull android.widget.LinearLayout routeLayout,
        @NonNull android.widget.FrameLayout mapFrame, @NonNull android.widget.ImageView lastUpdatedImage,
        @NonNull android.widget.TextView mapLabel, @NonNull android.widget.TextView openText,
        @NonNull android.widget.LinearLayout reportLayout, @NonNull android.widget.TextView arrow) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.extraSection = extraSection;
        this.headerSubtitle = headerSubtitle;
        this.tagsLayout = tagsLayout;
        this.itemsContainer = itemsContainer;
        this.bannerContainer = bannerContainer;
        this.headerBinding = headerBinding;
        this.diffText = diffText;
        this.lastEditRow = lastEditRow;
        this.bizOpenhoursDetails = bizOpenhoursDetails;
        this.hoursTitle = hoursTitle;
        this.closingText = closingText;
        this.bizOpenhours = bizOpenhours;
        this.byText = byText;
        this.lastUpdateText = lastUpdateText;
        this.phoneLayout = phoneLayout;
        this.websiteText = websiteText;
        this.footnoteRow = footnoteRow;
        this.emailText = emailText;
        this.priceText = priceText;
        this.itemsList = itemsList;
        this.galleryContainer = galleryContainer;
        this.galleryScroll = galleryScroll;
        this.galleryLabel = galleryLabel;
        this.addPhotoBtn = addPhotoBtn;
        this.mapLayout = mapLayout;
        this.bottomBar = bottomBar;
        this.onlineButtonsLayout = onlineButtonsLayout;
        this.actionButton = actionButton;
        this.callLayout = callLayout;
        this.routeLayout = routeLayout;
        this.mapFrame = mapFrame;
        this.lastUpdatedImage = lastUpdatedImage;
        this.mapLabel = mapLabel;
        this.openText = openText;
        this.reportLayout = reportLayout;
        this.arrow = arrow;
    }

    /**
     * Returns the same ConstraintLayout that bind received and under which every other field was
     * found.
     */
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires an already inflated ConstraintLayout that contains every id below. Checks run top
     * to bottom and stop at the first miss, so when several views are absent only the earliest is
     * named, starting with header_text. A view of another class under an id passes the null check
     * but throws ClassCastException at the assignment, because findChildViewById's result is cast
     * to the variable's type.
     */
    @NonNull
    public static BizListContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Every null check breaks out of this block to the exception below; the return at its end
        // is the only normal exit.
        missingId: {
            id = R.id.header_text;
            // findChildViewById searches the children of rootView and their descendants, and
            // returns null when none has the id.
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.details_layout;
            LinearLayout extraSection = ViewBindings.findChildViewById(rootView, id);
            if (extraSection == null) {
                break missingId;
            }

            id = R.id.details_text;
            TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (headerSubtitle == null) {
                break missingId;
            }

            id = R.id.tags_layout;
            // The result is cast to ExpandableFlowLayout here, so a plain layout under tags_layout
            // throws ClassCastException instead of the missing-view error.
            ExpandableFlowLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.tags_container;
            LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemsContainer == null) {
                break missingId;
            }

            id = R.id.imageFrame;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.header_binding;
            // Looked up as a plain View because the included row gets its own binding just below.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // Builds the nested row binding from the included view; anything this call throws
            // leaves bind before the missing-view report.
            LinearRowBindingBase binding_headerBinding = LinearRowBindingBase.bind(headerBinding);

            id = R.id.rating_text;
            TextView diffText = ViewBindings.findChildViewById(rootView, id);
            if (diffText == null) {
                break missingId;
            }

            id = R.id.reviews_layout;
            LinearLayout lastEditRow = ViewBindings.findChildViewById(rootView, id);
            if (lastEditRow == null) {
                break missingId;
            }

            id = R.id.hours_layout;
            LinearLayout bizOpenhoursDetails = ViewBindings.findChildViewById(rootView, id);
            if (bizOpenhoursDetails == null) {
                break missingId;
            }

            id = R.id.hours_title;
            TextView hoursTitle = ViewBindings.findChildViewById(rootView, id);
            if (hoursTitle == null) {
                break missingId;
            }

            id = R.id.hours_text;
            TextView closingText = ViewBindings.findChildViewById(rootView, id);
            if (closingText == null) {
                break missingId;
            }

            id = R.id.address_layout;
            RelativeLayout bizOpenhours = ViewBindings.findChildViewById(rootView, id);
            if (bizOpenhours == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView byText = ViewBindings.findChildViewById(rootView, id);
            if (byText == null) {
                break missingId;
            }

            id = R.id.phone_text;
            TextView lastUpdateText = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdateText == null) {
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
            LinearLayout footnoteRow = ViewBindings.findChildViewById(rootView, id);
            if (footnoteRow == null) {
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
            LinearLayout itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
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
            ImageView addPhotoBtn = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoBtn == null) {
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
            LinearLayout onlineButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (onlineButtonsLayout == null) {
                break missingId;
            }

            id = R.id.actions_text;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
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
            ImageView lastUpdatedImage = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdatedImage == null) {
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
            TextView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // rootView is cast only after all lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException even when every child exists.
            return new BizListContentBinding((ConstraintLayout) rootView, headerTitle,
                    extraSection, headerSubtitle, tagsLayout, itemsContainer, bannerContainer,
                    binding_headerBinding, diffText, lastEditRow, bizOpenhoursDetails, hoursTitle,
                    closingText, bizOpenhours, byText, lastUpdateText, phoneLayout, websiteText,
                    footnoteRow, emailText, priceText, itemsList, galleryContainer,
                    galleryScroll, galleryLabel, addPhotoBtn, mapLayout, bottomBar, onlineButtonsLayout,
                    actionButton, callLayout, routeLayout, mapFrame, lastUpdatedImage, mapLabel, openText,
                    reportLayout, arrow);
        }
        // id still holds the value of the failed lookup; a missing price_text, for example,
        // becomes its full resource name. getResourceName throws Resources.NotFoundException for
        // an id it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, which keeps the @NonNull result of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
