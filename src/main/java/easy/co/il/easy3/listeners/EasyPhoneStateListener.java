/*
 * Turns telephony call-state callbacks into flags by comparing each new state with the previous
 * one. Idle to offhook sets leftForCall. Offhook to idle sets callEnded and clears leftForCall.
 * phoneRinging is static, so every instance shares it, and it is true only while the last state
 * was ringing.
 */
package easy.co.il.easy3.listeners;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import easy.co.il.easy3.utils.Trace;

public class EasyPhoneStateListener extends PhoneStateListener {
    private final String LOG_TAG = "EasyPhoneStateListener";

    /**
     * Starts idle, so the first offhook report with no ringing before it counts as leaving for a
     * call.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    public static Boolean phoneRinging = false;

    public boolean callStart = false;
    public long tStart;
    public boolean callEnded = false;
    public boolean leftForCall = false;
    public String phoneNumber = "";

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Trace.i(LOG_TAG, "IDLE");
                if (lastState == TelephonyManager.CALL_STATE_OFFHOOK) {
                    callEnded = true;
                    leftForCall = false;
                }
                phoneRinging = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Trace.i(LOG_TAG, "OFFHOOK");
                // A call answered after ringing comes from RINGING, not IDLE, so it does not set
                // leftForCall.
                if (lastState == TelephonyManager.CALL_STATE_IDLE) {
                    leftForCall = true;
                }
                phoneRinging = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Trace.i(LOG_TAG, "RINGING");
                phoneRinging = true;
                break;
        }
        // Also runs for states no case matches, so the next comparison always uses the latest
        // state.
        lastState = state;
    }

}
