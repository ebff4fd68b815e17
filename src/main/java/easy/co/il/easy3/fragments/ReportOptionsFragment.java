/*
 * Shows the report menu for the activity's current business and passes each choice back to the
 * activity. Edit, answer questions and claim ownership clear the back stack before they navigate.
 * Report types first pop this menu and then either open the business editor or push a
 * MisinformedReportFragment that carries the chosen tag. The ownership option gets a listener only
 * when the business has editing enabled.
 */
package easy.co.il.easy3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.databinding.ReportOptionsBinding;

/**
 * Menu of ways to report a problem with a business. It needs a BelroDorActivity with a current
 * business and a main fragment.
 */
public class ReportOptionsFragment extends Fragment {

    private BelroDorActivity activity;
    private ReportOptionsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (BelroDorActivity) getLifecycleActivity();

        // When onCreateView returns null no view exists, so onViewCreated, which reads currentBiz
        // and mainFrag, is not called.
        if (activity == null || activity.currentBiz == null || activity.mainFrag == null) {
            // nothing to show, leave the fragment
            FragmentManager fm = getFragmentManager();
            fm.popBackStack();
            return null;
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.report_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init view binding
        binding = ReportOptionsBinding.bind(view);

        // set the biz name
        binding.bizname.setText(activity.currentBiz.bizname);

        // set click listeners
        setClickListeners();

        // hide mainFrag progressBar
        activity.mainFrag.hideProgressBar();

    }

    // Click Listeners ------------------------------

    private void setClickListeners() {

        // edit details option
        binding.editDetails.setOnClickListener(view -> {
            activity.clearBackStack();
            activity.goEditBiz();
        });

        // answer questions option
        binding.answerQuestions.setOnClickListener(view -> {
            activity.clearBackStack();
            activity.showOnDemandQuestions();
        });

        // claim ownership option
        if (activity != null && activity.currentBiz.editenabled) {
            binding.claimOwnership.setOnClickListener(view -> {
                activity.clearBackStack();
                activity.goOwn();
            });
        }

        // close option
        binding.close.setOnClickListener(v -> activity.goBack());

        // report types
        binding.closed.setOnClickListener(view -> chooseReportType(ReportType.CLOSED));

        binding.openhours.setOnClickListener(view -> chooseReportType(ReportType.OPEN_HOURS));

        binding.address.setOnClickListener(v -> chooseReportType(ReportType.ADDRESS));

        binding.cats.setOnClickListener(v -> chooseReportType(ReportType.CATEGORIES));

        binding.phone.setOnClickListener(v -> chooseReportType(ReportType.PHONE));

        binding.other.setOnClickListener(v -> chooseReportType(ReportType.OTHER));

        // edit biz details
        binding.editDetails.setOnClickListener(v -> activity.editBizDetails());

    }

    // Choose Report Issue Type ------------------------

    enum ReportType {

        CLOSED("closed"),
        OPEN_HOURS("openhours"),
        ADDRESS("address"),
        CATEGORIES("cats"),
        PHONE("phone"),
        OTHER("other");

        /**
         * Sent as the "reportType" argument to MisinformedReportFragment; the CATEGORIES tag is
         * also the value chooseReportType tests for.
         */
        public final String tag;

        ReportType(String tag) {
            this.tag = tag;
        }
    }

    public void chooseReportType(ReportType reportType) {

        // popBackStack is queued rather than run at once, so the menu is removed in the same pass
        // of pending transactions as the screen that follows.
        activity.getSupportFragmentManager().popBackStack();

        // Categories skip the report form and open the business editor with argument 2; every
        // other type opens the report form.
        if (reportType.tag.equalsIgnoreCase("cats"))
            activity.goEditBiz(2);
        else
            showFragmentMistakeReport(reportType.tag);
    }

    // Show Report Issues Options ----------------------

    public void showFragmentMistakeReport(String reportType) {

        Bundle args = new Bundle();
        args.putString("reportType", reportType);
        MisinformedReportFragment fragment = new MisinformedReportFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        // The form is added, not replaced, and put on the back stack, so back removes it and shows
        // what lies underneath; the fade animations also play on pop.
        transaction.add(R.id.fragment_content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

}
