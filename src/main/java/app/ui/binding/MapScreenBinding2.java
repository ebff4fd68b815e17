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
 * panel is a nested binding. MapListBinding forwards invalidation, pending checks and execution to
 * it.
 */
public abstract class MapScreenBinding2 extends ViewDataBinding {
    public final MapView mapView;
    public final TextView countText;
    public final RelativeLayout headerLayout;
    public final ProgressBar loadingBar;
    public final ToggleBarBinding panel;
    public final ImageView thumbImage;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * Views arrive in this parameter order, which MapListBinding fills from slots in a different
     * order.
     */
    protected MapScreenBinding2(Object bindingComponent, View root, int localFieldCount, MapView mapView, ToggleBarBinding panel, TextView titleText, ImageView thumbImage, TextView countText, RelativeLayout headerLayout, ViewPager2 viewPager, ProgressBar loadingBar) {
        super(bindingComponent, root, localFieldCount);
        this.mapView = mapView;
        this.panel = panel;
        this.titleText = titleText;
        this.thumbImage = thumbImage;
        this.countText = countText;
        this.headerLayout = headerLayout;
        this.viewPager = viewPager;
        this.loadingBar = loadingBar;
    }
}
