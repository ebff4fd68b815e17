/*
 * Receives geofence transition broadcasts sent through GeofenceManager's pending intent and turns
 * each matching one into a one-off job for EasyJobService. onReceive hands straight to
 * scheduleJob, which first checks that the trigger belongs to the business ID carried in the
 * intent. It then copies the trigger location and the geofence settings into the job extras and
 * schedules the job. Finally it removes that business's geofence through GeofenceManager.
 */
package easy.co.il.easy3;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    public static final String GEOFENCE_ACTION = "easy.geofenceaction";
    private final String LOG_TAG = GeofenceBroadcastReceiver.class.getSimpleName();
    /**
     * The job may start no sooner than 1 second after scheduling and must run within 10 minutes.
     */
    public final int MIN_DELAY = 1000; //1 sec
    public final int MAX_DELAY = 10 * 60000; //10 minutes

    public GeofenceBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Trace.d(LOG_TAG, "onReceive");
        scheduleJob(context, intent);
    }

    public void scheduleJob(Context context, Intent intent) {
        // JobScheduler exists from API 21, so older versions schedule nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        JobScheduler mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (mJobScheduler == null) {
            return;
        }
        ComponentName mServiceComponent = new ComponentName(context, EasyJobService.class);
        // A random job ID keeps this job from replacing another pending job that has a fixed ID.
        int mJobId = new Random().nextInt();

        JobInfo.Builder builder = new JobInfo.Builder(mJobId, mServiceComponent);
        builder.setMinimumLatency(MIN_DELAY);
        builder.setOverrideDeadline(MAX_DELAY);

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // Events without a triggering location, or whose geofences don't include this business ID,
        // are dropped and the geofence is left in place.
        if (geofencingEvent.getTriggeringLocation() == null) {
            return;
        }
        if (!matchBizID(geofencingEvent.getTriggeringGeofences(), intent.getStringExtra(GeofenceManager.BIZID_STR))) {
            return;
        }
        Trace.d(LOG_TAG, "location:" + geofencingEvent.getTriggeringLocation().getLatitude() + "," + geofencingEvent.getTriggeringLocation().getLongitude());
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("action", intent.getStringExtra("action"));
        bundle.putString("lat", String.valueOf(geofencingEvent.getTriggeringLocation().getLatitude()));
        bundle.putString("lng", String.valueOf(geofencingEvent.getTriggeringLocation().getLongitude()));
        bundle.putString("accuracy", String.valueOf(geofencingEvent.getTriggeringLocation().getAccuracy()));
        bundle.putString("datetime", String.valueOf(geofencingEvent.getTriggeringLocation().getTime()));
        bundle.putString(GeofenceManager.BIZID_STR, intent.getStringExtra(GeofenceManager.BIZID_STR));
        bundle.putString(GeofenceManager.ACTION_TYPE, intent.getStringExtra(GeofenceManager.ACTION_TYPE));
        bundle.putString(GeofenceManager.GEOFENCE_RADIUS, intent.getStringExtra(GeofenceManager.GEOFENCE_RADIUS));
        bundle.putString(GeofenceManager.DWELL_TIME, intent.getStringExtra(GeofenceManager.DWELL_TIME));

        // The "datetime" extra, set above as raw epoch milliseconds, is replaced here by text in
        // the device's default time zone, shaped yyyy-MM-ddTHH:mm:ss.SSS.
        long datetime = geofencingEvent.getTriggeringLocation().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date createDate = new Date(datetime);
        sdf.setTimeZone(TimeZone.getDefault());
        bundle.putString("datetime", sdf.format(createDate).replace(" ", "T"));

        builder.setExtras(bundle);
        mJobScheduler.schedule(builder.build());
        // Removal runs after scheduling and is keyed by the same business ID that serves as the
        // geofence request ID.
        GeofenceManager.getInstance().removeGeofences(context, intent.getStringExtra(GeofenceManager.BIZID_STR));
    }

    /**
     * Searches, ignoring case, for a triggering geofence whose request ID equals bizid; it stops
     * at the first match and returns false for an empty list.
     */
    private boolean matchBizID(List<Geofence> triggeringGeofences, String
            bizid) {
        boolean ret = false;

        for (int i = 0; i < triggeringGeofences.size(); i++) {
            Geofence geofence = triggeringGeofences.get(i);
            if (geofence.getRequestId().equalsIgnoreCase(bizid)) {
                ret = true;
                break;
            }
        }
        return ret;
    }
}
