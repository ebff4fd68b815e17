/*
 * Asks the user to confirm a phone call. On confirmation it dials the number, marks the call start
 * on the biz page's phone listener when the host is a BelroDorActivity, and reports the exit link.
 * onCreate wires the buttons and hides the call button when there is no number, and onClick
 * handles both buttons.
 */
package easy.co.il.easy3.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.Trace;

public class CallDialog extends Dialog implements
        android.view.View.OnClickListener {
    private final String LOG_TAG = "CallDialog";

    public Activity activity;
    public Dialog d;
    public TextView call, cancel;
    public String phoneNumber;
    public String bizid;

    public CallDialog(Activity a, String phoneNumber, String _bizId) {
        super(a);
        this.activity = a;
        this.phoneNumber = phoneNumber;
        bizid = _bizId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.call_dialog);
        call = (TextView) findViewById(R.id.call);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        TextView phoneText = (TextView) findViewById(R.id.phone_text);

        // With an empty or null number the call button is hidden and gets no listener, so only
        // cancel can reach onClick.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneText.setText(R.string.no_phone);
            call.setVisibility(View.GONE);
        } else {
            call.setOnClickListener(this);
            phoneText.setText(phoneNumber);
        }
    }

    @Override
    public void onClick(View v) {
        // any click closes the dialog; the call button also starts the call
        if (v.getId() == R.id.call) {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // let the biz page's phone listener track this call
                Activity a = activity;
                // The listener's fields are set before the call activity starts, so its tracking
                // state is ready when the phone state changes; tStart holds the start time in
                // milliseconds.
                if (a instanceof BelroDorActivity) {
                    ((BelroDorActivity) a).phoneStateListener.callStart = true;
                    ((BelroDorActivity) a).phoneStateListener.callEnded = false;
                    ((BelroDorActivity) a).phoneStateListener.leftForCall = false;
                    ((BelroDorActivity) a).phoneStateListener.phoneNumber = phoneNumber;
                    ((BelroDorActivity) a).phoneStateListener.tStart = System.currentTimeMillis();
                }
                Trace.i(LOG_TAG, "callStart");

                // ACTION_CALL throws SecurityException without the CALL_PHONE permission. In that
                // case the exit-link report is skipped, the exception is recorded, and the dialog
                // is still dismissed below.
                activity.startActivity(callIntent);

                AppTools.webExitLink(activity, "call phone", phoneNumber, phoneNumber, bizid);
            } catch (SecurityException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Trace.e(LOG_TAG, e.getMessage());
            }
        }
        dismiss();
    }
}
