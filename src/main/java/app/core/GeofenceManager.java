/*
 * Registers one circular geofence around the business currently shown by an activity and removes
 * geofences by request id, using Play services location. createGeofences fills the shared extras
 * Bundle, builds the single fence into the geofences list and calls setClientApi. setClientApi
 * checks Play services availability and then calls addGeofences, which sends the request with a
 * broadcast PendingIntent carrying those extras. activity, extras and geofences are instance state
 * on the singleton, so setClientApi and addGeofences rely on createGeofences having run first.
 */
package app.core;

import app.ui.AppLogger;
import app.ui.AppTools;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import easy.co.il.easy3.features.login.LoginManager;
import easy.co.il.easy3.receivers.GeofenceBroadcastReceiver;
import easy.co.il.easy3.screens.belrodor.BelroDorActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

public class GeofenceManager {

    private static final String LOG_TAG = "i";
    /**
     * Lazily created, process-wide instance, returned by getInstance.
     */
    private static GeofenceManager instance = null;
    /**
     * Set by createGeofences; setClientApi and addGeofences later use it as their Context.
     */
    public BelroDorActivity activity;
    private GeofencingClient geofencingClient;

    /**
     * After createGeofences it holds exactly one Geofence, because the list is cleared before each
     * add.
     */
    public ArrayList geofences;
    public final int defaultRadius = 100; // meters
    public final int bizViewRadius = 35;   //meters


    public static final String BIZID_STR        = "bizid";
    public static final String BIZNAME_STR      = "bizname";
    public static final String EVENT_STR        = "event";
    public static final String GENERAL          = "general";
    public static final String BDID             = "bdid";
    public static final String ENTER            = "enter";
    public static final String UID              = "uid";
    public static final String ACTION_TYPE      = "action-type";
    public static final String DWELL_TIME       = "dwelltime";
    public static final String GEOFENCE_RADIUS  = "georadius";

    public static final String BIZ_VIEW         = "biz-view";
    public static final String INTERNAL = "internal";
    public static final String EXTERNAL = "external";

    /**
     * Built by createGeofences and becomes the extras of the broadcast intent delivered when the
     * fence triggers.
     */
    public Bundle extras;

    private GeofenceManager() {
    }

    public static synchronized GeofenceManager getInstance() {
        if (instance == null)
            instance = new GeofenceManager();

        return instance;
    }

    /**
     * The data URI carries the bizid, so intents for different businesses are not equal and each
     * gets its own PendingIntent despite the shared request code 2. For the same bizid,
     * FLAG_CANCEL_CURRENT replaces the earlier one together with its extras.
     */
    private PendingIntent createPendingIntent(Activity activity, Bundle data) {
        Intent intent = new Intent(activity, GeofenceBroadcastReceiver.class);
        intent.putExtras(data);
        intent.setData(Uri.parse("content://easy.co.il.easy3.provider/geofence?bizid=" + data.getString(BIZID_STR)));
        // Mutable: the location service fills in the transition, the fences and the location.
        return PendingIntent.getBroadcast (activity, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    private GeofencingRequest buildGeofencingRequest () {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // If the device is already inside the fence when it is registered, a dwell event fires
        // after the loitering delay instead of an immediate enter.
        builder.setInitialTrigger (GeofencingRequest.INITIAL_TRIGGER_DWELL);  // initial trigger: dwell
        builder.addGeofences(geofences);
        return builder.build();
    }

    /**
     * Returns silently, registering nothing, when activity is null or background location is not
     * permitted.
     */
    public void createGeofences(BelroDorActivity activity, String event) {
        AppLogger.logWarning (LOG_TAG, "createGeofences: event:" + event);

        if (activity == null || !AppTools.isBackgroundLocationPermitted(activity.getApplicationContext())) {
            return;
        }
        AppLogger.logWarning (LOG_TAG, "createGeofences - permitted");

        this.activity = activity;
        extras = new Bundle();
        extras.putString(GeofenceManager.BIZID_STR, this.activity.currentBiz.bizid);
        extras.putString(GeofenceManager.BIZNAME_STR, this.activity.currentBiz.bizname);
        extras.putString(GeofenceManager.EVENT_STR, event);
        extras.putString(GeofenceManager.UID, LoginManager.INSTANCE.getUid(this.activity.getApplicationContext()));
        if (this.activity.getBdid() != null) {
            extras.putString(GeofenceManager.BDID, this.activity.getBdid());
        }

        // Created on the first call and reused afterwards.
        if (geofences == null)
            geofences = new ArrayList();

        Geofence.Builder builder = new Geofence.Builder();
        // The bizid doubles as the request id, which removeGeofences takes to unregister this
        // fence.
        builder.setRequestId(this.activity.currentBiz.bizid);

        // biz-view fences expire after 604,800,000 ms (7 days); every other event gets 21,600,000
        // ms (6 hours). The action extra marks which of the two kinds fired.
        if (event.equalsIgnoreCase(BIZ_VIEW)) {
            builder.setExpirationDuration (1000 * 60 * 60 * 24 * 7);  // once a week
            extras.putString("action", "geofence2");
        }
        else {
            builder.setExpirationDuration (1000 * 60 * 60 * 6);  // 6 hours
            extras.putString("action", "geofence");
        }

        // The base radius is 35 m for biz-view and 100 m otherwise, and the activity's point
        // radius can only enlarge it. For example, "150" gives 150 m, while "20" keeps 35 or 100.
        // A non-numeric value makes parseInt throw NumberFormatException.
        int geofenceRadius = event.equalsIgnoreCase(BIZ_VIEW) ? bizViewRadius : defaultRadius;
        if (this.activity != null) {
            String pointRad = this.activity.getPointRadius ();
            if (pointRad != null) {
                int radius = Integer.parseInt(pointRad);
                if (geofenceRadius < radius)
                    geofenceRadius = radius;
            }
        }

        AppLogger.logWarning (LOG_TAG, "ACTION:"+extras.getString("action") + ",geofenceRadius:"+geofenceRadius +
                ",lat:"+this.activity.currentBiz.getLatFloat() + ",lng:" + this.activity.currentBiz.getLngFloat());

        // 120000 ms matches the 120 seconds written to the DWELL_TIME extra just below, so the
        // receiver sees the same dwell time that was requested.
        builder.setLoiteringDelay (120000);  // loitering delay: 2 minutes
        builder.setCircularRegion  (this.activity.currentBiz.getLatFloat(), this.activity.currentBiz.getLngFloat(), geofenceRadius);

        extras.putString(GeofenceManager.DWELL_TIME, Integer.toString(120));
        extras.putString(GeofenceManager.GEOFENCE_RADIUS, Integer.toString(geofenceRadius));

        AppLogger.logWarning (LOG_TAG, "event:" + event);
        // Only "internal" also listens for enter; every other event, biz-view and external
        // included, triggers on dwell alone.
        if (event.equalsIgnoreCase(INTERNAL)) {
            builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_DWELL);  // transitions: enter and dwell
        } else {
            builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL);  // transitions: dwell
        }

        // Only the current business's fence goes into the request; earlier fences are not sent
        // again.
        geofences.clear();
        geofences.add(builder.build());

        setClientApi ();
    }

    /**
     * Removes the geofence with the given request id.
     */
    public void removeGeofences (Context context, String requestId) {
        int apiAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (apiAvailable == ConnectionResult.SUCCESS) {
            List<String> lst = new ArrayList<String>();
            lst.add(requestId);
            LocationServices.getGeofencingClient(context).removeGeofences(lst)
                    .addOnSuccessListener(result -> {
                        onRemoveGeofencesSuccess(result);
                    })
                    .addOnFailureListener(e -> {
                        onRemoveGeofencesError(e);
                    });
        } else {
            AppLogger.logWarning (LOG_TAG, "Your Device doesn't support Google Play Services.");
        }
    }

    private static void onGeofenceSuccess (Void result) {
        AppLogger.logWarning (LOG_TAG, "geofence success");
    }

    private static void onGeofenceError (Exception e) {
        AppLogger.logInfo (LOG_TAG, "geofence Error: " + e.getMessage());
    }

    private static void onRemoveGeofencesSuccess (Void result) {
        AppLogger.logWarning (LOG_TAG, "removeGeofences success");
    }

    private static void onRemoveGeofencesError (Exception e) {
        AppLogger.logWarning (LOG_TAG, "removeGeofences fail");
    }


    /**
     * Uses activity as its Context, so createGeofences must have set it first.
     */
    public void setClientApi () {
        AppLogger.logWarning (LOG_TAG, "setClientApi");

        // Check if google play services is available or not
        int apiAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (apiAvailable == ConnectionResult.SUCCESS) {
            addGeofences (extras);
        }
        else {
            AppLogger.logWarning (LOG_TAG, "Your Device doesn't support Google Play Services.");
        }
    }


    /**
     * Registers the fences in geofences with bundle as the trigger extras, and silently skips this
     * when fine location is not granted. Success and failure are only logged.
     */
    public void addGeofences (Bundle bundle) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            geofencingClient = LocationServices.getGeofencingClient(activity);
            geofencingClient.addGeofences (buildGeofencingRequest(), createPendingIntent (activity, bundle))
                    .addOnSuccessListener (result -> GeofenceManager.onGeofenceSuccess (result))
                    .addOnFailureListener (e -> GeofenceManager.onGeofenceError (e));
        }
    }

}
