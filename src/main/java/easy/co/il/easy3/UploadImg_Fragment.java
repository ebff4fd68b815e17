/*
 * Shows the upload-image layout inside a BelroDorActivity and hides the main fragment's progress
 * bar once it is inflated.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class UploadImg_Fragment extends Fragment {

    private static final String LOG_TAG = UploadImg_Fragment.class.getSimpleName();

    private BelroDorActivity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (BelroDorActivity) getActivity();
        // If the host, its current business or the main fragment's view is missing, the back stack
        // is popped and no view is returned.
        if (activity == null || activity.currentBiz == null || activity.mainFrag == null || activity.mainFrag.mainView == null) {
            getFragmentManager().popBackStack();
            return null;
        }

        View view = inflater.inflate(R.layout.upload_img, container, false);

        activity.mainFrag.hideProgressBar();

        return view;
    }
}
