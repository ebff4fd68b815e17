package easy.co.il.easy3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Random;

/**
 * Handles FCM token refresh and incoming messages. Each data message posts one notification,
 * schedules a follow-up job and sends an analytics event.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String LOG_TAG = "MyFirebaseMessagingService";

    private String img_src = "";

    /**
     * Bounds in milliseconds for the follow-up job: it runs no earlier than 1 s and no later than
     * 10 s after scheduling.
     */
    public final int MIN_DELAY = 1000;
    public final int MAX_DELAY = 10000;

    String channelID1 = "easy_channel_01";
    String channelName1 = "General";

    String POWER_UP = "power_up.wav";

    public MyFirebaseMessagingService() { }

    @Override
    public void onNewToken(String s) {
        // The token argument is not used; the refresh URL is built from the application context
        // alone.
        sendRegistrationToServer();
    }

    private void sendRegistrationToServer() {
        try {
            // only send token if we have user signed in
            if (EasyLoginManager.getInstance().getUserUId(this.getApplicationContext()) != "") {
                // A good place to ensure that the token is sent to the server.
                AppTools.httpGetString(AppTools.generateFirebasetokenRefreshedUrl(this.getApplicationContext()));
            }
        }catch(Exception e){
            Trace.e(LOG_TAG, "sendRegistrationToServer error:" + e.getMessage());
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Trace.i(LOG_TAG, "onMessageReceived");

        Trace.i(LOG_TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Trace.i(LOG_TAG, "Message data payload: " + remoteMessage.getData());

            sendNotification(remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Trace.i(LOG_TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    /**
     * Handle time allotted to BroadcastReceivers.
     */
    private void handleNow() {
        Trace.i(LOG_TAG, "Short lived task is done.");
    }

    /**
     * Create and show a push notification containing the received FCM message.
     *
     * @param dataPayload FCM message payload received.
     */
    private void sendNotification(Map<String, String> dataPayload) {

        // The counter is incremented before it is read, so each message gets a new id. That id is
        // used both for notify() and in the tap and dismiss URIs.
        AppTools.incNotificationID(getApplicationContext());
        int notificationid = AppTools.getNotificationID(getApplicationContext());

        Intent intent = new Intent(this, Splash_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("source", "notification");

        intent.putExtra("url", dataPayload.get("url"));
        intent.putExtra("action", dataPayload.get("action"));
        intent.putExtra("notificationid", dataPayload.get("notificationid"));
        intent.putExtra("mixpanelpayload", dataPayload.get("mixpanelpayload"));

        // this is the unique set for each push notification
        // this allows for retrieving the intent.getDataString() and cancel notification
        String notification_uri_str = "content://easy.co.il.easy3.provider/notification"+"?id="+notificationid;
        intent.setData(Uri.parse(notification_uri_str));

        // The request code is always 0, so the per-notification data URI is what stops this
        // PendingIntent from matching an earlier one. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = channelID1;
        String channelName = channelName1;

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(dataPayload.get("title"))
                        .setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorPrimaryDark))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentText(dataPayload.get("subtitle"))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(dataPayload.get("subtitle")))
                        .setContentIntent(pendingIntent);


        // set sound of notification based on input from server
        if (dataPayload.get("allowsound") != null) {
            // Boolean.valueOf is true only for "true", in any case. Any other value, such as "1"
            // or "yes", leaves the notification silent.
            if (Boolean.valueOf(dataPayload.get("allowsound"))){
                notificationBuilder.setSound(defaultSoundUri);
            }
        }


        for(Map.Entry entry : dataPayload.entrySet()) {
            // Logs every payload key and value at debug level.
            Trace.d(LOG_TAG, "key:" + (String) entry.getKey() + ", value:" + (String) entry.getValue());
        }


        // if image url was found in the server response than load it as the large icon
        try {
            // The image is downloaded synchronously before notify(), so a slow server delays the
            // notification. An IOException, which includes a malformed URL, only drops the large
            // icon. decodeStream returns null for data it cannot decode.
            String url_image = dataPayload.get("pic");
            if (url_image != null){
                URL url = new URL(url_image);
                InputStream input = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream();
                try {
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    notificationBuilder.setLargeIcon(myBitmap);
                } finally {
                    input.close();
                }
            }
        }catch (IOException e) {
            System.out.println(e);
        }


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // use intent and pending intent which will be called once the notification is dismissed
        Intent i = new Intent(this, NotificationDismissedBroadcastReceiver.class);
        i.setAction("easy.co.il.easy3.custom.intent.action.GROUP_NOTIFICATION_DISMISSED");
        // Copies the tap intent's extras so the dismiss receiver sees the same url, action and
        // ids.
        i.putExtras(intent.getExtras());
        // again set dataUri once it is deleted
        String delete_uri_str = "content://easy.co.il.easy3.provider/notification"+"?id="+notificationid+"&dismiss=true";
        i.setData(Uri.parse(delete_uri_str));

        // This also uses request code 0. The "&dismiss=true" URI keeps it distinct from the tap
        // intent and from other notifications. FLAG_UPDATE_CURRENT replaces the extras if a
        // matching intent already exists.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setDeleteIntent(deletePendingIntent);


        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Once a channel exists, Android ignores later changes to its importance, sound and
            // vibration. The allowsound value of the message that first creates the channel
            // therefore sets the channel's behaviour for all later messages.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorPrimaryDark));
            if (dataPayload.get("allowsound") != null) {
                // this is very important - without vibration enabled the sound might sometimes not appear at all
                if (Boolean.valueOf(dataPayload.get("allowsound"))) {
                    channel.enableVibration(true);

                    channel.setSound(defaultSoundUri, new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());
                }

            }
            notificationManager.createNotificationChannel(channel);
        }


        // Uses the local counter id. Reusing an id replaces the visible notification that has it.
        notificationManager.notify(notificationid, notificationBuilder.build());

        // schedule a follow-up job for this push notification
        scheduleJob(this, dataPayload.get("notificationid"));


        // Analytics Push Notification arrived.
        String[] arg_fields = new String[] { "notification-type",  "action" };
        // Fixed values that label this event as a visible, default-type arrival.
        String[] arg_values = new String[] { "default" , "visible" };
        String mixpanelpayload = dataPayload.get("mixpanelpayload");
        Analytics.getInstance(this.getApplicationContext()).
                mixpanelAttachArrays("notification", mixpanelpayload, arg_fields, arg_values);


    }

    // JobScheduler requires API 21
    public void scheduleJob(Context context, String notificationid) {

        if(Build.VERSION.SDK_INT < 21) {
            return;
        }

        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) { // MEMO: can be null
            return;
        }
        // Build JobInfo.
        ComponentName serviceName = new ComponentName(context, EasyJobService.class);
        Random r = new Random();
        // The job id is random. Scheduling with the id of a pending job replaces that job.
        int jobId = r.nextInt();
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceName);
        builder.setMinimumLatency(MIN_DELAY);
        builder.setOverrideDeadline(MAX_DELAY);

        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("action", "notification");

        bundle.putInt("user-action", 2);

        bundle.putString("notificationid", notificationid);
        builder.setExtras(bundle);

        // Schedule job.
        jobScheduler.schedule(builder.build());
    }

}
