/*
 * Hosts the settings screen: on a fresh start it puts Settings_Fragment into fragment_content, and
 * showLocationSettings stacks LocationSettings_Fragment over it with a back-stack entry.
 */
package easy.co.il.easy3;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class SettingsActivity extends Root_FragmentActivity {

	static final String LOG_TAG = SettingsActivity.class.getSimpleName();

	Settings_Fragment mainFrag;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		setUpNavDrawer();

		// After a restore the fragment manager has already re-added the settings fragment, so it
		// is found by its tag rather than added a second time.
		if (savedInstanceState == null)
			addMainFrag();
		else{
			mainFrag = (Settings_Fragment) getSupportFragmentManager().findFragmentByTag(Settings_Fragment.class.getSimpleName());
		}
	}

	private void addMainFrag() {
		mainFrag = new Settings_Fragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The class's simple name is the tag that onCreate searches for after a restore.
		transaction.replace(R.id.fragment_content, mainFrag, Settings_Fragment.class.getSimpleName());
		transaction.commitAllowingStateLoss();
	}

	public void showLocationSettings() {

        LocationSettings_Fragment details = new LocationSettings_Fragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);

        // add keeps the settings fragment underneath, and the back-stack entry lets Back remove
        // the location screen with the fade-out animation.
        transaction.add(R.id.fragment_content, details);

        transaction.addToBackStack(null);
        transaction.commit();
    }
}
