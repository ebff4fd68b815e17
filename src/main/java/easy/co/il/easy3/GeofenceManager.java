/*
 * Registers one circular geofence around a BelroDorActivity's current business with the device
 * location service, and removes it again by business ID. It is a process-wide singleton whose
 * fields hold the latest activity, a one-element geofence list and a bundle of notification
 * details. createGeofences fills these fields, setClientApi checks for Google Play services, and
 * addGeofencesToApi submits the request. The details bundle travels as extras on a broadcast
 * pending intent to GeofenceBroadcastReceiver, which reads the same key constants declared here.
 * Each call replaces the earlier state, so only the last business stays in the list.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class GeofenceManager {

    /**
     * Cleared and refilled with a single geofence on each createGeofences call.
     */
    ArrayList<Geofence> mGeofenceList;

    PendingIntent mGeofencePendingIntent;

    private static final String LOG_TAG = GeofenceManager.class.getSimpleName();
    BelroDorActivity activity;
     public static final String BIZID_STR = "bizid";
     public static final String BIZNAME_STR = "bizname";
    public static final String UID = "uid";
    public static final String BDID = "bdid";
    public static final String ACTION_TYPE = "action-type";
    public static final String BIZ_VIEW = "biz-view";
    public static final String DWELL = "dwell";
    public static final String ENTER = "enter";
    public static final String EXIT = "exit";
    public static final String GEOFENCE_SCHEME = "geofence://";
    public static final String SHOW_NOTIFICATION = "show-notification";
    public static final String GEOFENCE_RADIUS = "georadius";
    public static final String DWELL_TIME = "dwelltime";
    public static final String EVENT_STR = "event";
    public static final String EVENTGROUP_STR = "eventgroup";
    public static final String NOTIFICATION_TRIGGER_STR = "notificationtrigger";
    public static final String TITLE_STR = "title";
    public static final String INTERNAL = "internal";
    public static final String SUBTITLE_STR = "subtitle";
    public static final String ALLOW_SOUND_STR = "allowsound";
    public static final String EXTERNAL = "external";
    public static final String GENERAL = "general";
    /**
     * Extras for the broadcast intent, rebuilt on each createGeofences call.
     */
    Bundle notificationDetails;
    public final int MIN_RADIUS = 100;
    public final int MIN_RADIUS_BIZ_VIEW = 35;

    private static GeofenceManager instance = null;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized GeofenceManager getInstance() {
        if (instance == null) {
            instance = new GeofenceManager();
        }
        return instance;
    }

    public void createGeofences(BelroDorActivity activity, String event) {
        Trace.i(LOG_TAG, "createGeofences: event:" + event);
        if (activity == null) {
            return;
        }
        // Without background location permission, nothing is stored or registered.
        if (!AppTools.isBackgroundLocationPermitted(activity.getApplicationContext())) {
            return;
        }
        Trace.i(LOG_TAG, "createGeofences - permitted");
        this.activity = activity;
        notificationDetails = new Bundle();
        notificationDetails.putString(BIZID_STR, this.activity.currentBiz.bizid);
        notificationDetails.putString(BIZNAME_STR, this.activity.currentBiz.bizname);
        notificationDetails.putString(EVENT_STR, event);
        String userUId = EasyLoginManager.getInstance().getUserUId(this.activity.getApplicationContext());
        notificationDetails.putString(UID, userUId);
        // The bdid key is added only when every link of the parsed chain down to it is present.
        if (this.activity.bizParser != null && this.activity.bizParser.jsonBizAsync != null && this.activity.bizParser.jsonBizAsync.belrodor != null && this.activity.bizParser.jsonBizAsync.belrodor.bdid != null) {
            notificationDetails.putString("bdid", this.activity.bizParser.jsonBizAsync.belrodor.bdid);
        }

        if (mGeofenceList == null) {
            mGeofenceList = new ArrayList<Geofence>();
        }

        Geofence.Builder builder = new Geofence.Builder();
        int dwellTime = 2 * 60 * 1000; //2 minutes
        // The business ID serves as the request ID, which is what GeofenceBroadcastReceiver
        // matches and removeGeofences removes by.
        builder.setRequestId(this.activity.currentBiz.bizid);
        // Business-view geofences last one week and carry action "geofence2"; every other event
        // lasts six hours with action "geofence". The event is compared without case and must not
        // be null.
        if (event.equalsIgnoreCase(BIZ_VIEW)) {
            builder.setExpirationDuration(7 * 24 * 60 * 60 * 1000); //1 week
            notificationDetails.putString("action", "geofence2");
        } else {
            builder.setExpirationDuration(6 * 3600 * 1000); //6 hours
            notificationDetails.putString("action", "geofence");
        }

        // The radius starts at 100 m, or 35 m for business views, and is raised to the business's
        // parsed point radius when that is larger. A stored 250 gives 250, while a stored 20 keeps
        // 35 or 100. A non-numeric stored value makes parseInt throw.
        int geofenceRadius = 100; // 100 meters
        if (event.equalsIgnoreCase(BIZ_VIEW)) {
            geofenceRadius = MIN_RADIUS_BIZ_VIEW;
        }
        if (this.activity != null && this.activity instanceof BelroDorActivity) {
            if (this.activity.bizParser != null && this.activity.bizParser.jsonRoot != null
                    && this.activity.bizParser.jsonRoot.belrodor != null &&
                    this.activity.bizParser.jsonRoot.belrodor.position != null &&
                    this.activity.bizParser.jsonRoot.belrodor.position.pointradius != null) {
                int currentRadius = Integer.parseInt(this.activity.bizParser.jsonRoot.belrodor.position.pointradius);
                if (geofenceRadius < currentRadius) {
                    geofenceRadius = currentRadius;
                }
            }
        }
        Trace.i(LOG_TAG, "ACTION:" + notificationDetails.getString("action") + ",geofenceRadius:" + geofenceRadius + ",lat:" + this.activity.currentBiz.getLatFloat() + ",lng:" + this.activity.currentBiz.getLngFloat());

        // Dwell transitions fire after two minutes inside the region; the same figure goes into
        // the extras in seconds, as 120.
        builder.setLoiteringDelay(dwellTime).setCircularRegion(this.activity.currentBiz.getLatFloat(),
                this.activity.currentBiz.getLngFloat(), geofenceRadius);
        notificationDetails.putString(DWELL_TIME, Integer.toString(dwellTime / 1000)); //in seconds
        notificationDetails.putString(GEOFENCE_RADIUS, Integer.toString(geofenceRadius));

        Trace.i(LOG_TAG, "event:" + event);
        // Internal events fire on entering and on dwelling; all others fire only on dwelling.
        if (event.equalsIgnoreCase(INTERNAL)) {
            builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                    Geofence.GEOFENCE_TRANSITION_DWELL);
        } else {
            builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL);
        }
        mGeofenceList.clear();
        mGeofenceList.add(builder.build());
        setClientApi();
    }

    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_DWELL, a device already inside the region reports a dwell rather
        // than an immediate enter.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    /**
     * Needs an earlier createGeofences call, since it uses the stored activity and list. Without
     * fine location permission it returns silently, and success or failure is only logged.
     */
    public void addGeofencesToApi(final Bundle notificationDetails) {
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mGeofencingClient = LocationServices.getGeofencingClient(activity);
        mGeofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent(activity, notificationDetails))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Trace.i(LOG_TAG, "geofence success");
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Trace.e(LOG_TAG, "geofence Error: " + e.getMessage());
            }
        });
    }

    private GeofencingClient mGeofencingClient;


    public void setClientApi() {
        Trace.i(LOG_TAG, "setClientApi");
        // Without Google Play services no geofence is added, but the stored list and details stay
        // set.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            addGeofencesToApi(notificationDetails);
        } else {
            Trace.i(LOG_TAG, "Your Device doesn't support Google Play Services.");
        }
    }

    /**
     * Works from any context and doesn't depend on the stored activity, so the receiver can call
     * it; the result is only logged.
     */
    public void removeGeofences(Context context, String bizid) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            List<String> removeList = new ArrayList<>();
            removeList.add(bizid);
            GeofencingClient client = LocationServices.getGeofencingClient(context);
            client.removeGeofences(removeList).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Trace.i(LOG_TAG, "removeGeofences success");
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Trace.i(LOG_TAG, "removeGeofences fail");
                }
            });
        } else {
            Trace.i(LOG_TAG, "Your Device doesn't support Google Play Services.");
        }
    }

    /**
     * The data URI varies with the business ID, so PendingIntent matching treats intents for
     * different businesses as distinct despite the fixed request code 2. FLAG_CANCEL_CURRENT drops
     * an earlier matching pending intent so the new extras are used.
     */
    private PendingIntent getGeofencePendingIntent(Activity activity, Bundle notificationDetails) {
        Trace.d(LOG_TAG, "getGeofencePendingIntent");
        Intent intent = new Intent(activity, GeofenceBroadcastReceiver.class);
        intent.putExtras(notificationDetails);
        Uri uri = Uri.parse("content://easy.co.il.easy3.provider/geofence?bizid="
                + notificationDetails.getString(BIZID_STR));
        intent.setData(uri);
        PendingIntent serviceIntent = PendingIntent.getBroadcast(activity, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return serviceIntent;
    }
}
