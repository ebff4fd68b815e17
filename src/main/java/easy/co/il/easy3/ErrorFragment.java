/*
 * Shows the same error layout as an ordinary embedded fragment, with titles chosen by the
 * hasInternetAccess and timeout flags. It sends no analytics and keeps the default image. Both
 * buttons finish the host activity and pop this fragment off the back stack. "Try again" first
 * relaunches the host's intent.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ErrorFragment extends Fragment {

    View view;
    Activity activity;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        if (activity == null) {
            getFragmentManager().popBackStack();
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view itself.
        view = inflater.inflate(R.layout.server_error, container, false);

        if (!hasInternetAccess) {
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            TextView tvSubTitle = (TextView) view.findViewById(R.id.sub_title);
            tvTitle.setText(R.string.no_internet);
            // Only the no-internet case replaces the subtitle as well as the title.
            tvSubTitle.setText(R.string.fix_internet);

        } else if (timeout) {

            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(R.string.timeout_message);
            timeout = false;
            // Resets both timeout flags so a later error is not shown as a timeout.
            AppTools.server_timeout = false;
        }

        TextView return_txt = (TextView) view.findViewById(R.id.error_return);
        return_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
                ErrorFragment.this.getFragmentManager().popBackStack();
            }
        });

        TextView try_again = (TextView) view.findViewById(R.id.try_again);
        try_again.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Relaunches with the same intent and request code 0, then closes the current
                // instance.
                Intent intent = activity.getIntent();
                activity.startActivityForResult(intent, 0);
                activity.finish();
                ErrorFragment.this.getFragmentManager().popBackStack();
            }
        });

        return view;
    }

}
