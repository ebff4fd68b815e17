/*
 * Shows a report screen about the host activity's current business, laid out by the `reportType`
 * argument: phone, address, openhours, cats, closed, or any other value, which gets a free-text
 * notes form. `onCreateView` reads the argument, shows or hides the widgets, and wires the
 * listeners. The edit link, notes submit, close button and back key all go through `submit`, which
 * builds an edit URL from `activity.currentBiz` and passes it to `activity.sendBizReport`. The
 * closed type instead wires two closure buttons in `setBizCloseButtons`. Both helpers read the
 * `view`, `activity` and `reportType` fields, so `onCreateView` must have run first.
 */
package easy.co.il.easy3.fragments;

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
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.utils.Trace;

public class MisinformedReportFragment extends Fragment
{
    /**
     * Root layout set in `onCreateView`; `submit` and `setBizCloseButtons` find their widgets
     * through it.
     */
    public View view;
    private BelroDorActivity activity;
    private String reportType;

    private final String PHONE_TYPE = "phone";
    private final String ADDRESS_TYPE = "address";
    private final String OPENHOURS_TYPE = "openhours";
    private final String BIZCLOSE_TYPE = "closed";
    private final String NOTES_TYPE = "notes";
    public static final String REPORT_TYPE_KEY = "reportType";
    public static final String CATS_TYPE="cats";
    /**
     * Codes passed to `submit`: X for the close button and back key, SEND for the notes submit
     * button, EDIT for the edit link.
     */
    private final int BUTTON_TYPE_X = 0;
    private final int BUTTON_TYPE_SEND = 1;
    private final int BUTTON_TYPE_EDIT = 2;

    private static final String LOG_TAG = "MisinformedReportFragment";

    public MisinformedReportFragment()
    {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        activity = (BelroDorActivity) getLifecycleActivity();
        // With no host activity, no current business or no main fragment there is nothing to
        // report on, so the fragment pops itself off the back stack and returns no view.
        if (activity == null || activity.currentBiz == null || activity.mainFrag == null)
        {
            FragmentManager fm = getFragmentManager();
            if (fm != null)
            {
                fm.popBackStack();
            }
            return null;
        }

        Bundle args = getArguments();
        // Selects the branch here and in `submit`; any value that matches none of the constants
        // falls to the notes layout.
        reportType = args.getString(REPORT_TYPE_KEY);



        view = inflater.inflate(R.layout.mistake_report, container, false);

        TextView mTitleText = (TextView) view.findViewById(com.facebook.R.id.title);
        TextView mSubTitleText = (TextView) view.findViewById(R.id.sub_title);
        TextView mEditLink = (TextView) view.findViewById(R.id.edit_link);
        TextView mSubmit = (TextView) view.findViewById(R.id.submit);
        View mBizCloseButtons = view.findViewById(R.id.biz_close_options);
        final EditText mFreeText = (EditText) view.findViewById(R.id.edit_text);
        View mCancelReport = view.findViewById(R.id.cancel_report);
        View mAbortButton = view.findViewById(R.id.abort);
        mAbortButton.setOnClickListener(view -> activity.goBack());


        // Not passed to `submit`; a copy of it is forwarded to `goEditBiz` by the edit link. It
        // stays SEND unless the branch below changes it.
        int buttonType=BUTTON_TYPE_SEND;

        switch (reportType)
        {
            case PHONE_TYPE:
                mSubTitleText.setText(getString(R.string.report_phone_text));
                mEditLink.setText(getString(R.string.report_phone_submit));
                mFreeText.setVisibility(View.GONE);
                mBizCloseButtons.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
                mEditLink.setVisibility(View.VISIBLE);

                break;
            case ADDRESS_TYPE:
                mSubTitleText.setText(getString(R.string.report_address_text));
                mEditLink.setText(getString(R.string.report_address_submit));
                mFreeText.setVisibility(View.GONE);
                mBizCloseButtons.setVisibility(View.GONE);
                mEditLink.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.GONE);
                break;
            case OPENHOURS_TYPE:
                buttonType=3;
                TextView mOpenHoursAttachButton = (TextView) view.findViewById(R.id.send_open_hours_pic_button_view);
                mOpenHoursAttachButton.setVisibility(View.VISIBLE);
                // Attaching an open-hours picture sends no report: it pops this fragment and opens
                // the image-upload fragment.
                mOpenHoursAttachButton.setOnClickListener(v ->
                {
                    Trace.d(LOG_TAG, "MisinformedReportFragment");
                    getLifecycleActivity().getSupportFragmentManager().popBackStack();
                    activity.showFragmentUploadImg(10);
                });

                mSubTitleText.setText(getString(R.string.report_openhours_text));
                mEditLink.setText(getString(R.string.report_openhours_submit));
                mFreeText.setVisibility(View.GONE);
                mBizCloseButtons.setVisibility(View.GONE);
                mEditLink.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.GONE);
                break;
            // Only the two closure buttons stay visible; even the cancel view is hidden, and
            // `setBizCloseButtons` can run here because `view` is already assigned.
            case BIZCLOSE_TYPE:
                buttonType=BUTTON_TYPE_SEND;
                mSubTitleText.setText(getString(R.string.report_bizclose_text));
                mFreeText.setVisibility(View.GONE);
                mBizCloseButtons.setVisibility(View.VISIBLE);
                mEditLink.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
                mTitleText.setText(getString(R.string.report_bizclose_title));
                mCancelReport.setVisibility(View.GONE);
                setBizCloseButtons();
                break;
            case CATS_TYPE:
                buttonType=BUTTON_TYPE_EDIT;
                mSubTitleText.setText(getString(R.string.report_cats_text));
                mEditLink.setText(getString(R.string.report_cats_submit));
                mFreeText.setVisibility(View.GONE);
                mBizCloseButtons.setVisibility(View.GONE);
                mEditLink.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.GONE);
                break;
            // Notes form: the only layout with the free-text field and submit button, and the only
            // branch where `submit` checks the text.
            default:
                mTitleText.setText(getString(R.string.report_notes_title));
                mSubTitleText.setText(getString(R.string.report_notes_text));
                mFreeText.setVisibility(View.VISIBLE);
                mBizCloseButtons.setVisibility(View.GONE);
                mEditLink.setVisibility(View.GONE);
                mSubmit.setVisibility(View.VISIBLE);
                mCancelReport.setVisibility(View.GONE);
                break;
        }

        // Clears the hint while the field has focus and restores it when focus leaves.
        mFreeText.setOnFocusChangeListener((v, hasFocus) ->
        {
            if (hasFocus)
            {
                mFreeText.setHint("");
            }
            else
            {
                mFreeText.setHint(getString(R.string.free_text_here));
            }
        });
        //click on Edit link
        int finalButtonType = buttonType;
        // The lambda needs an effectively final copy of `buttonType`. The report is sent first,
        // with no message, then the back stack is cleared and business editing opens.
        mEditLink.setOnClickListener(v ->
        {
            submit(BUTTON_TYPE_EDIT);
            activity.clearBackStack();
            activity.goEditBiz(finalButtonType);
        });
        mSubmit.setOnClickListener(view -> submit(BUTTON_TYPE_SEND));
        view.findViewById(R.id.close).setOnClickListener(v -> submit(BUTTON_TYPE_X));


        // The root view must be focusable and focused to get key events; back acts like the close
        // button and is consumed.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) ->
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                submit(BUTTON_TYPE_X);
                return true;
            }
            return false;
        });

        // The screen is built, so the main fragment's progress bar is hidden.
        activity.mainFrag.hideProgressBar();

        return view;
    }

    /**
     * Each closure button clears the back stack and then lets the activity send the permanent or
     * temporary closure report; neither goes through `submit`.
     */
    public void setBizCloseButtons()
    {
        View mBizCloseButtons = view.findViewById(R.id.biz_close_options);
        View permanentCloseButton = mBizCloseButtons.findViewById(R.id.biz_close_permanent);
        View tempCloseButton = mBizCloseButtons.findViewById(R.id.biz_close_temp);


        permanentCloseButton.setOnClickListener(view ->
        {
            activity.clearBackStack();
            activity.submitBizClosed();
        });

        tempCloseButton.setOnClickListener(view ->
        {
            activity.clearBackStack();
            activity.submitBizClosedTemp();
        });
    }

    /**
     * Builds the URL per report type: phone and address attach the business's current value,
     * openhours its `toString()` or "" when null, cats "", and any other type uses the notes
     * overload. For every type except notes, X still sends a report, just with no message: for
     * example, pressing back on the phone screen sends a phone-report URL with message "".
     */
    public void submit(int buttonType)
    {
        // The text is passed along for every type, even when the field is hidden.
        final EditText freeEdit = (EditText) view.findViewById(R.id.edit_text);
        String freeText = freeEdit.getText().toString();
        String baseURL = "";

        switch (reportType)
        {
            case PHONE_TYPE:
                baseURL = NetworkUtils.generateEditBizURL(activity, activity.currentBiz.bizid, "phone-report", freeText, activity.currentBiz.mainphone);
                break;
            case ADDRESS_TYPE:
                baseURL = NetworkUtils.generateEditBizURL(activity, activity.currentBiz.bizid, "address-report", freeText, activity.currentBiz.address);
                break;
            case OPENHOURS_TYPE:
                String openHours = "";
                if (activity.currentBiz.openHours != null)
                {
                    openHours = activity.currentBiz.openHours.toString();
                }
                baseURL = NetworkUtils.generateEditBizURL(activity, activity.currentBiz.bizid, "openhours-report", freeText, openHours);
                break;

            case CATS_TYPE:
                baseURL = NetworkUtils.generateEditBizURL(activity, activity.currentBiz.bizid, "cats-report", freeText, "");
                break;
            default:
                // For notes, an empty SEND shows a toast and sends nothing. X leaves without
                // sending, whatever the text.
                if (buttonType == BUTTON_TYPE_SEND && freeText.equals(""))
                {
                    Toast.makeText(activity, getString(R.string.report_message_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (buttonType == BUTTON_TYPE_X)
                {
                    activity.goBack(new View(getContext()));
                    return;
                }
                baseURL = NetworkUtils.generateEditBizURL(activity, activity.currentBiz.bizid, "notes", freeText);
                break;
        }

        // Only SEND shows the success message; X and EDIT report silently.
        if (buttonType == BUTTON_TYPE_X || buttonType == BUTTON_TYPE_EDIT)
        {
            activity.sendBizReport(baseURL, "");
        }
        else
        {
            activity.sendBizReport(baseURL, getString(R.string.report_message_success));
        }
    }

    @Override
    public void onDestroy()
    {
        // Hides the soft keyboard if any view in the activity still holds focus, so it does not
        // outlive this screen.
        if (activity != null && activity.getCurrentFocus() != null)
        {
            InputMethodManager mImm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mImm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        super.onDestroy();
    }
}
