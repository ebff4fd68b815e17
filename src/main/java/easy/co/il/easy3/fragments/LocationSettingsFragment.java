/*
 * Settings screen with a single switch for background location. onCreateView inflates the layout,
 * keeps the switch and sets up the header. onActivityCreated runs after that, loads the stored
 * setting into the switch and then saves every toggle through AppTools.
 */
package easy.co.il.easy3.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import easy.co.il.easy3.R;
import easy.co.il.easy3.utils.AppTools;

public class LocationSettingsFragment extends Fragment {

    public Activity activity;

    public View view;

    public Switch locationSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.location_settings, container, false);

        View header = view.findViewById(R.id.app_header);
        locationSwitch = view.findViewById(R.id.location_switch);

        AppTools.setUpHeader(requireActivity(), header, getString(R.string.settings), getString(R.string.location));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // requireActivity throws if the fragment is not attached, rather than returning null.
        activity = requireActivity();

        boolean isChecked = AppTools.isBackgroundLocationPermitted(activity.getApplicationContext());
        // The state is loaded before the listener is attached, so setting it here does not write
        // it back.
        locationSwitch.setChecked(isChecked);
        locationSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Each toggle is stored at once, with no separate save step.
            AppTools.setBackgroundLocationPermition(activity.getApplicationContext(), checked);
        });

    }
}
