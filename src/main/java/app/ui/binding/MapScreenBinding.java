package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

/**
 * Base type for the map screen layout. It holds thirty-eight views, each in a final field set once
 * in the constructor.
 */
public abstract class MapScreenBinding extends ViewDataBinding {

    public final TextView titleView;

    public final LinearLayout headerLayout;

    public final TextView subtitleView;

    public final ImageView logoView;

    public final TextView statusView;

    public final LinearLayout footerLayout;

    public final ConstraintLayout contentLayout;

    /**
     * The binding only holds this MapView. Its owner still has to forward lifecycle calls such as
     * onCreate and onResume to it.
     */
    public final MapView mapView;

    public final AppCompatImageView zoomInButton;

    public final AppCompatImageView zoomOutButton;

    public final AppCompatImageView locateButton;

    public final ImageView markerIcon;

    public final ImageView shadowIcon;

    public final HorizontalScrollView filterScroll;

    /**
     * The five filter frames and the five icons are separate fields. The subclass passes them from
     * slots that do not follow the One-to-Five naming order.
     */
    public final FrameLayout filterOne;

    public final FrameLayout filterTwo;

    public final FrameLayout filterThree;

    public final FrameLayout filterFour;

    public final FrameLayout filterFive;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View divider;

    public final RelativeLayout overlayLayout;

    public final TextView overlayText;

    public final LinearLayout sheetLayout;

    public final FrameLayout sheetFrame;

    public final LinearLayout buttonRowOne;

    public final LinearLayout buttonRowTwo;

    public final Button buttonOne;

    public final Button buttonTwo;

    public final Button buttonThree;

    public final Button buttonFour;

    public final LinearLayout buttonContainer;

    public final FrameLayout bottomFrame;

    public final AppCompatImageView closeButton;

    /**
     * Parameter order must stay in step with the subclass's argument list, which passes slots in
     * this order. Reordering parameters here means reordering every argument there.
     */
    protected MapScreenBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView titleView,
            LinearLayout headerLayout,
            TextView subtitleView,
            ImageView logoView,
            TextView statusView,
            LinearLayout footerLayout,
            ConstraintLayout contentLayout,
            MapView mapView,
            AppCompatImageView zoomInButton,
            AppCompatImageView zoomOutButton,
            AppCompatImageView locateButton,
            ImageView markerIcon,
            ImageView shadowIcon,
            HorizontalScrollView filterScroll,
            FrameLayout filterOne,
            FrameLayout filterTwo,
            FrameLayout filterThree,
            FrameLayout filterFour,
            FrameLayout filterFive,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ImageView iconFour,
            ImageView iconFive,
            View divider,
            RelativeLayout overlayLayout,
            TextView overlayText,
            LinearLayout sheetLayout,
            FrameLayout sheetFrame,
            LinearLayout buttonRowOne,
            LinearLayout buttonRowTwo,
            Button buttonOne,
            Button buttonTwo,
            Button buttonThree,
            Button buttonFour,
            LinearLayout buttonContainer,
            FrameLayout bottomFrame,
            AppCompatImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.logoView = logoView;
        this.statusView = statusView;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.mapView = mapView;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.locateButton = locateButton;
        this.markerIcon = markerIcon;
        this.shadowIcon = shadowIcon;
        this.filterScroll = filterScroll;
        this.filterOne = filterOne;
        this.filterTwo = filterTwo;
        this.filterThree = filterThree;
        this.filterFour = filterFour;
        this.filterFive = filterFive;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.divider = divider;
        this.overlayLayout = overlayLayout;
        this.overlayText = overlayText;
        this.sheetLayout = sheetLayout;
        this.sheetFrame = sheetFrame;
        this.buttonRowOne = buttonRowOne;
        this.buttonRowTwo = buttonRowTwo;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonContainer = buttonContainer;
        this.bottomFrame = bottomFrame;
        this.closeButton = closeButton;
    }

}
