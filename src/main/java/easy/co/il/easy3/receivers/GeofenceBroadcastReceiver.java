/*
 * Handles geofence broadcasts. onReceive hands each intent to scheduleGeofenceJob, which decodes
 * the GeofencingEvent and goes on only when it has a triggering location and one of its triggering
 * geofences has the request ID given in the intent's bizid extra. It then schedules a one-shot
 * JobScheduler job for EasyJobService. The job carries the fix's coordinates, accuracy and
 * local-time timestamp, plus the intent's action, bizid, action-type, georadius and dwelltime
 * extras. Once the job is scheduled, the geofences for that bizid are removed through
 * GeofenceManager.
 */
package easy.co.il.easy3.receivers;

import app.ui.AppLogger;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import easy.co.il.easy3.services.EasyJobService;

import app.core.GeofenceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = GeofenceBroadcastReceiver.class.getSimpleName();

    /**
     * Earliest start of each scheduled job, in ms after scheduling.
     */
    public final int minLatencyMillis = 1000;
    /**
     * Latest start: 1000 * 60 * 10 = 600,000 ms (ten minutes). After this, JobScheduler runs the
     * job even if other conditions are not met.
     */
    public final int deadlineMillis = 1000 * 60 * 10;


    /**
     * Scans the list in order and stops at the first request ID equal to id, ignoring case. An
     * empty list or a null id gives false, because equalsIgnoreCase(null) is false.
     */
    private boolean containsGeofenceId(List geofences, String id)
    {
        boolean contains = false;

        for (int i=0; i<geofences.size(); i++)
        {
            if (((Geofence)geofences.get(i)).getRequestId().equalsIgnoreCase(id)){
                contains = true;
                break;
            }
        }

        return contains;
    }


    public void scheduleGeofenceJob(Context context, Intent intent) {
        JobScheduler scheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // With no scheduler the broadcast is dropped and the geofence stays registered, since
        // removal happens only at the end.
        if (scheduler == null)
            return;

        ComponentName serviceComponent = new ComponentName(context, EasyJobService.class);
        Random rand = new Random();
        // Each broadcast gets its own random job ID instead of sharing one fixed ID.
        int jobId = rand.nextInt();
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        builder.setMinimumLatency(minLatencyMillis);
        builder.setOverrideDeadline(deadlineMillis);

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // Without a location, the method returns before scheduling, so no job is queued and the
        // geofence is not removed.
        if (geofencingEvent.getTriggeringLocation() == null)
            return;

        // Events whose triggering fences don't include this intent's bizid are ignored in the same
        // way.
        if (!containsGeofenceId(geofencingEvent.getTriggeringGeofences(), intent.getStringExtra("bizid")))
            return;

        AppLogger.logDebug(TAG,"location:" + geofencingEvent.getTriggeringLocation().getLatitude()+","+geofencingEvent.getTriggeringLocation().getLongitude());


        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("action", intent.getStringExtra("action"));
        bundle.putString("lat", String.valueOf(geofencingEvent.getTriggeringLocation().getLatitude()));
        bundle.putString("lng", String.valueOf(geofencingEvent.getTriggeringLocation().getLongitude()));
        bundle.putString("accuracy", String.valueOf(geofencingEvent.getTriggeringLocation().getAccuracy()));
        bundle.putString("datetime", String.valueOf(geofencingEvent.getTriggeringLocation().getTime()));
        bundle.putString("bizid",intent.getStringExtra("bizid"));

        bundle.putString("action-type",intent.getStringExtra("action-type"));
        bundle.putString("georadius",intent.getStringExtra("georadius"));
        bundle.putString("dwelltime",intent.getStringExtra("dwelltime"));


        long millitime = geofencingEvent.getTriggeringLocation().getTime();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date myDate = new Date(millitime);
        // The formatter uses the zone set last, so the string shows device-local time. Replacing
        // the space gives yyyy-MM-ddTHH:mm:ss.SSS, with no zone offset.
        formatter.setTimeZone(TimeZone.getDefault());
        String date = formatter.format(myDate).replace(" ", "T");

        // Replaces the epoch-millisecond string stored under datetime earlier, so the job receives
        // only the formatted form.
        bundle.putString("datetime",date);
        builder.setExtras(bundle);

        // Geofence removal follows only after this call; every early return above skips both.
        scheduler.schedule(builder.build());

        // remove geofence
        GeofenceManager.getInstance().removeGeofences(context, intent.getStringExtra("bizid"));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scheduleGeofenceJob(context, intent);
    }
}
