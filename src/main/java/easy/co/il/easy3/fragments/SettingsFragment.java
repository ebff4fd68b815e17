/*
 * Shows the settings screen: a header, links to notification and location settings, and a version
 * line. The click handlers read the activity field only when tapped, by which time
 * onActivityCreated has set it and hidden the activity's progress bar.
 */
package easy.co.il.easy3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.SettingsActivity;
import easy.co.il.easy3.utils.AppTools;

public class SettingsFragment extends Fragment {

    public SettingsActivity activity;
    public View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.settings, container, false);

        View header = view.findViewById(R.id.app_header);

        setupView();

        //set side menu and Header
        AppTools.setUpHeader(getLifecycleActivity(), header, getString(R.string.settings), this.getString(R.string.personal_settings));
        
        return view;
    }

    // On Activity Created -----------------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assigned here rather than in onCreateView; the listeners from setupView use it only at
        // click time.
        activity = (SettingsActivity) getLifecycleActivity();

        dismissProgressBar();

    }

    private void setupView() {

        // notification permissions
        ((TextView) view.findViewById(R.id.notifications)).setOnClickListener(view -> AppTools.launchNotificationPermissionsUrl(activity));

        // location permissions
        ((TextView) view.findViewById(R.id.location)).setOnClickListener(view -> {
            // start location settings
            activity.showLocationSettings();
        });

        // version
        String versionName = "7.7.10";
        // Displayed as "easy 7.7.10 (391)".
        int versionCode = 391;
        TextView versionTxt = view.findViewById(R.id.app_version);
        String version = "easy " + versionName + " (" + versionCode + ")";
        versionTxt.setText(version);

    }

    // Option Handlers -----------------------------

    private void openGodModeSettings(View view) {

        activity.showGodModeSettings();

    }

    private void dismissProgressBar() {
        // The host activity's layout must contain R.id.progressbar, or setVisibility throws a
        // NullPointerException.
        View progressbar = activity.findViewById(R.id.progressbar);
        progressbar.setVisibility(View.GONE);
    }

}
