/*
 * A result dialog whose title and icon depend on two public flags, which must be set before the
 * view is created. Confirm relaunches the host activity's own intent for a result and then
 * dismisses. Any dismissal finishes the host, so both buttons end the current activity.
 */
package app.velrorel;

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

import androidx.fragment.app.DialogFragment;

import app.network.NetworkUtils;

import easy.co.il.easy3.R;

public class ResultDialogFragment extends DialogFragment {
    public Activity hostActivity;
    public View rootView;
    /**
     * When false, the dissatisfied message is shown, and it takes precedence over showNotice.
     */
    public boolean showDefaultMessage = true;

    /**
     * Read only when showDefaultMessage is true; it resets itself after one use.
     */
    public boolean showNotice = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rate_us, container);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        if (!showDefaultMessage) {
            TextView titleText = rootView.findViewById(R.id.popup_title);
            titleText.setText(R.string.dissatisfied_message);

            ImageView reactImage = rootView.findViewById(R.id.react);
            reactImage.setImageResource(R.drawable.ic_star_border_black_24dp);
        } else if (showNotice) {
            TextView titleText = rootView.findViewById(R.id.popup_title);
            titleText.setText(R.string.location_change_notice);
            ImageView reactImage = rootView.findViewById(R.id.react);
            reactImage.setImageResource(R.drawable.ic_error_outline_black_24dp);
            showNotice = false;
            // Turns off the static NetworkUtils.enabled flag for every user of NetworkUtils, not
            // just this dialog.
            NetworkUtils.enabled = false;
        }

        TextView tvNo = rootView.findViewById(R.id.popup_cancel);
        tvNo.setOnClickListener(v -> onDismissClicked(v));

        TextView tvSubmit = rootView.findViewById(R.id.popup_confirm);
        tvSubmit.setOnClickListener(v->onRestartClicked(v));

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for either button, so closing the dialog also closes the host activity.
        hostActivity.finish();
    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    private void onRestartClicked(View v) {
        Intent intent = hostActivity.getIntent();
        // Starts a fresh copy of the host with its own intent before dismiss finishes the current
        // one.
        hostActivity.startActivityForResult(intent, 0 /* REQUEST_CODE */);
        dismiss();
    }
}
