/*
 * Shows a report screen for one aspect of the business loaded in BelroDorActivity, chosen by the
 * type string in the fragment arguments. onCreateView shows or hides the note field, the web link,
 * the submit button and the closed-business buttons by type, and records which edit section the
 * link should open. submitReport gathers any typed notes and the business's current value for the
 * reported field and passes them to updateBizData, adding a success message only on an explicit
 * submit. Cancel, Back and the link also send a report, except that Cancel and Back on the
 * free-text screen only go back.
 */
package app.velrorel;

import app.ui.AppLogger;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.belrodor.BelroDorActivity;

public class ReportFragment extends Fragment {

    /**
     * Final fields initialized with literals are compile-time constants, which is what lets them
     * serve as switch labels; their values match the type strings BelroDorActionsFragment sends.
     */
    private final String phoneType = "phone";
    private final String addressType = "address";
    private final String openHoursType = "openhours";
    private final String closedType = "closed";
    public static final String CATS_TYPE = "cats";
    private final String notesType = "notes";

    public static final String REPORT_TYPE_KEY = "reportType";

    /**
     * Set in onCreateView from the arguments; submitReport switches on it as well.
     */
    private String reportType;

    public View rootView;
    private BelroDorActivity belroDor;
    /**
     * Action codes for submitReport only; they are not the section numbers passed to openEditBiz.
     */
    private final int actionBack = 0;
    private final int actionSubmit = 1;
    private final int actionLink = 2;

    private static final String LOG_TAG = "C";

    /**
     * Example: a "phone" report sent through the link passes title "phone-report", the business's
     * mainphone as content and an empty message; the same report through submit passes the success
     * string instead.
     */
    public void submitReport(int action) {
        String notes = "";
        String reportTypeTitle = "";
        String reportTypeContent = "";

        EditText editText = rootView.findViewById(R.id.report_edittext);
        // The note field is read for every type, even where onCreateView hides it.
        notes = editText.getText().toString();

        switch (reportType) {
            case phoneType:
                reportTypeTitle = "phone-report";
                reportTypeContent = belroDor.getCurrentBiz().mainphone;
                break;
            case addressType:
                reportTypeTitle = "address-report";
                reportTypeContent = belroDor.getCurrentBiz().address;
                break;
            case openHoursType:
                reportTypeTitle = "openhours-report";
                // With no opening hours the content stays the empty string.
                if (belroDor.getCurrentBiz().openHours != null) {
                    reportTypeContent = belroDor.getCurrentBiz().openHours.toString();
                }
                break;
            case CATS_TYPE:
                reportTypeTitle = "cats-report";
                break;
            // Reached by "other", by "closed" (which has no case here) and by any unknown type;
            // all are sent under the title "notes".
            default:
                reportTypeTitle = notesType;
                // An explicit submit with no text only shows a toast and sends nothing.
                if (action == actionSubmit && notes.equals("")) {
                    Toast.makeText(belroDor, getString(R.string.types_notes_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cancel or Back on this screen just navigates back without sending.
                if (action == actionBack) {
                    belroDor.goBack(new View(getContext()));
                    return;
                }
                break;
        }
        // Back and link sends pass an empty message; only an explicit submit passes the success
        // text.
        if (action == actionBack || action == actionLink) {
            belroDor.updateBizData(notes, reportTypeTitle, reportTypeContent, "");
        }
        else {
            belroDor.updateBizData(notes, reportTypeTitle, reportTypeContent, getString(R.string.report_successfully_updated));
        }
    }

    private void onCancelClicked(View v){
        submitReport(actionBack);
    }

    private boolean onKeyPressed(View v, int keyCode, KeyEvent event) {
        // Both the down and up events of Back are consumed so nothing else handles them, and the
        // report is sent only on up, so one press sends it once.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                submitReport(actionBack);
            }

            return true;
        }
        return false;
    }
    private void onSubmitClicked(View v){
        submitReport(actionSubmit);
    }
    /**
     * Sends the report first, then clears the fragments and opens the edit section chosen in
     * onCreateView.
     */
    private void onLinkClicked(int action, View view){
        submitReport(actionLink);
        belroDor.popAllFragments();
        belroDor.openEditBiz(action, "user_reports", "link");
    }
    private void onBackClicked(View v){
        belroDor.navigateBack();
    }

    /**
     * Bound to the change button of the closed-business panel; it clears the fragments and then
     * reports the business closed.
     */
    private void onEditClicked(View view){
        belroDor.popAllFragments();
        belroDor.reportBizClosed();
    }

    private void onRemoveClicked(View view){
        belroDor.popAllFragments();
        belroDor.markTemporarilyClosed();
    }

    /**
     * The hint is cleared while the field has focus and restored from resources when focus leaves.
     */
    private void onHintFocusChanged(EditText editText, View v, boolean hasFocus) {
        if (hasFocus){
            editText.setHint("");
        }
        else{
            editText.setHint(getString(R.string.report_hint));
        }
    }

    private void onOpenHoursClicked(View v) {
        AppLogger.log(LOG_TAG, ReportFragment.class.getSimpleName());
        // Removes this report screen before asking the activity for the upload overlay.
        getActivity().getSupportFragmentManager().popBackStack();
        belroDor.showUploadImageOverlay(10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        belroDor = (BelroDorActivity) getActivity();
        // Same guard as the other fragments here, but the fragment manager is checked for null
        // before popping.
        if (belroDor == null || belroDor.getBizIfLoaded() == null) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.popBackStack();
            }
            return null;
        } else {
            // The arguments must carry REPORT_TYPE_KEY; showReportFragment in
            // BelroDorActionsFragment sets it.
            this.reportType = getArguments().getString(REPORT_TYPE_KEY);

            rootView = inflater.inflate(R.layout.report_fragment, container, false);
            TextView textView = rootView.findViewById(R.id.popup_title);
            TextView reportPhoneText = rootView.findViewById(R.id.report_phone_text);
            TextView reportGoToWeb = rootView.findViewById(R.id.report_go_to_web);
            TextView tvPopupSubmit = rootView.findViewById(R.id.popup_submit);
            View viChangeClosed = rootView.findViewById(R.id.vi_change_closed);
            EditText editText = rootView.findViewById(R.id.report_edittext);
            View viDescription = rootView.findViewById(R.id.vi_description);
            View ivBack = rootView.findViewById(R.id.report_back);
            // section of the web edit page opened by the link
            int submitAction = 3;
            ivBack.setOnClickListener(v -> onBackClicked(v));

            // Resulting link sections: phone, address, closed and other set 1, cats sets 2, and
            // openhours keeps the default 3.
            switch (reportType) {
                case phoneType:
                    reportPhoneText.setText(getString(R.string.types_phone_title));
                    reportGoToWeb.setText(getString(R.string.types_phone_link));
                    editText.setVisibility(View.GONE);
                    viChangeClosed.setVisibility(View.GONE);
                    reportGoToWeb.setVisibility(View.VISIBLE);
                    tvPopupSubmit.setVisibility(View.GONE);
                    submitAction = 1;
                    break;
                case addressType:
                    reportPhoneText.setText(getString(R.string.types_address_title));
                    reportGoToWeb.setText(getString(R.string.types_address_link));
                    editText.setVisibility(View.GONE);
                    viChangeClosed.setVisibility(View.GONE);
                    reportGoToWeb.setVisibility(View.VISIBLE);
                    tvPopupSubmit.setVisibility(View.GONE);
                    submitAction = 1;
                    break;
                case openHoursType:
                    // Only the opening-hours report shows this row, which leads to the upload
                    // overlay.
                    TextView tvOpeningHours = rootView.findViewById(R.id.openning_hours_data);
                    tvOpeningHours.setVisibility(View.VISIBLE);
                    tvOpeningHours.setOnClickListener(v -> onOpenHoursClicked(v));

                    reportPhoneText.setText(getString(R.string.types_openhours_title));
                    reportGoToWeb.setText(getString(R.string.types_openhours_link));
                    editText.setVisibility(View.GONE);
                    viChangeClosed.setVisibility(View.GONE);
                    reportGoToWeb.setVisibility(View.VISIBLE);
                    tvPopupSubmit.setVisibility(View.GONE);
                    break;
                case closedType:
                    reportPhoneText.setText(getString(R.string.types_closed_title));
                    editText.setVisibility(View.GONE);
                    viChangeClosed.setVisibility(View.VISIBLE);
                    reportGoToWeb.setVisibility(View.GONE);
                    tvPopupSubmit.setVisibility(View.GONE);
                    textView.setText(getString(R.string.types_closed_message));
                    viDescription.setVisibility(View.GONE);
                    // The change and remove buttons get handlers only for a closed report.
                    bindClickHandlers();
                    submitAction = 1;
                    break;
                case CATS_TYPE:
                    reportPhoneText.setText(getString(R.string.types_cats_title));
                    reportGoToWeb.setText(getString(R.string.types_cats_link));
                    editText.setVisibility(View.GONE);
                    viChangeClosed.setVisibility(View.GONE);
                    reportGoToWeb.setVisibility(View.VISIBLE);
                    tvPopupSubmit.setVisibility(View.GONE);
                    submitAction = 2;
                    break;
                // The free-text case: the only one that shows the note field and the submit
                // button.
                default:
                    reportPhoneText.setText(getString(R.string.types_other_title));
                    textView.setText(getString(R.string.report_title_label));
                    editText.setVisibility(View.VISIBLE);
                    viChangeClosed.setVisibility(View.GONE);
                    reportGoToWeb.setVisibility(View.GONE);
                    tvPopupSubmit.setVisibility(View.VISIBLE);
                    viDescription.setVisibility(View.GONE);
                    submitAction = 1;
                    break;
            }
            editText.setOnFocusChangeListener((v, hasFocus) -> onHintFocusChanged(editText, v, hasFocus));

            // submitAction is reassigned above, so the lambda needs this effectively final copy.
            int finalSubmitAction = submitAction;
            reportGoToWeb.setOnClickListener(v -> onLinkClicked(finalSubmitAction, v));
            tvPopupSubmit.setOnClickListener(v -> onSubmitClicked(v));
            View tvCancel = rootView.findViewById(R.id.report_cancel);
            tvCancel.setOnClickListener(v -> onCancelClicked(v));
            // The root view must be focusable and focused to receive the key events handled by
            // onKeyPressed.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener((v, keyCode, event) -> onKeyPressed(v, keyCode, event));
            belroDor.onListStopped();
            return rootView;
        }
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard if a view still has focus, so it does not stay open after the
        // screen goes.
        if (belroDor != null && belroDor.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) belroDor.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(belroDor.getCurrentFocus().getWindowToken(), 0);
        }
        super.onDestroy();
    }

    public void bindClickHandlers() {
        // Both buttons live inside the closed-business panel, so they are looked up within it.
        View viChangeClicked = rootView.findViewById(R.id.vi_change_closed);

        View viChangeButton = viChangeClicked.findViewById(R.id.btn_change);
        View viRemoveButton = viChangeClicked.findViewById(R.id.btn_remove);

        viChangeButton.setOnClickListener(v -> onEditClicked(v));
        viRemoveButton.setOnClickListener(v -> onRemoveClicked(v));
    }
}
