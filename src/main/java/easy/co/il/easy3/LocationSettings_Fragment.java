/*
 * Shows a settings screen with one switch for background location. onCreateView inflates the
 * layout, finds the switch and fills the header. onActivityCreated, which runs after it, loads the
 * saved permission state into the switch and writes each later toggle back through AppTools.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

public class LocationSettings_Fragment  extends Fragment {

    View view;
    Switch locationSwitch;
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.location_settings,container , false);

        View header = view.findViewById(R.id.app_header);
        locationSwitch = (Switch) view.findViewById(R.id.location_switch);

        AppTools.setUpHeader(getActivity(), header, getString(R.string.settings), getString(R.string.location));

        return view;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        Context c = activity.getApplicationContext();

        boolean locationAllowed = AppTools.isBackgroundLocationPermitted(c);

        // The switch is set before its listener is attached, so loading the saved state does not
        // trigger a write back.
        locationSwitch.setChecked(locationAllowed);

        locationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle saves the new state at once, with isChecked true allowing background
                // location and false turning it off.
                AppTools.setBackgroundLocationPermition(activity.getApplicationContext(), isChecked);
            }
        });

    }
}
