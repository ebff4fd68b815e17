/*
 * Handles geofence transition intents, with the business data read from the intent's extras. On an
 * error it removes the geofences for the bizid and stops. On an exit transition it reports the
 * triggering coordinates through AppTools.webExitLink. If the app's process is in the foreground,
 * it broadcasts GEOFENCE_ACTION with the bizid and action and removes the geofences. Otherwise, on
 * exit only, it may post a notification and then removes the geofences, so a background enter
 * transition leaves them registered.
 */
package easy.co.il.easy3;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

public class GeofenceTransitionsIntentService extends IntentService {
    private final String LOG_TAG = GeofenceTransitionsIntentService.class.getSimpleName();
    /**
     * Action of the broadcast sent when the app is in the foreground.
     */
    public static final String GEOFENCE_ACTION = "easy.geofenceaction";
    public static final int NOTIFICATION_TYPE_GEOFENCE = 0;

    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Trace.i(LOG_TAG, "onHandleIntent");
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent.hasError()) {
            Trace.e(LOG_TAG, "Goefencing Error " + geofencingEvent.getErrorCode());
            GeofenceManager manager = GeofenceManager.getInstance();
            // The error path returns before any transition is handled.
            manager.removeGeofences(getApplicationContext(), intent.getStringExtra("bizid"));
            return;
        }
        if (geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT) {
            // The coordinates are sent as "lat,lng", for example 32.1 and 34.8 give "32.1,34.8".
            AppTools.webExitLink("geofence",
                    geofencingEvent.getTriggeringLocation().getLatitude()+","+geofencingEvent.getTriggeringLocation().getLongitude(),
                    "",
                    intent.getStringExtra("bizid"),
                    intent.getStringExtra("bdid"),
                    intent.getStringExtra("uid"));
        }
        // This branch runs for any transition type, enter as well as exit.
        if (applicationInForeground()) {
            Intent localIntent = new Intent(GEOFENCE_ACTION);
            localIntent.putExtra("bizid", intent.getStringExtra("bizid"));
            localIntent.putExtra("action",intent.getStringExtra("action"));
            sendBroadcast(localIntent);
            GeofenceManager manager = GeofenceManager.getInstance();
            manager.removeGeofences(getApplicationContext(), intent.getStringExtra("bizid"));
        } else {
            if (geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT) {
                // A missing show-notification extra counts as false, so no notification is posted.
                if (intent.getBooleanExtra("show-notification", false)) {
                    if (intent.getStringExtra("notificationtrigger") != null) {
                        // A trigger of "all" notifies for any event. Otherwise the event extra
                        // must equal the trigger, ignoring case, so trigger "exit" and event
                        // "EXIT" notify.
                        if (intent.getStringExtra("notificationtrigger").equalsIgnoreCase("all")) {
                            showNotification(intent.getExtras());
                        } else if (intent.getStringExtra("event").equalsIgnoreCase(intent.getStringExtra("notificationtrigger"))) {
                            showNotification(intent.getExtras());
                        }
                    }
                }
                // Exit removes the geofences whether or not a notification was shown.
                GeofenceManager manager = GeofenceManager.getInstance();
                manager.removeGeofences(getApplicationContext(), intent.getStringExtra("bizid"));
            }
        }
    }

    /**
     * The ID is incremented and then read, so each notification gets a new ID. It also serves as
     * the request code for both PendingIntents, so under FLAG_UPDATE_CURRENT one notification's
     * extras don't overwrite another's.
     */
    public void showNotification(Bundle bundle) {
        AppTools.incNotificationID(getApplicationContext());
        int notId = AppTools.getNotificationID(getApplicationContext());
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, Splash_Activity.class);
        // Reuses an existing Splash_Activity instead of stacking a new one, and clears any
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Add extras
        intent.putExtras(bundle);
        // Marks the launch as coming from a geofence notification.
        intent.putExtra("source", "geonotification");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notId /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationAlertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = "easy_channel_01";
        // The title's "$bizname$" placeholder is replaced with the bizname extra, so "Hi
        // $bizname$" with bizname "Cafe" becomes "Hi Cafe".
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark))
                .setContentTitle(bundle.getString("title").replace("$bizname$", intent.getStringExtra("bizname")))
                .setContentText(bundle.getString("subtitle"))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        // getBoolean gives false when allowsound is missing, so sound must be set on explicitly.
        if (bundle.getBoolean("allowsound")) {
            notificationBuilder.setSound(notificationAlertUri);
        }
        if ((bundle.getString("action")!=null) && (bundle.getString("action").equalsIgnoreCase("uploadpic"))) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.i_not_photo_4_2x));
        }

        // Android fires this broadcast with the same extras when the user dismisses the
        // notification.
        Intent dismissIntent = new Intent(this, NotificationDismissedBroadcastReceiver.class);
        dismissIntent.setAction("easy.co.il.easy3.custom.intent.action.PERSONAL_NOTIFICATION_DISMISSED");
        dismissIntent.putExtras(bundle);
        PendingIntent intentDelete = PendingIntent.getBroadcast(getApplicationContext(), notId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //Associate the DeleteIntent with notification
        notificationBuilder.setDeleteIntent(intentDelete);

        //Oreo notification channel stuff
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "General";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
            if (bundle.getBoolean("allowsound")) {
                mChannel.enableVibration(true);
            }
            notificationManager.createNotificationChannel(mChannel);
        }
        // Removes the app's earlier notifications so only this one is shown.
        notificationManager.cancelAll();
        notificationManager.notify(notId /* ID of notification */, notificationBuilder.build());

        //Analytics
        String url = AppTools.generateNotificationActionURL(intent.getStringExtra("uid"), 2, intent.getStringExtra("notifcationid"));
        // Logs and sends the analytics URL built from the uid, action code 2 and the notifcationid
        // extra.
        Trace.i(LOG_TAG,"url:"+url);
        AppTools.sendRequestAsync(url);
    }

    /**
     * Returns true only when a running process with foreground importance has the package name as
     * its process name. A null process list counts as background.
     */
    private boolean applicationInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> services = activityManager.getRunningAppProcesses();
        boolean isActivityFound = false;

        if (services == null) {
            return false;
        }

        String packageName = getPackageName();

        for (ActivityManager.RunningAppProcessInfo runningServiceInfo : services) {
            if (runningServiceInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (runningServiceInfo.processName.equals(packageName)) {
                    isActivityFound = true;
                    break;
                }
            }
        }

        return isActivityFound;
    }
}
