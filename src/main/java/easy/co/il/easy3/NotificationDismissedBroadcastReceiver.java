/*
 * Reacts to a notification being dismissed. Each broadcast first schedules a delayed background
 * job that carries the notification id, then records an analytics event. Personal dismissals log a
 * photo-upload type when the action extra is "uploadpic", and a bare dismissed action otherwise.
 * Group dismissals log a default type merged with the JSON payload the intent carries.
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

import java.util.Random;

public class NotificationDismissedBroadcastReceiver extends BroadcastReceiver
{
	private final String LOG_TAG = NotificationDismissedBroadcastReceiver.class.getSimpleName();

	public static final String GROUP_NOTIFICATION_DISMISSED = "easy.co.il.easy3.custom.intent.action.GROUP_NOTIFICATION_DISMISSED";
	public static final String PERSONAL_NOTIFICATION_DISMISSED = "easy.co.il.easy3.custom.intent.action.PERSONAL_NOTIFICATION_DISMISSED";

	/**
	 * Job delay bounds in milliseconds: the job runs no sooner than 1 s and no later than 10 s
	 * after it is scheduled.
	 */
	public final int MIN_DELAY = 1000;
	public final int MAX_DELAY = 10000;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		scheduleJob(context, intent.getStringExtra("notificationid"));

		String action = null;

		// Personal notification
		if(intent.getAction().equalsIgnoreCase(PERSONAL_NOTIFICATION_DISMISSED))
		{
			// Get the action
			action = intent.getStringExtra("action");

			// Only an action extra equal to "uploadpic", in any letter case, gets the two-field
			// event; a missing or different action falls through to the single pair.
			if(action != null
				&& action.equalsIgnoreCase("uploadpic"))
			{
				String[] mixKeys = {"notification-type", "action"};
				String[] mixVals = {"photo-upload", "dismissed"};

				Analytics.getInstance(context).sendMixPanelArrays("notification", mixKeys, mixVals);
			}
			else
				Analytics.getInstance(context).sendMixPanelPair("notification", "action", "dismissed");
		}

		// Group notification
		if(intent.getAction().equalsIgnoreCase(GROUP_NOTIFICATION_DISMISSED))
		{
			String[] mixKeys = {"notification-type", "action"};
			String[] mixVals = {"default", "dismissed"};

			// This is null when the intent lacks the extra, and it is handed on as is to be merged
			// with the keys and values.
			String mixpanelPayloadJson = intent.getStringExtra("mixpanelpayload");

			Analytics.getInstance(context).mixpanelAttachArrays("notification", mixpanelPayloadJson, mixKeys, mixVals);
		}
	}

	/**
	 * Schedule a job reporting the dismissed notification, by offloading the task to the job scheduler.
	 */
	public void scheduleJob(Context context, String notificationid)
	{
		// JobInfo objects can only be constructed with a ComponentName (wrapper for service name)
		ComponentName serviceName = new ComponentName(context, EasyJobService.class);

		// Below API 21 this branch is skipped, so those devices schedule nothing and only the
		// analytics run.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			if(jobScheduler == null) return;

			// JobScheduler replaces a pending job that has the same ID, so a random ID keeps
			// separate dismissals from normally overwriting each other.
			int jobID = new Random().nextInt();
			JobInfo.Builder builder = new JobInfo.Builder(jobID, serviceName);

			builder.setMinimumLatency(MIN_DELAY);
			builder.setOverrideDeadline(MAX_DELAY);

			PersistableBundle bundle = new PersistableBundle();
			bundle.putString("action", "notification");
			bundle.putInt("user-action", 4);
			bundle.putString("notificationid", notificationid);

			builder.setExtras(bundle);

			jobScheduler.schedule(builder.build());
		}
	}
}
