/*
 * Tracks phone call transitions by comparing each new state with the previous one. Idle to
 * off-hook sets leftForCall, and off-hook to idle sets callEnded and clears leftForCall. Ringing
 * sets the static phoneRinging flag, which idle and off-hook clear.
 */
package easy.co.il.easy3;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class MyPhoneStateListener extends PhoneStateListener {

    private final String LOG_TAG = MyPhoneStateListener.class.getSimpleName();

    /**
     * Starts idle, so the first off-hook event counts as leaving for a call.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Static, so every instance reads and writes one shared flag.
     */
    public static Boolean phoneRinging = false;

    long 		tStart;
    boolean 	callStart = false;
    boolean 	callEnded = false;
    boolean     leftForCall = false;
    String phoneNumber = "";

   public  void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Trace.i(LOG_TAG, "IDLE");
                if (lastState == TelephonyManager.CALL_STATE_OFFHOOK) {

                    callEnded = true;
                    leftForCall = false; // now we want him back
                }
                phoneRinging = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Trace.i(LOG_TAG, "OFFHOOK");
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
        lastState = state;
    }
}
