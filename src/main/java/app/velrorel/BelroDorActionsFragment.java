/*
 * Presents a menu of report actions for the business loaded in the host BelroDorActivity, and
 * sends each tap either to a ReportFragment or to a screen the activity opens. Most rows go
 * through openReport. It pops this menu off the back stack, then either sends the categories case
 * to the activity's edit screen or pushes a ReportFragment carrying the type string. Every action
 * depends on the host activity, so onCreateView removes the fragment when there is no such
 * activity or no loaded business.
 */
package app.velrorel;

import app.ui.binding.SettingsRowBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.belrodor.BelroDorActivity;

public class BelroDorActionsFragment extends Fragment {

    /**
     * Host activity, set in onCreateView; every click handler delegates to it.
     */
    private BelroDorActivity belroDor;
    private SettingsRowBinding binding;

    private void onCategoriesClicked(View v) {
        openReport(ReportType.CATEGORIES);
    }

    private void onPhoneClicked(View v) {
        openReport(ReportType.PHONE);
    }

    private void onOtherClicked(View v) {
        openReport(ReportType.OTHER);
    }

    private void onWriteReportClicked(View v) {
        belroDor.onUpdateBizClicked("user_reports", "link");
    }

    private void onEditClicked(View v) {
        // Fragments are popped before the edit screen is opened, the same order the photos and
        // user-reports handlers use.
        belroDor.popAllFragments();
        belroDor.openOwnBiz("user_reports", "link");
    }

    private void onClosedClicked(View v) {
        openReport(ReportType.CLOSED);
    }

    private void onAddressClicked(View v) {
        openReport(ReportType.ADDRESS);
    }

    private void onOpenHoursClicked(View v) {
        openReport(ReportType.OPEN_HOURS);
    }

    private void onBackClicked(View v) {
        belroDor.navigateBack();
    }

    private void onPhotosClicked(View v) {
        belroDor.popAllFragments();
        belroDor.openGallery();
    }

    private void onUserReportsClicked(View v) {
        belroDor.popAllFragments();
        belroDor.openEditBiz(1, "user_reports", "link");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        belroDor = (BelroDorActivity) getActivity();
        // If the fragment is not attached to a BelroDorActivity or no business is loaded, it pops
        // itself and returns a null view; Android then skips onViewCreated, so the code there can
        // rely on belroDor being set.
        if (belroDor == null || belroDor.getBizIfLoaded() == null) {
            getFragmentManager().popBackStack();
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.settings_row, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = SettingsRowBinding.inflate(view);
        binding.subtitleText.setText(belroDor.getCurrentBiz().bizname);
        bindListeners();
        belroDor.onListStopped();
    }

    private void bindListeners() {
        binding.detailsText.setOnClickListener(this::onUserReportsClicked);
        binding.titleText.setOnClickListener(this::onPhotosClicked);
        // The edit row responds only when the current business has editenabled; otherwise it gets
        // no listener.
        if (belroDor != null && belroDor.getCurrentBiz().editenabled) {
            binding.actionText.setOnClickListener(this::onEditClicked);
        }
        binding.footerLayout.setOnClickListener(this::onBackClicked);
        binding.detailsLayout.setOnClickListener(this::onClosedClicked);
        binding.phoneLayout.setOnClickListener(this::onOpenHoursClicked);
        binding.headerLayout.setOnClickListener(this::onAddressClicked);
        binding.actionLayout.setOnClickListener(this::onCategoriesClicked);
        binding.hoursLayout.setOnClickListener(this::onPhoneClicked);
        binding.addressLayout.setOnClickListener(this::onOtherClicked);
        binding.detailsText.setOnClickListener(this::onWriteReportClicked);
    }

    /**
     * Pops the top back-stack entry before the next screen is shown. Example: CATEGORIES carries
     * "cats", which matches ReportFragment.CATS_TYPE, so the activity opens edit section 2; PHONE
     * carries "phone" and gets a ReportFragment.
     */
    public void openReport(ReportType reportType) {
        belroDor.getSupportFragmentManager().popBackStack();
        if (reportType.type.equalsIgnoreCase(ReportFragment.CATS_TYPE)) {
            belroDor.openEditBiz(2, "user_reports", "link");
        } else {
            showReportFragment(reportType.type);
        }
    }

    public void showReportFragment(String type) {
        Bundle arguments = new Bundle();
        // ReportFragment reads this key in onCreateView to choose which report layout to show.
        arguments.putString(ReportFragment.REPORT_TYPE_KEY, type);

        Fragment fragment = new ReportFragment();
        fragment.setArguments(arguments);

        FragmentTransaction transaction = belroDor.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_left
        );
        transaction.replace(R.id.fragment_container, fragment);
        // Adding to the back stack lets Back return from the report to whatever this transaction
        // replaced.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Each row's type string must equal one handled by ReportFragment's switch; "other" has no
     * case there, so it falls into the free-text default branch.
     */
    enum ReportType {
        CLOSED("closed"),
        OPEN_HOURS("openhours"),
        ADDRESS("address"),
        CATEGORIES("cats"),
        PHONE("phone"),
        OTHER("other");
        public final String type;

        ReportType(String type) {
            this.type = type;
        }
    }
}
