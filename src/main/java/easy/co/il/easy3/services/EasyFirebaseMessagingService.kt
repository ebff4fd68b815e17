/*
 * Turns Firebase data messages into posted notifications and reports each notification event to
 * the server. Each data message goes from onMessageReceived to handleMessageData, which picks a
 * notification id, builds a launch intent, picks a layout in buildNotification (review stars,
 * onboarding image, or plain text), creates the channel and posts the notification. Each report is
 * sent right away and also queued as an EasyJobService job through scheduleNotificationJob. The
 * FCM token lives in shared preferences under "firebase_token". onNewToken reads the old token
 * before saving the new one, so the upload can tell whether it is a first token.
 */
package easy.co.il.easy3.services

import app.network.NetworkRepository
import app.network.NetworkUtils
import app.ui.AppLogger
import app.ui.AppTools
import app.ui.Analytics
import app.ui.ImageUtils
import app.ui.getActivityPendingIntent
import app.ui.getBroadcastPendingIntent

import com.google.android.material.color.MaterialColors

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import easy.co.il.easy3.R
import easy.co.il.easy3.activities.SplashActivity
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.receivers.NotificationActionsBroadcastReceiver
import easy.co.il.easy3.receivers.NotificationDismissedBroadcastReceiver

import java.util.Random

class EasyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set only by onNewToken, from the token stored before the new one is saved;
     * sendRegistrationToServer reads it to label the upload as new or updated.
     */
    private var wasTokenEmpty = false

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        // FCM calls this when pending messages were dropped; it is reported as user action 5 with
        // no notification id.
        scheduleNotificationJob(applicationContext, 5, null)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages with an empty data map post nothing here, so notification-only payloads are
        // left to the system.
        if (remoteMessage.data.isNotEmpty()) {
            AppLogger.logWarning(LOG_TAG, "Message data payload: " + remoteMessage.data)
            @Suppress("UNCHECKED_CAST")
            handleMessageData(remoteMessage.data as Map<String, String>)
        }
    }

    /**
     * Reports a notification action to the server and schedules a job that reports it again.
     */
    private fun scheduleNotificationJob(context: Context, userAction: Int, notificationId: String?) {
        // launch the action (call the server update) without waiting for the job service to do so
        NetworkRepository.sendNotificationAction(
            LoginManager.getUid(applicationContext),
            userAction,
            notificationId
        )
        // now is business as usual, fire the job service
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The extras set below must use the same keys that EasyJobService.onStartJob reads in its
        // "notification" branch: "action", "user-action" and "notificationid".
        val componentName = ComponentName(context, EasyJobService::class.java)
        // The job id is random in 0..99999, so two reports scheduled close together normally get
        // separate jobs rather than replacing each other.
        val builder = JobInfo.Builder(Random().nextInt(100000), componentName)
        // The job waits at least 1000 ms and is forced to run by 10000 ms, even if other
        // constraints are not met.
        builder.setMinimumLatency(1000)
        builder.setOverrideDeadline(10000)
        val bundle = PersistableBundle()
        bundle.putString("action", "notification")
        bundle.putInt("user-action", userAction)
        bundle.putString("notificationid", notificationId)
        builder.setExtras(bundle)
        jobScheduler.schedule(builder.build())
    }

    private fun sendRegistrationToServer() {
        // Copied before the network call, so the analytics value matches the token state seen when
        // onNewToken ran. For example, on a first install the stored token was "", so "true" is
        // tracked.
        val isNewToken = wasTokenEmpty

        try {
            // Without a user id the token is not uploaded; the case is recorded to Crashlytics
            // instead.
            if (!TextUtils.isEmpty(LoginManager.getUid(applicationContext))) {
                NetworkRepository.sendFirebaseTokenUpdated(applicationContext)
                Analytics.getInstance(applicationContext).trackMixpanelProperty(
                    "fcm_upload",
                    "update",
                    if (isNewToken) "true" else "false"
                )
            } else FirebaseCrashlytics.getInstance().recordException(
                Exception("sendRegistrationToServer: empty userId - fcm token wasn't sent to server")
            )
        } catch (e: Exception) {
            // Any failure in the upload or tracking is caught here, so onNewToken never throws;
            // the token stays saved locally either way.
            FirebaseCrashlytics.getInstance().recordException(Exception("sendRegistrationToServer error: " + e.message))
            AppLogger.logInfo(LOG_TAG, "sendRegistrationToServer error:" + e.message)
        }
    }

    public override fun onNewToken(newToken: String) {
        // Must run before saveToken; once the new token is saved, this check could no longer see
        // an empty old value.
        wasTokenEmpty = TextUtils.isEmpty(getFirebaseToken(applicationContext))
        saveToken(applicationContext, newToken)
        sendRegistrationToServer()
    }

    private fun handleMessageData(messageData: Map<String, String>) {
        // The id is incremented before it is read below, so the value used to post this message is
        // the one after the increment.
        AppTools.incrementNotificationId(applicationContext)

        for ((key, value) in messageData) {
            AppLogger.logDebug(LOG_TAG, "key:$key, value:$value")
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationId: Int = AppTools.getNotificationId(applicationContext)

        // A missing pushid becomes "-1", which never matches REVIEW_NOTIFICATION, so such messages
        // cannot get the review layout.
        val pushId = messageData["pushid"] ?: "-1"

        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val messageIntent = createLaunchIntent(messageData, notificationId)
        val notificationBuilder = buildNotification(messageData, defaultSoundUri, messageIntent, pushId, notificationId, notificationManager)
        // Posting with the same id as an earlier notification that is still shown replaces it.
        notificationManager.notify(notificationId, notificationBuilder.build())

        // schedule a job for regular notifications as well
        scheduleNotificationJob(this, 2, messageData["notificationid"])

        val keys = arrayOf("notification-type", "action")
        val values = arrayOf("default", "visible")
        val payload = messageData["mixpanelpayload"]
        // The analytics event always uses type "default" and action "visible", whatever layout was
        // chosen.
        Analytics.getInstance(applicationContext).trackMixpanelEventWithProps("notification", payload, keys, values)

        // The check runs after notify, so the notification is still handed to the system; when
        // notifications are off, action 6 is also reported with the pushid.
        if (!areNotificationsAllowed()) {
            scheduleNotificationJob(applicationContext, 6, pushId)
        }
    }

    /**
     * On Android O and later, sound and vibration depend on the channel. If a channel with this id
     * already exists, creating it again does not change its sound or vibration, so the first
     * message that created it decides them.
     */
    private fun createNotificationChannel(allowsound: String?, uri: Uri, notificationManager: NotificationManager) {
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = CHANNEL_NAME
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID1, name, importance)
            mChannel.enableLights(true)
            mChannel.lightColor = MaterialColors.getColor(this@EasyFirebaseMessagingService, R.attr.colorPrimary, Color.GRAY)
            // toBoolean is case-insensitive, so only "true" in any case turns on sound; "1" or
            // "yes" leave the channel silent.
            if (allowsound != null && allowsound.toBoolean()) {
                mChannel.enableVibration(true)
                mChannel.setSound(uri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            }
            notificationManager.createNotificationChannel(mChannel)
        }

    }

    private fun buildNotification(messageData: Map<String, String>, uri: Uri, messageintent: Intent, pushId: String, notificationId: Int, notificationManager: NotificationManager): NotificationCompat.Builder {
        // Request code 0 is shared by all content intents. The data URI in createLaunchIntent
        // holds the notification id, so each notification still gets its own PendingIntent.
        // FLAG_ONE_SHOT lets it fire once.
        val contentintent: PendingIntent = getActivityPendingIntent(this, 0, messageintent, PendingIntent.FLAG_ONE_SHOT)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ID1)
        builder.setAutoCancel(true).setSmallIcon(R.drawable.ic_stat_e).setContentIntent(contentintent)
        if (messageData["allowsound"] != null && (messageData["allowsound"]!!.toBoolean())) {
            builder.setSound(uri)
        }
        val pic = messageData["pic"]
        // The fallback 0 is an Int and never equals the String ONBOARDING_TYPE, so a message
        // without "type" falls through to the plain layout.
        val type = messageData["type"] ?: 0

        // Branches are tried in order: review stars first, then the onboarding image (only with a
        // non-empty pic and a network to load it), otherwise plain text.
        when {
            isLeaveReviewAction(pushId, messageData["action"]) -> applyReviewLayout(builder, messageData, notificationId)
            type == ONBOARDING_TYPE && !pic.isNullOrEmpty() && NetworkUtils.isNetworkAvailable(this) -> {
                val title = messageData["title"] ?: ""
                val subtitle = messageData["subtitle"] ?: ""
                applyImageLayout(pic, builder, title, subtitle)
            }
            else -> {
                val colorPrimary = MaterialColors.getColor(this@EasyFirebaseMessagingService, R.attr.colorPrimary, Color.GRAY)
                builder.setContentTitle(messageData["title"]).setColor(colorPrimary).setContentText(messageData["subtitle"]).setStyle(NotificationCompat.BigTextStyle().bigText(messageData["subtitle"]))
            }
        }

        // The business buttons are added on top of whichever layout was chosen above.
        if (isBizClosedAction(messageData["action"])) {
            addBizActions(builder, messageData, notificationId)
        }
        val intent = Intent(this, NotificationDismissedBroadcastReceiver::class.java)
        intent.action = "easy.co.il.easy3.custom.intent.action.GROUP_NOTIFICATION_DISMISSED"
        // messageintent always carries extras, because createLaunchIntent puts "source" and the
        // other fields, so the non-null assertion holds for intents built there.
        intent.putExtras(messageintent.extras!!)
        // The "&dismiss=true" in the URI keeps this intent's data different from the content
        // intent's, even for the same notification id.
        intent.data = Uri.parse("content://easy.co.il.easy3.provider/notification?id=" + notificationId + "&dismiss=true")
        builder.setDeleteIntent(getBroadcastPendingIntent(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
        // The channel is created here, before handleMessageData calls notify, so on Android O and
        // later the first notification already has a channel.
        createNotificationChannel(messageData["allowsound"], uri, notificationManager)
        return builder
    }

    private fun createLaunchIntent(messageData: Map<String, String>, nid: Int): Intent {
        // The launch intent goes to SplashActivity, which receives the url, action and tracking
        // payload from the message.
        val i = Intent(this, SplashActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra("source", "notification")
        i.putExtra("url", messageData["url"])
        i.putExtra("action", messageData["action"])
        i.putExtra("notificationid", messageData["notificationid"])
        i.putExtra("mixpanelpayload", messageData["mixpanelpayload"])
        // The notification id in the data URI makes launch intents of different notifications
        // unequal under Intent.filterEquals, so their PendingIntents stay separate.
        i.data = Uri.parse("content://easy.co.il.easy3.provider/notification?id=" + nid)
        return i
    }

    private fun createActionPendingIntent(action: String, url: String, notificationId: Int, mixpanelPayload: String?): PendingIntent {
        val intent = Intent(this, NotificationActionsBroadcastReceiver::class.java)
        intent.action = action
        intent.putExtra("url", url)
        mixpanelPayload?.let { intent.putExtra("mixpanelpayload", it) }
        intent.putExtra("notification_id", notificationId)
        // Star intents use the notification id as request code, so FLAG_CANCEL_CURRENT only
        // cancels the intent for the same star of a notification posted under the same id.
        return getBroadcastPendingIntent(applicationContext, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * Both parts must match; a "leavereview" action under any other pushid gets the plain or image
     * layout.
     */
    private fun isLeaveReviewAction(pushId: String?, action: String?) = action == "leavereview" && pushId == REVIEW_NOTIFICATION

    private fun isBizClosedAction(action: String?) = action == "reportbizclosed"

    private fun addBizActions(builder: NotificationCompat.Builder, messageData: Map<String, String>, notificationId: Int) {
        val closedClickIntent = Intent(this, NotificationActionsBroadcastReceiver::class.java)
        closedClickIntent.action = "easy.co.il.easy3.custom.intent.action.BIZ_CLOSED"
        closedClickIntent.putExtra("notification_id", notificationId)
        closedClickIntent.putExtra("url", messageData["url"])
        val closedPendingIntent = getBroadcastPendingIntent(applicationContext, 4, closedClickIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        // The action label is wrapped in a font tag with the resolved color and turned into styled
        // text by HtmlCompat.fromHtml.
        val openString = "<font color=\"" + ContextCompat.getColor(this@EasyFirebaseMessagingService, R.color.easy_blue) + "\">" + getString(R.string.free_mm_open_text_square) + "</font>"
        val openCloseIntent = Intent(this, NotificationActionsBroadcastReceiver::class.java)
        openCloseIntent.action = "easy.co.il.easy3.custom.intent.action.BIZ_OPEN"
        openCloseIntent.putExtra("notification_id", notificationId)
        openCloseIntent.putExtra("url", messageData["url"])
        // BIZ_OPEN uses request code 3; its action differs from the star ratings' actions, which
        // keeps them from matching.
        val openPendingIntent = getBroadcastPendingIntent(this, 3, openCloseIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        builder.addAction(R.drawable.ic_stat_e, HtmlCompat.fromHtml(openString, 0), openPendingIntent)
        val reportString = "<font color=\"" + ContextCompat.getColor(this@EasyFirebaseMessagingService, R.color.easy_red) + "\">" + getString(R.string.free_mm_reported_closed) + "</font>"
        builder.addAction(R.drawable.ic_stat_e, HtmlCompat.fromHtml(reportString, 0), closedPendingIntent)
    }

    @Suppress("DEPRECATION")
    private fun areNotificationsAllowed(): Boolean {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below Android N the compat helper is used, since the platform method needs API 24.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
        } else {
            notificationManager.areNotificationsEnabled()
        }
    }

    /**
     * Each of the five stars gets its own action string, so their PendingIntents stay separate
     * even though all use the notification id as request code.
     */
    private fun applyReviewLayout(builder: NotificationCompat.Builder, messageData: Map<String, String>, notificationId: Int) {
        val remoteView = RemoteViews(applicationContext.packageName, R.layout.central_leave_review_remote_view)
        val title = messageData["title"] ?: ""
        val text = messageData["subtitle"] ?: ""
        val url = messageData["url"] ?: ""
        val mixpanelPayload = messageData["mixpanelpayload"]

        remoteView.setTextViewText(R.id.notification_title_tv, title)
        remoteView.setTextViewText(R.id.notification_subtitle_tv, text)

        remoteView.setOnClickPendingIntent(R.id.e_rate_star1_iv, createActionPendingIntent("easy.co.il.easy3.custom.intent.action.REVIEW_RATING1", url, notificationId, mixpanelPayload))
        remoteView.setOnClickPendingIntent(R.id.e_rate_star2_iv, createActionPendingIntent("easy.co.il.easy3.custom.intent.action.REVIEW_RATING2", url, notificationId, mixpanelPayload))
        remoteView.setOnClickPendingIntent(R.id.e_rate_star3_iv, createActionPendingIntent("easy.co.il.easy3.custom.intent.action.REVIEW_RATING3", url, notificationId, mixpanelPayload))
        remoteView.setOnClickPendingIntent(R.id.e_rate_star4_iv, createActionPendingIntent("easy.co.il.easy3.custom.intent.action.REVIEW_RATING4", url, notificationId, mixpanelPayload))
        remoteView.setOnClickPendingIntent(R.id.e_rate_star5_iv, createActionPendingIntent("easy.co.il.easy3.custom.intent.action.REVIEW_RATING5", url, notificationId, mixpanelPayload))

        // The same view is used for the collapsed and the expanded notification.
        builder.setCustomContentView(remoteView)
        builder.setCustomBigContentView(remoteView)
        builder.setAutoCancel(true)
    }

    private fun applyImageLayout(pic: String, builder: NotificationCompat.Builder, title: String, text: String) {
        val remoteView = RemoteViews(applicationContext.packageName, R.layout.big_image_notification)
        try {
            // If the image fails to load, the error is recorded and the notification still posts
            // with only title and subtitle.
            remoteView.setImageViewBitmap(R.id.big_image_nn_bigimage_iv, ImageUtils.loadBitmap(this, pic))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        remoteView.setTextViewText(R.id.notification_title_tv, title)
        remoteView.setTextViewText(R.id.notification_subtitle_tv, text)
        // setContent sets the collapsed custom view; together with the next line the image layout
        // is used in both states.
        builder.setContent(remoteView)
        builder.setCustomBigContentView(remoteView)
    }

    companion object {
        private const val CHANNEL_NAME = "General"
        private const val CHANNEL_ID1 = "easy_channel_01"
        private const val ONBOARDING_TYPE = "800"
        private const val REVIEW_NOTIFICATION = "980"
        private const val LOG_TAG = "EasyFirebaseMessagingService"

        @JvmStatic
        fun getFirebaseToken(c: Context): String? =
            c.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
                .getString("firebase_token", "")

        @JvmStatic
        fun getTokenQuery(c: Context): String = run {
            val pref = c.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
            val value = pref.getString("firebase_token", "") ?: ""
            // For example, token "abc" gives "&firebasetoken=abc", and no stored token gives "",
            // so the result can be appended to a query string either way.
            if (value.isNotEmpty()) "&firebasetoken=" + (value) else ""
        }

        fun saveToken(c: Context, token: String?) {
            val editor = c
                .getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
                .edit()
            editor.putString("firebase_token", token)
            // commit writes the value synchronously before returning, so code running right after
            // saveToken reads the new token.
            editor.commit()
        }
    }
}
