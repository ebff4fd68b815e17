/*
 * Shows a full-screen error dialog for a failed request and reports it to analytics. The caller
 * sets hasInternetAccess, timeout, errorCode and failedRequestId before the view is created.
 * onCreateView picks the message and image from those fields: no connection wins over timeout, and
 * anything else keeps the general layout. Both buttons dismiss the dialog, and onDismiss finishes
 * the hosting activity. Try-again first restarts that activity's own intent, so the screen is
 * replaced by a fresh copy.
 */
package easy.co.il.easy3.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import easy.co.il.easy3.R;
import easy.co.il.easy3.network.NetworkUtils;
import app.ui.Analytics;

public class ErrorDialogFragment extends DialogFragment {

    public boolean hasInternetAccess  = true;
    public Activity activity;

    public View view;

    public String errorCode = "";
    public boolean timeout = false;
    public int failedRequestId = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The Context is cast to Activity; onDismiss, both button handlers and the analytics call
        // all rely on this field.
        this.activity = (Activity) context;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        // Every dismissal, whether from the exit button, the try-again button or the system, ends
        // the hosting activity.
        activity.finish();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.server_error, container);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        String error = "error-general";

        // With no internet and a pending timeout at once, only the connection message is shown and
        // the timeout flags stay set.
        if (!hasInternetAccess) {
            //there is no internet access
            ((TextView)view.findViewById(R.id.title)).setText(R.string.no_internet);
            ((ImageView)view.findViewById(R.id.img)).setImageResource(R.drawable.no_internet_access);
            error = "error-connection";
        }

        else if (timeout) {
            //timeout error
            ((TextView)view.findViewById(R.id.title)).setText(R.string.timeout_message);
            ((ImageView)view.findViewById(R.id.img)).setImageResource(R.drawable.server_error);
            // Both the local flag and the shared NetworkUtils.serverTimeout are cleared, so a
            // later error is not reported as a timeout again.
            timeout = false;
            NetworkUtils.serverTimeout = false;
            error = "error-timeout";
        }


        TextView exitButton = view.findViewById(R.id.error_return);
        exitButton.setOnClickListener(view -> dismiss());

        TextView tryAgainButton = view.findViewById(R.id.try_again);
        tryAgainButton.setOnClickListener(view -> {
            Intent intent = activity.getIntent();
            // The same intent is started before dismissing; dismissal then finishes this activity
            // instance.
            activity.startActivityForResult(intent, 0);

            dismiss();
        });

        // props and vals are paired by position, so both arrays must keep the same order and
        // length; request-id is sent as the decimal text of failedRequestId.
        String[] props = {"loaded", "error-type", "activity", "error-code", "request-id"};
        String[] vals = {"true", error,  activity.getClass().getSimpleName(), errorCode, String.valueOf(failedRequestId)};
        Analytics.getInstance(activity.getApplicationContext())
                .trackMixpanelArrays("error", props, vals);

        return view;
    }
}
