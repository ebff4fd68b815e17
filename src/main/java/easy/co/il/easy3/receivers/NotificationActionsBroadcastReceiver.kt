/*
 * Handles taps on notification action buttons. onReceive dismisses the notification and takes the
 * business id from the "url" extra. Depending on the intent action, it either opens
 * BelroDorActivity to leave a rating from 1 to 5, or reports the business as open or closed to the
 * server. Both paths record a "notification-action-clicked" event, using the Mixpanel payload
 * extra when one is present. An action not listed in the when block only dismisses the
 * notification and logs it.
 */
package easy.co.il.easy3.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.network.NetworkRepository
import app.network.NetworkUtils
import app.ui.Analytics
import app.ui.AppLogger
import easy.co.il.easy3.screens.belrodor.BelroDorActivity

class NotificationActionsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notifyManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Missing extras or a missing id give 0, so cancel then targets notification id 0.
        val notificationId = intent.extras?.getInt("notification_id", 0) ?: 0
        notifyManager.cancel(notificationId)

        val actionInfo = "Action: " + intent.action + "\n"
        val uriInfo = "URI: " + intent.toUri(Intent.URI_INTENT_SCHEME) + "\n"
        AppLogger.logDebug(TAG, actionInfo + uriInfo)

        val bizName = intent.extras?.getString("url") ?: ""
        val mixpanelPayload = intent.extras?.getString("mixpanelpayload")
        // Keeps the text after the first slash, so "biz/123" gives "123". With no slash, indexOf
        // returns -1 and the whole string is kept; a missing url gives an empty id.
        val bizId = bizName.substring(bizName.indexOf("/") + 1)
        when (intent.action) {
            REVIEW_RATING1 -> sendReviewRequest(
                context,
                REVIEW_1,
                bizId,
                mixpanelPayload
            )
            REVIEW_RATING2 -> sendReviewRequest(context, REVIEW_2, bizId, mixpanelPayload)
            REVIEW_RATING3 -> sendReviewRequest(context, REVIEW_3, bizId, mixpanelPayload)
            REVIEW_RATING4 -> sendReviewRequest(context, REVIEW_4, bizId, mixpanelPayload)
            REVIEW_RATING5 -> sendReviewRequest(context, REVIEW_5, bizId, mixpanelPayload)
            REPORT_BIZ_OPEN -> sendBizStatus(context, bizId, openBizKey, mixpanelPayload)
            REPORT_BIZ_CLOSED -> sendBizStatus(context, bizId, closeBizKey, mixpanelPayload)
        }
    }

    /**
     * Tracks the click, then asks NetworkRepository.editBiz to apply action (closeBizKey or
     * openBizKey) to the business with the true flag.
     */
    private fun sendBizStatus(context: Context, bizId: String, action: String, mixpanelPayload: String?) {
        AppLogger.logDebug(TAG, "bizId: $bizId" + "action: $action")

        val keys = arrayOf("action","bizid")
        val values = arrayOf(action, bizId)
        // Keys and values pair by index: "action" with the action key and "bizid" with the id.
        // When a payload exists, the props call receives it; when it is absent, the plain array
        // call is used.
        mixpanelPayload?.let {
            Analytics.getInstance(context)
                .trackMixpanelEventWithProps("notification-action-clicked", it, keys, values)
        } ?: Analytics.getInstance(context)
            .trackMixpanelArrays("notification-action-clicked", keys, values)

        NetworkRepository.editBiz(
            context,
            bizId,
            action,
            NetworkUtils.trueValue,
            null
        )
    }

    private fun sendReviewRequest(
        context: Context,
        rating: String,
        bizId: String,
        mixpanelPayload: String?
    ) {
        val extras = Bundle()
        // The activity receives the id as "bizid=<id>" and the rating as leavereviewdata, so
        // REVIEW_RATING4 sends "4".
        extras.putString("url", "bizid=$bizId")
        val action = "leavereview"
        extras.putString("action", action)
        extras.putString("leavereviewdata", rating)
        extras.putString("source", "push")

        // Closes the notification shade so the opened screen is visible. From Android 12 the
        // broadcast is skipped, because the platform restricts it for apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val it = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            context.sendBroadcast(it)
        }

        val intent = Intent(context, BelroDorActivity::class.java)
        intent.putExtras(extras)
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP reuses an
        // instance already in the task by closing the activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)

        val keys = arrayOf("bizid", "action")
        // The rating is tracked as text, for example "rating 5".
        val values = arrayOf(bizId, "rating $rating")
        mixpanelPayload?.let {
            Analytics.getInstance(context)
                .trackMixpanelEventWithProps("notification-action-clicked", it, keys, values)
        } ?: Analytics.getInstance(context)
            .trackMixpanelArrays("notification-action-clicked", keys, values)
    }

    companion object {
        const val REVIEW_RATING1 = "easy.co.il.easy3.custom.intent.action.REVIEW_RATING1"
        const val REVIEW_RATING2 = "easy.co.il.easy3.custom.intent.action.REVIEW_RATING2"
        const val REVIEW_RATING3 = "easy.co.il.easy3.custom.intent.action.REVIEW_RATING3"
        const val REVIEW_RATING4 = "easy.co.il.easy3.custom.intent.action.REVIEW_RATING4"
        const val REVIEW_RATING5 = "easy.co.il.easy3.custom.intent.action.REVIEW_RATING5"
        const val REPORT_BIZ_CLOSED = "easy.co.il.easy3.custom.intent.action.BIZ_CLOSED"
        const val REPORT_BIZ_OPEN = "easy.co.il.easy3.custom.intent.action.BIZ_OPEN"
        const val REVIEW_1 = "1"
        const val REVIEW_2 = "2"
        const val REVIEW_3 = "3"
        const val REVIEW_4 = "4"
        const val REVIEW_5 = "5"
    }

    private val TAG = NotificationActionsBroadcastReceiver::class.java.simpleName

    private val closeBizKey = "closethebiz"
    private val openBizKey = "bizopen"
}
