package calls

import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.core.PermissionUtils
import easy.co.il.easy3.screens.belrodor.BelroDorActivity

/**
 * Follows the phone's call state while the business page is in front, and marks the page's call
 * ended once the line goes idle after the call was picked up.
 */
class CallMonitor(private val activity: BelroDorActivity) {

    private val telephony = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    private val listener = object : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            val call = activity.callState
            if (!call.active) return
            when (state) {
                TelephonyManager.CALL_STATE_OFFHOOK -> call.connected = true
                TelephonyManager.CALL_STATE_IDLE -> if (call.connected) call.ended = true
            }
        }
    }

    // From Android 12 the call state needs the phone-state permission.
    fun start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || PermissionUtils.hasPhoneStatePermission(activity)) {
            telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    fun stop() {
        telephony.listen(listener, PhoneStateListener.LISTEN_NONE)
    }
}
