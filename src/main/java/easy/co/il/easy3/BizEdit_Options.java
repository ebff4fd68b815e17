/*
 * Fragment shown while a business is being edited. It inflates the bizedit_navigation layout and
 * makes the edit_bgnd view inside the main fragment's view visible, then hides it again when
 * destroyed. If the host, its current business, main fragment or main view is missing, it pops the
 * back stack instead of showing anything. A static FragmentUtils flag can turn its transitions
 * into zero-length animations.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

public class BizEdit_Options extends Fragment {
    private static final String LOG_TAG = BizEdit_Options.class.getSimpleName();
    private BelroDorActivity activity;
    private Animation anim=null;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Throws ClassCastException if the host is not a BelroDorActivity.
        activity = (BelroDorActivity) getActivity();

        // Returning null means the fragment has no view. Popping the top back stack entry avoids
        // leaving an empty screen.
        if (activity == null || activity.currentBiz == null || activity.mainFrag==null || activity.mainFrag.mainView==null) {
            getFragmentManager().popBackStack();
            return null;
        }

        rootView = inflater.inflate(R.layout.bizedit_navigation, container, false);

        View v = activity.mainFrag.mainView.findViewById(R.id.edit_bgnd);
        v.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // These are the same checks as in onCreateView, because destroy can also follow the early
        // return where those pieces were missing.
        if (activity!=null && activity.mainFrag!=null && activity.mainFrag.mainView!=null) {
            View v = activity.mainFrag.mainView.findViewById(R.id.edit_bgnd);
            v.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (FragmentUtils.sDisableFragmentAnimations) {
            // zero-length animation so the transition is effectively skipped
            Animation a = new Animation() {};
            a.setDuration(0);
            return a;
        }
        else
            return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
