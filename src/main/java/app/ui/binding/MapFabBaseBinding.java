/*
 * Abstract holder for a map screen layout with a map view, top and bottom layouts, a title text,
 * two button rows, four buttons and an extended floating action button. The constructor passes the
 * binding component, root and field count to ViewDataBinding and stores the eleven views in public
 * final fields in the order given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class MapFabBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * ConstraintMapBinding fills this field from the view with ID route_info_text.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    @NonNull
    public final Button button4;
    @NonNull
    public final LinearLayout routeButtonsLayout;
    @NonNull
    public final ExtendedFloatingActionButton floatingButton;

    /**
     * The four Button parameters sit in a row, so their order decides which view becomes button1
     * to button4. ConstraintMapBinding passes the button1 to button4 IDs in that order.
     */
    protected MapFabBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                @NonNull RelativeLayout topLayout,
                                @NonNull MapView mapView,
                                @NonNull RelativeLayout bottomLayout,
                                @NonNull TextView titleText,
                                @NonNull LinearLayout buttonLayout,
                                @NonNull Button button1,
                                @NonNull Button button2,
                                @NonNull Button button3,
                                @NonNull Button button4,
                                @NonNull LinearLayout routeButtonsLayout,
                                @NonNull ExtendedFloatingActionButton floatingButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.mapView = mapView;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.buttonLayout = buttonLayout;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.routeButtonsLayout = routeButtonsLayout;
        this.floatingButton = floatingButton;
    }

}
