/*
 * Runs background jobs that report events to the server according to the job's "action" extra.
 * Location and geofence actions send a users-log request; a notification action sends the user's
 * response to a notification. Every request is fired asynchronously, and onStartJob returns false,
 * which per the JobService contract marks the work as already finished.
 */
package easy.co.il.easy3;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.HashMap;

/**
 * Our job will be executed by the JobScheduler service.
 * When JobScheduler decides that conditions are right for our
 * job to be run, it will call the {@link #onStartJob(JobParameters)} method,
 * with the {@link EasyJobService} as the receiver object.
 *
 */
public class EasyJobService extends JobService {
    private final String LOG_TAG = EasyJobService.class.getSimpleName();


    @Override
    public boolean onStartJob(JobParameters params) {
        Trace.i(LOG_TAG,"onStartJob");

        // A missing action ends the job without doing anything. Every later branch compares this
        // string, matching case-insensitively.
        if(params.getExtras().getString("action")==null) {
            return false;
        }

        if(params.getExtras().getString("action").equalsIgnoreCase("location")
                || params.getExtras().getString("action").equalsIgnoreCase("geofence")
                || params.getExtras().getString("action").equalsIgnoreCase("geofence2")) {
            HashMap<String, String> params1 = new HashMap<String, String>();
            params1.put("action", params.getExtras().getString("action"));
            params1.put("lat", params.getExtras().getString("lat"));
            params1.put("lng", params.getExtras().getString("lng"));
            // Optional fields are sent only when non-empty. lat, lng and datetime are always put
            // in the map, even when their extras are absent.
            if(!params.getExtras().getString("rad","").equalsIgnoreCase(""))
                params1.put("rad", params.getExtras().getString("rad",""));
            if(!params.getExtras().getString("accuracy","").equalsIgnoreCase(""))
                params1.put("accuracy", params.getExtras().getString("accuracy",""));
            if(!params.getExtras().getString("dwelltime","").equalsIgnoreCase(""))
                params1.put("dwelltime", params.getExtras().getString("dwelltime",""));
            if(!params.getExtras().getString("georadius","").equalsIgnoreCase(""))
                params1.put("georadius", params.getExtras().getString("georadius",""));
            params1.put("datetime", params.getExtras().getString("datetime"));
            String bizid = params.getExtras().getString("bizid","");
            if(!bizid.equalsIgnoreCase("")) {
                params1.put("bizid", bizid);
            }
            AppTools.sendRequestAsync(AppTools.generateUsersLogURL(getApplicationContext(),params1));
        }

        // Builds the notification action URL from the stored user id, the user-action int (0 when
        // the extra is absent) and the notification id.
        if(params.getExtras().getString("action").equalsIgnoreCase("notification")) {
            String action_uri = AppTools.generateNotificationActionURL(EasyLoginManager.getInstance().getUserUId(getApplicationContext()), params.getExtras().getInt("user-action"), params.getExtras().getString("notificationid"));
            Trace.i(LOG_TAG, action_uri);
            AppTools.sendRequestAsync(action_uri);
        }

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Trace.i(LOG_TAG,"onStopJob");
        // Returning false asks the scheduler not to retry the job after an interruption.
        return false;
    }

}
