/*
 * Builds a single geofence around the current business of a BelroDorActivity and registers it with
 * Play Services, so that a broadcast reaches GeofenceBroadcastReceiver. createGeofences checks
 * background-location permission, then fills notificationDetails and configures the fence from the
 * event type and the server radius. It then calls setClientApi, which checks that Play Services is
 * available before addGeofencesToApi submits the request. The fields activity, notificationDetails
 * and mGeofenceList are set by createGeofences and read by the later methods, so those methods
 * need a prior successful createGeofences call. removeGeofences works alone from its own Context.
 */
package easy.co.il.easy3.managers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.receivers.GeofenceBroadcastReceiver;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that builds one geofence at a time for the business shown in a BelroDorActivity and
 * registers it with Play Services.
 */
public class GeofenceManager {

    /**
     * Keys under which createGeofences stores values in notificationDetails; the whole bundle
     * becomes the extras of the broadcast Intent.
     */
    public static final String BIZID_STR = "bizid";
    public static final String BIZNAME_STR = "bizname";
    public static final String EVENT_STR = "event";
    public static final String UID = "uid";
    public static final
    String ENTER = "enter";
    private static final
    String LOG_TAG = "GeofenceManager";
    public static final String DWELL_TIME = "dwelltime";
    public static final String GEOFENCE_RADIUS = "georadius";
    public static final String BDID = "bdid";
    public static final String ACTION_TYPE = "action-type";
    /**
     * Event values compared case-insensitively in createGeofences: BIZ_VIEW gives a one-week fence
     * with the smaller minimum radius, and INTERNAL adds the enter transition. Any other event
     * gets a six-hour, dwell-only fence with a 100 m minimum.
     */
    public static final String GENERAL = "general";
    public static final String BIZ_VIEW = "biz-view";
    public static final String INTERNAL = "internal";
    public static final String EXTERNAL = "external";

    /**
     * Lower bounds for the radius in meters, as passed to setCircularRegion; a server radius can
     * only raise them.
     */
    final public int MIN_RADIUS = 100;
    final public int MIN_RADIUS_BIZ_VIEW = 35;

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static GeofenceManager instance = null;

    /**
     * Stays null until the first permitted createGeofences call; setClientApi and
     * addGeofencesToApi use it as their Context.
     */
    public BelroDorActivity activity;
    public Bundle notificationDetails;
    private GeofencingClient mGeofencingClient;
    /**
     * Holds at most one geofence after createGeofences, because that method clears the list before
     * adding.
     */
    public ArrayList<Geofence> mGeofenceList;

    private GeofenceManager() {
    }

    public static synchronized GeofenceManager getInstance() {
        if (instance == null) {
            instance = new GeofenceManager();
        }
        return instance;
    }

    public void createGeofences(BelroDorActivity oActivity,String event) {
        Trace.i(LOG_TAG,"createGeofences: event:"+event);
        // Without background-location permission, the method returns before touching any field, so
        // state from an earlier call stays as it was.
        if(oActivity==null || !AppTools.isBackgroundLocationPermitted(oActivity.getApplicationContext()))
            return;

        Trace.i(LOG_TAG,"createGeofences - permitted");
        activity = oActivity;

        notificationDetails = new Bundle();
        notificationDetails.putString(BIZID_STR,activity.currentBiz.bizid);
        notificationDetails.putString(BIZNAME_STR,activity.currentBiz.bizname);
        notificationDetails.putString(EVENT_STR,event);
        notificationDetails.putString(UID,EasyLoginManager.getInstance().getUserUId(activity.getApplicationContext()));

        // The bdid key is added only when every link of this chain is non-null; otherwise the
        // bundle has no BDID entry.
        if(activity.bizParser!=null && activity.bizParser.jsonBizAsync!=null &&
                activity.bizParser.jsonBizAsync.belrodor!=null && activity.bizParser.jsonBizAsync.belrodor.bdid!=null) {
            notificationDetails.putString(BDID, activity.bizParser.jsonBizAsync.belrodor.bdid);
        }

        if (mGeofenceList==null) {
            mGeofenceList = new ArrayList<>();
        }
        Geofence.Builder geoBuilder = new Geofence.Builder();

        // The biz id is the request ID, so registering the same business again replaces its
        // existing fence, and removeGeofences must be given this same id.
        geoBuilder.setRequestId(activity.currentBiz.bizid);
        if (event.equalsIgnoreCase(BIZ_VIEW)) {
            // one week
            geoBuilder.setExpirationDuration(604800000L);
            // The receiver gets "geofence2" for biz-view fences and "geofence" for all others.
            notificationDetails.putString("action","geofence2");
        }
        else {
            // six hours
            geoBuilder.setExpirationDuration(21600000L);
            notificationDetails.putString("action","geofence");
        }

        // Worked example: for BIZ_VIEW with pointradius "60", the start of 35 rises to 60; for
        // INTERNAL with "60", the radius stays at 100, because the server value is smaller.
        int geofenceRadius = MIN_RADIUS;
        if (event.equalsIgnoreCase(BIZ_VIEW)) {
            geofenceRadius = MIN_RADIUS_BIZ_VIEW;
        }
        if (activity!=null && activity.bizParser!=null && activity.bizParser.jsonRoot!=null && activity.bizParser.jsonRoot.belrodor!=null
                && activity.bizParser.jsonRoot.belrodor.position!=null
                && activity.bizParser.jsonRoot.belrodor.position.pointradius!=null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric pointradius.
            int server_geofenceRadius = Integer.parseInt(activity.bizParser.jsonRoot.belrodor.position.pointradius);
            if (geofenceRadius<server_geofenceRadius) {
                geofenceRadius = server_geofenceRadius;
            }
        }

        Trace.i(LOG_TAG,"ACTION:"+notificationDetails.getString("action")+",geofenceRadius:"+geofenceRadius+",lat:"+activity.currentBiz.getLatFloat()+",lng:"+activity.currentBiz.getLngFloat());

        // A loitering delay of 120000 ms, or two minutes, matches the 120 seconds stored under
        // DWELL_TIME just below; a dwell transition fires only after the device has stayed inside
        // that long.
        geoBuilder.setLoiteringDelay(120000)
                .setCircularRegion(activity.currentBiz.getLatFloat(), activity.currentBiz.getLngFloat(), geofenceRadius);

        notificationDetails.putString(DWELL_TIME, Integer.toString(120));
        notificationDetails.putString(GEOFENCE_RADIUS, Integer.toString(geofenceRadius));

        Trace.i(LOG_TAG, "event:" + event);
        // Only INTERNAL fences also report entering; every other event reports only dwell.
        if (event.equalsIgnoreCase(INTERNAL))
            geoBuilder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL | Geofence.GEOFENCE_TRANSITION_ENTER);
        else
            geoBuilder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL);
        mGeofenceList.clear();
        mGeofenceList.add(geoBuilder.build());
        // Registration goes through the availability check first, so nothing is added on devices
        // without Play Services.
        setClientApi();
    }

    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // INITIAL_TRIGGER_DWELL makes a device already inside the circle at registration produce a
        // dwell event once the loitering delay passes.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    /**
     * Needs activity to be set; setClientApi passes the notificationDetails field. Only
     * fine-location permission is checked here, and if it is missing the method returns silently.
     * Success and failure are only logged.
     */
    public void addGeofencesToApi(Bundle notificationDetails) {

        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The client is fetched fresh on every call and overwrites the field.
            mGeofencingClient = LocationServices.getGeofencingClient(activity);
            mGeofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent(activity, notificationDetails))
                    .addOnSuccessListener(v -> Trace.i(LOG_TAG, "geofence success"))
                    .addOnFailureListener(e -> Trace.e(LOG_TAG, "geofence Error: " + e.getMessage()));
        }
    }


    /**
     * When Play Services is unavailable, only a log line is written and no geofence is registered.
     */
    public void setClientApi() {
        Trace.i(LOG_TAG,"setClientApi");
        int response = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable((Context)activity);
        if (response != ConnectionResult.SUCCESS) {
            Trace.i(LOG_TAG, "Your Device doesn't support Google Play Services.");
        } else {
            addGeofencesToApi(this.notificationDetails);
        }
    }


    /**
     * Removes the fence whose request ID equals uid. Since createGeofences uses the biz id as the
     * request ID, that is the value that matches.
     */
    public void removeGeofences(final Context context, final String uid) {

        int response = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (response != ConnectionResult.SUCCESS) {
            Trace.i(LOG_TAG, "Your Device doesn't support Google Play Services.");
        } else {

            List<String> uidList= new ArrayList<>();
            uidList.add(uid);

            GeofencingClient mGeofencingClient = LocationServices.getGeofencingClient(context);
            mGeofencingClient.removeGeofences(uidList)
                    .addOnSuccessListener(v -> {
                        Trace.i(LOG_TAG, "removeGeofences success");
                    }).addOnFailureListener(e -> {
                        Trace.i(LOG_TAG, "removeGeofences fail");
            });
        }
    }

    private PendingIntent getGeofencePendingIntent(Activity activity, Bundle notificationDetails) {


        Intent intent = new Intent(activity, GeofenceBroadcastReceiver.class);
        intent.putExtras(notificationDetails);
        // distinct data per business so each geofence gets its own PendingIntent
        intent.setData(Uri.parse("content://easy.co.il.easy3.provider/geofence?bizid="+notificationDetails.getString(BIZID_STR)));

        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent matching this Intent, so the new
        // extras are delivered. From Android 12 a PendingIntent must declare mutability, and
        // location services need a mutable one to fill in the geofence event.
        return PendingIntent.getBroadcast(activity, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
    }
}
