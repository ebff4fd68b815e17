/*
 * Handles notification-dismissal broadcasts. For every intent, onReceive first schedules a short
 * JobScheduler job for EasyJobService carrying action notification, user-action 4 and the intent's
 * notificationid. It then records an analytics event chosen by the intent's action. For the
 * personal-dismissal action, this is a photo-upload dismissal when the action extra is uploadpic
 * and a plain dismissal otherwise. For the group-dismissal action, it is a default dismissal
 * carrying the mixpanelpayload extra.
 */
package easy.co.il.easy3.receivers;

import app.ui.Analytics;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import easy.co.il.easy3.services.EasyJobService;

import java.util.Random;

public class NotificationDismissedBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = NotificationDismissedBroadcastReceiver.class.getSimpleName();

    public final int minLatencyMillis = 1000;
    /**
     * 1000 * 10 = 10,000 ms, so the dismissal job starts between 1 s and 10 s after scheduling.
     */
    public final int deadlineMillis = 1000 * 10;

    public static final String PERSONAL_NOTIFICATION_DISMISSED = "easy.co.il.easy3.custom.intent.action.PERSONAL_NOTIFICATION_DISMISSED";

    public static final String GROUP_NOTIFICATION_DISMISSED = "easy.co.il.easy3.custom.intent.action.GROUP_NOTIFICATION_DISMISSED";


    public void scheduleDismissJob(Context context, String notificationid) {
        JobScheduler scheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        if (scheduler == null)
            return;

        ComponentName serviceComponent = new ComponentName(context, EasyJobService.class);
        Random rand = new Random();
        // A random ID per dismissal keeps each broadcast's job separate.
        int jobId = rand.nextInt();
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        builder.setMinimumLatency(minLatencyMillis);
        builder.setOverrideDeadline(deadlineMillis);


        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("action", "notification");
        bundle.putInt("user-action", 4);
        bundle.putString("notificationid",notificationid);

        builder.setExtras(bundle);

        scheduler.schedule(builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Scheduled before any action check, so the job is queued even when the action matches
        // neither constant.
        scheduleDismissJob(context, intent.getStringExtra("notificationid"));

        if ((intent.getAction().equalsIgnoreCase(PERSONAL_NOTIFICATION_DISMISSED))){

            // The null check comes first, so a missing action extra falls through to the plain
            // dismissal event.
            if ((intent.getStringExtra("action") != null && intent.getStringExtra("action").equalsIgnoreCase("uploadpic"))) {
                String[] propNames = {"notification-type", "action"};
                String[] propValues = {"photo-upload", "dismissed"};
                Analytics.getInstance(context).trackMixpanelArrays("notification", propNames, propValues);
            }else {
                Analytics.getInstance(context).trackMixpanelProperty("notification", "action", "dismissed");
            }
        }


        // This is a separate if, not an else-if. The two action strings differ even ignoring case,
        // so at most one branch runs.
        if ((intent.getAction().equalsIgnoreCase(GROUP_NOTIFICATION_DISMISSED))){
            String props[] = {"notification-type","action"};
            String values[] = {"default","dismissed"};

            String notification = intent.getStringExtra("mixpanelpayload");

            Analytics.getInstance(context).trackMixpanelEventWithProps("notification", notification, props, values);
        }
    }
}
