/*
 * Handles a long press on the business-list map by letting the user move the starting point there.
 * The constructor builds a two-button confirmation dialog: one button restores the default home
 * marker, and the other makes the home marker's position the fixed location. On a long press the
 * point is stored. Then, on the UI thread, the home marker moves to that point and a
 * MapPopupChangeLocation is shown over the map view.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Geocoder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class BizListMapLongClickListener implements  GoogleMap.OnMapLongClickListener{
    private final String LOG_TAG = BizListMapLongClickListener.class.getSimpleName();

    MyMapFragment mapFrag;
    Activity act;

    LatLng newLocationPoint;
    AlertDialog.Builder alertbox;
    Geocoder geocoder;

    public BizListMapLongClickListener(Activity act, MyMapFragment mapFrag){
        this.act= act;
        this.mapFrag = mapFrag;

        // Built once per listener; the geocoder uses the device's default locale.
        alertbox  = new AlertDialog.Builder(act);
        geocoder = new Geocoder(act.getApplicationContext(), Locale.getDefault());


        alertbox.setMessage("קבע כנקודת מוצא");

        // set two option buttons
        alertbox.setPositiveButton("ביטול", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                BizListMapLongClickListener.this.mapFrag.setHomeMarkerDefault(BizListMapLongClickListener.this.act);
            }
        });
        alertbox.setNegativeButton("קבע", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                BizListMapLongClickListener.this.mapFrag.setStaticLocationFromHomeMarker(BizListMapLongClickListener.this.act);

            }
        });
    }

    @Override
    public void onMapLongClick(LatLng point) {
        this.newLocationPoint = point;
        if (alertbox != null) {

            new Runnable(){
                @Override
                public void run() {
                    if (act==null){
                        return;
                    }
                    if (mapFrag==null){
                        return;
                    }

                    mapFrag.setHomeMarker(newLocationPoint, act);


                    alertbox.show();
                }
            };
            // Returns without effect if the activity or map fragment is null. The home marker is
            // placed before the popup is shown, so the popup opens with the marker already at the
            // pressed point.
            Runnable task = new Runnable(){
                @Override
                public void run() {
                    if (act==null){
                        return;
                    }
                    if (mapFrag==null){
                        return;
                    }

                    MapPopupChangeLocation mpcl = new MapPopupChangeLocation(act,mapFrag);


                    mapFrag.setHomeMarker(newLocationPoint, act);

                    mpcl.show(mapFrag.getMapView());
                }
            };
            act.runOnUiThread(task);
        }

    }

}
