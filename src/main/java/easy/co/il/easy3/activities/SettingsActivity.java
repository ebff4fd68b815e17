/*
 * Hosts the settings screens in one container, with SettingsFragment as the base and the location
 * and god-mode screens shown over it on the back stack, so Back returns to the base. The base
 * fragment carries a tag so the activity can find its instance again after being recreated.
 */
package easy.co.il.easy3.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import easy.co.il.easy3.R;
import easy.co.il.easy3.fragments.GodModeSettingsFragment;
import easy.co.il.easy3.fragments.LocationSettingsFragment;
import easy.co.il.easy3.fragments.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    static final String LOG_TAG = "SettingsActivity";
    private SettingsFragment mainFrag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setUpNavDrawer();
        // After recreation the fragment manager restores the base fragment itself, so adding it
        // again would make a duplicate. The tag lookup gets the restored instance back.
        if (savedInstanceState == null) {
            addMainFrag();
        } else {
            mainFrag = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        }
    }

    private void addMainFrag() {
        mainFrag = new SettingsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_content, mainFrag, "SettingsFragment");
        // Allows the commit even when the activity's state has already been saved.
        ft.commitAllowingStateLoss();
    }

    public void showLocationSettings() {
        LocationSettingsFragment locationSettingsFragment = new LocationSettingsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        // add keeps the settings fragment below the location screen. God mode below uses replace,
        // which removes the base until Back pops it.
        ft.add(R.id.fragment_content, locationSettingsFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void showGodModeSettings() {
        GodModeSettingsFragment gms = new GodModeSettingsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        ft.replace(R.id.fragment_content, gms);
        ft.addToBackStack(null);
        ft.commit();
    }
}
