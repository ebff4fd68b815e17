/*
 * Lets a long press on the map set a new starting point. The press stores the point, moves the
 * home marker there and shows a MapPopupChangeLocation anchored on the map view. A confirmation
 * builder is also prepared: its button labelled cancel restores the default home marker, and the
 * one labelled set fixes the static location from the home marker.
 */
package easy.co.il.easy3.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.map.EasyMapFragment;
import easy.co.il.easy3.views.MapPopupChangeLocation;

import java.util.Locale;

public class BizListMapLongClickListener implements GoogleMap.OnMapLongClickListener {

    public LatLng newLocationPoint;
    public Context context;
    public AlertDialog.Builder alertbox;
    public EasyMapFragment mapFrag;
    public Geocoder geocoder;
    /**
     * Bound to the main looper, so posted work runs on the UI thread where views and markers may
     * be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BizListMapLongClickListener(Context context, EasyMapFragment mapFrag) {
        this.context = context;
        this.mapFrag = mapFrag;
        geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());

        alertbox = new AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.set_starting_point))
            .setPositiveButton(context.getString(R.string.cancel), (arg0, arg1) -> this.mapFrag.setHomeMarkerDefault())
            .setNegativeButton(context.getString(R.string.set), (arg0, arg1) -> this.mapFrag.setStaticLocationFromHomeMarker());
    }

    @Override
    public void onMapLongClick(LatLng point) {
        newLocationPoint = point;
        if (alertbox != null) {
            // The runnable reads newLocationPoint when it runs, not when it is posted, so a later
            // press replaces the point used.
            Runnable myRunnable = () -> {
                // Context and fragment are public and may be set to null, so both are checked
                // before any view work.
                if(context == null) {
                    return;
                }

                if(mapFrag == null) {
                    return;
                }

                MapPopupChangeLocation changeLocation = new MapPopupChangeLocation(context, mapFrag);
                mapFrag.setHomeMarker(newLocationPoint);
                changeLocation.show(mapFrag.getMapView());
            };
            handler.post(myRunnable);
        }
    }
}
