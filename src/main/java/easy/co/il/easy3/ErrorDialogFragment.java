/*
 * Shows an error screen as a dialog whose title and image depend on flags the caller sets before
 * showing it. Each time the view is created, it logs an "error" analytics event with the error
 * type, the host activity's name and errorCode. Any dismissal finishes the host, which onAttach
 * requires to be an Activity. "Try again" relaunches the host's own intent first.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {

    private final String LOG_TAG = ErrorDialogFragment.class.getSimpleName();
    View view;
    Activity activity;
    /**
     * When this is false, the no-internet branch wins over timeout.
     */
    boolean hasInternetAccess = true;
    String errorCode = "";
    boolean timeout = false;
    final String ERROR_CODE_PRE = "error code = ";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including both buttons, so the host activity always closes
        // with the dialog.
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        view = inflater.inflate(R.layout.server_error, container);
        String errorType;
        if (!hasInternetAccess) {
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(R.string.no_internet);

            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            imageView.setImageResource(R.drawable.i_no_internet);

            errorType = "error-connection";

        } else if (timeout) {

            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(R.string.timeout_message);

            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            imageView.setImageResource(R.drawable.i_error_server);

            // Clears both this flag and the shared AppTools flag, so the next error screen is not
            // reported as a timeout again.
            timeout = false;
            AppTools.server_timeout = false;
            errorType = "error-timeout";
        } else {
            // In the general case the layout's default title and image stay unchanged.
            errorType = "error-general";
        }

        TextView return_txt = (TextView) view.findViewById(R.id.error_return);
        return_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ErrorDialogFragment.this.dismiss();
            }
        });

        TextView try_again = (TextView) view.findViewById(R.id.try_again);
        try_again.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts a new instance from the same launching intent, with request code 0. The
                // dismiss then finishes the current one through onDismiss.
                Intent intent = activity.getIntent();
                activity.startActivityForResult(intent, 0);
                ErrorDialogFragment.this.dismiss();
            }
        });

        //Analytics - post "error"
        String[] names = {"loaded", "error-type", "activity", "error-code"};
        String[] values = {"true", errorType, activity.getClass().getSimpleName(), errorCode};
        Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("error", names, values);
        return view;
    }


}
