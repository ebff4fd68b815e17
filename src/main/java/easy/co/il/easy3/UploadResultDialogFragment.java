package easy.co.il.easy3;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Shows upload progress, then the outcome passed to updateResults, then dismisses itself.
 */
public class UploadResultDialogFragment extends DialogFragment {

    static String LOG_TAG = UploadResultDialogFragment.class.getSimpleName();

    static String REQUEST_CODE = "request_code";

    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.upload_result, container, false);

        Bundle bundle = getArguments();

        int requestCode;

        // getInt returns 0 for a missing key, and missing arguments give -1; both keep the default
        // title.
        if (bundle != null) {
            requestCode = bundle.getInt(REQUEST_CODE);
        } else {
            requestCode = -1;
        }

        String title = getString(R.string.upload_pics);

        // request code of a review being sent
        if (requestCode == 1997) {
            title = getString(R.string.sending_review);
        }

        TextView titleView = view.findViewById(R.id.msg);
        titleView.setText(title);

        return view;
    }

    /**
     * Needs onCreateView to have run first, since it reads the inflated view.
     */
    void updateResults(String msg, boolean success) {
        TextView view = this.view.findViewById(R.id.msg);
        view.setText(msg);

        ImageView img = this.view.findViewById(R.id.img);
        if (success) {
            img.setImageResource(R.drawable.i_check);
            img.setBackgroundResource(R.drawable.rating_circle);
        } else {
            img.setImageResource(R.drawable.i_close);
            img.setBackgroundResource(R.drawable.circle_upload_error);
        }
        img.setVisibility(View.VISIBLE);

        ProgressBar progressBar = this.view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread; dismiss then runs there. By then the state may be
        // saved, or the dialog gone with its activity.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) dismissAllowingStateLoss();
            }
        }, 2000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null activity fails the instanceof check, so nothing is shown. Questions are shown
        // only on BelroDorActivity, only once, and only when the list is non-empty.
        Root_FragmentActivity root = (Root_FragmentActivity)getActivity();
        if (root instanceof BelroDorActivity){
            BelroDorActivity activity = (BelroDorActivity)root;
            if (!activity.questionShown && activity.currentBiz != null
                    && activity.currentBiz.onActionQuestions != null
                    && activity.currentBiz.onActionQuestions.size() > 0){
                activity.showOnActionQuestions();
            }
        }


    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
