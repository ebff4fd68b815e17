/*
 * Looks up a place name for a point and radius on a background thread. The first match is stored
 * as the dynamic location name and shown in the given TextView.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Small utility to get the name of the  Location object given by lat, lng with given radius,asynchronously
 *
 */
public class LocationNameUpdater {

    double lat, lng, radius;
    TextView tv;
    Activity act;

    public LocationNameUpdater(TextView tv, Activity act, double lat, double lng, double radius){
        this.tv=tv;
        this.act=act;
        this.lat=lat;
        this.lng=lng;
        this.radius=radius;
    }

    public void update(){
        Thread t = new Thread() {

            public void run() {
                ChangeAddress_Parser p = new ChangeAddress_Parser();
                // The parse runs on this worker thread, so the UI thread is not held while it
                // completes.
                p.parseFromLatLng(lat, lng, radius, act);
                LinkedList<EasyLocation> locs = p.getLocations();
                // With a null or empty result, neither the stored name nor the TextView changes.
                if (locs != null && locs.size() > 0) {
                    EasyLocation l = locs.getFirst();
                    final String locName = l.name;
                    EasyLocationManager.getInstance().setDynamicLocationName(locName);
                    // Views may only be changed on the UI thread, so setting the text is posted
                    // there.
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv.setText(locName);
                        }
                    });
                }
            }
        };

        t.start();
    }
}
