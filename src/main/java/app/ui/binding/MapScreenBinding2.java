/*
 * Holds the views of a map screen, including a MapView, a ViewPager2, a progress bar and a nested
 * ToggleBarBinding, as final fields set once by the constructor. Subclasses supply every reference
 * at construction; nothing here changes them later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.MapView;

/**
 * bizlistTopLayout2 is a nested binding. MapListBinding forwards invalidation, pending checks and execution to
 * it.
 */
public abstract class MapScreenBinding2 extends ViewDataBinding {
    public final MapView mapView;
    public final TextView countText;
    public final RelativeLayout headerLayout;
    public final ProgressBar loadingBar;
    /**
     * Unlike the other fields this is a binding, not a view, so it has its own pending state and
     * binding pass.
     */
    public final ToggleBarBinding bizlistTopLayout2;
    public final ImageView thumbImage;
    public final TextView titleText;
    public final ViewPager2 mapPager;

    /**
     * Subclasses must pass arguments in this order, mapView then the nested binding, then the rest
     * down to loadingBar, which differs from the field order above.
     */
    protected MapScreenBinding2(Object bindingComponent, View root, int localFieldCount, MapView mapView, ToggleBarBinding bizlistTopLayout2, TextView titleText, ImageView thumbImage, TextView countText, RelativeLayout headerLayout, ViewPager2 mapPager, ProgressBar loadingBar) {
        super(bindingComponent, root, localFieldCount);
        this.mapView = mapView;
        this.bizlistTopLayout2 = bizlistTopLayout2;
        this.titleText = titleText;
        this.thumbImage = thumbImage;
        this.countText = countText;
        this.headerLayout = headerLayout;
        this.mapPager = mapPager;
        this.loadingBar = loadingBar;
    }
}
