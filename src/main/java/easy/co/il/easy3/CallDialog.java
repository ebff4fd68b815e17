/*
 * Dialog that shows a phone number and, when confirmed, places the call directly through
 * ACTION_CALL. If the host is a BelroDorActivity, the call state is written to its
 * phoneStateListener before the call activity starts. A successful launch is then reported through
 * AppTools.webExitLink. Every button press ends by closing the dialog.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class CallDialog extends Dialog implements android.view.View.OnClickListener {
    private final String tag = CallDialog.class.getSimpleName();
    public Activity activity;
    public Dialog d;
    public Button call, cancel;
    public String phoneNumber;
    public String bizid;

    public CallDialog(Activity activity, String phoneNumber, String bizid) {
        super(activity);

        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.bizid = bizid;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.call_dialog);
        call = (Button) findViewById(R.id.call);
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        TextView phoneText = (TextView) findViewById(R.id.phone_text);
        // A null or empty number hides the call button and leaves only cancel wired, so the call
        // branch of onClick runs only when a number is present.
        if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
            call.setOnClickListener(this);
            phoneText.setText(phoneNumber);
        } else {
            phoneText.setText(R.string.no_phone);
            call.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.call:
                // ACTION_CALL dials without asking the user and needs the CALL_PHONE permission;
                // without it startActivity throws the SecurityException caught below.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    //when we return from the actual call activity onResume is triggered so we need to know that this is the case
                    if (activity instanceof BelroDorActivity) {
                        BelroDorActivity bizAct = (BelroDorActivity) activity;
                        bizAct.phoneStateListener.callStart = true;
                        bizAct.phoneStateListener.callEnded = false;
                        bizAct.phoneStateListener.leftForCall = false;
                        bizAct.phoneStateListener.phoneNumber = phoneNumber;

                        // Start time in epoch milliseconds, recorded before the call activity
                        // launches.
                        bizAct.phoneStateListener.tStart = System.currentTimeMillis();
                    }
                    Trace.i(tag, "callStart");
                    activity.startActivity(intent);
                    // Only reached if startActivity did not throw, so a denied call is not
                    // reported.
                    AppTools.webExitLink(activity, "call phone", phoneNumber, phoneNumber, bizid);
                } catch (SecurityException e) {
                    // A failed call is only logged; the dialog still closes below.
                    Trace.e(tag, e.getMessage());
                }
                break;
            default:
                break;
        }
        // Runs for every button, including cancel, which has already dismissed; dismissing a
        // dialog that is no longer shown has no effect.
        dismiss();
    }
}
