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

    public final LinearLayout mapFooterLayout;

    public final ConstraintLayout emptyStateLayout;

    /**
     * The binding only holds this MapView. Its owner still has to forward lifecycle calls such as
     * onCreate and onResume to it.
     */
    public final MapView mapView;

    public final AppCompatImageView firstNavAppButton;

    public final AppCompatImageView secondNavAppButton;

    public final AppCompatImageView yangoButton;

    public final ImageView fourthNavAppButton;

    public final ImageView fifthNavAppButton;

    public final HorizontalScrollView filterScroll;

    /**
     * The five filter frames and the five icons are separate fields. The subclass passes them from
     * slots that do not follow the One-to-Five naming order.
     */
    public final FrameLayout currentLocationModeButton;

    public final FrameLayout walkingModeButton;

    public final FrameLayout bicyclingModeButton;

    public final FrameLayout drivingModeButton;

    public final FrameLayout transitModeButton;

    public final ImageView currentLocationModeIcon;

    public final ImageView walkingModeIcon;

    public final ImageView bicyclingModeIcon;

    public final ImageView drivingModeIcon;

    public final ImageView transitModeIcon;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View directionsProgress;

    public final RelativeLayout routeInfoLayout;

    public final TextView routeInfoText;

    public final LinearLayout mapActionsLayout;

    public final FrameLayout mapOverlayLayout;

    public final LinearLayout navigationLayout;

    public final LinearLayout buttonRowTwo;

    public final Button firstRouteButton;

    public final Button secondRouteButton;

    public final Button thirdRouteButton;

    public final Button fourthRouteButton;

    public final LinearLayout routeButtonsLayout;

    public final FrameLayout streetViewContainer;

    public final AppCompatImageView streetViewToggle;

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
            LinearLayout mapFooterLayout,
            ConstraintLayout emptyStateLayout,
            MapView mapView,
            AppCompatImageView firstNavAppButton,
            AppCompatImageView secondNavAppButton,
            AppCompatImageView yangoButton,
            ImageView fourthNavAppButton,
            ImageView fifthNavAppButton,
            HorizontalScrollView filterScroll,
            FrameLayout currentLocationModeButton,
            FrameLayout walkingModeButton,
            FrameLayout bicyclingModeButton,
            FrameLayout drivingModeButton,
            FrameLayout transitModeButton,
            ImageView currentLocationModeIcon,
            ImageView walkingModeIcon,
            ImageView bicyclingModeIcon,
            ImageView drivingModeIcon,
            ImageView transitModeIcon,
            View directionsProgress,
            RelativeLayout routeInfoLayout,
            TextView routeInfoText,
            LinearLayout mapActionsLayout,
            FrameLayout mapOverlayLayout,
            LinearLayout navigationLayout,
            LinearLayout buttonRowTwo,
            Button firstRouteButton,
            Button secondRouteButton,
            Button thirdRouteButton,
            Button fourthRouteButton,
            LinearLayout routeButtonsLayout,
            FrameLayout streetViewContainer,
            AppCompatImageView streetViewToggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.logoView = logoView;
        this.statusView = statusView;
        this.mapFooterLayout = mapFooterLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.mapView = mapView;
        this.firstNavAppButton = firstNavAppButton;
        this.secondNavAppButton = secondNavAppButton;
        this.yangoButton = yangoButton;
        this.fourthNavAppButton = fourthNavAppButton;
        this.fifthNavAppButton = fifthNavAppButton;
        this.filterScroll = filterScroll;
        this.currentLocationModeButton = currentLocationModeButton;
        this.walkingModeButton = walkingModeButton;
        this.bicyclingModeButton = bicyclingModeButton;
        this.drivingModeButton = drivingModeButton;
        this.transitModeButton = transitModeButton;
        this.currentLocationModeIcon = currentLocationModeIcon;
        this.walkingModeIcon = walkingModeIcon;
        this.bicyclingModeIcon = bicyclingModeIcon;
        this.drivingModeIcon = drivingModeIcon;
        this.transitModeIcon = transitModeIcon;
        this.directionsProgress = directionsProgress;
        this.routeInfoLayout = routeInfoLayout;
        this.routeInfoText = routeInfoText;
        this.mapActionsLayout = mapActionsLayout;
        this.mapOverlayLayout = mapOverlayLayout;
        this.navigationLayout = navigationLayout;
        this.buttonRowTwo = buttonRowTwo;
        this.firstRouteButton = firstRouteButton;
        this.secondRouteButton = secondRouteButton;
        this.thirdRouteButton = thirdRouteButton;
        this.fourthRouteButton = fourthRouteButton;
        this.routeButtonsLayout = routeButtonsLayout;
        this.streetViewContainer = streetViewContainer;
        this.streetViewToggle = streetViewToggle;
    }

}
