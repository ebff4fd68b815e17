/*
 * Shows a form for reporting a mistake in the current business's details inside BelroDorActivity.
 * onCreateView reads the reportType argument and sets which views are visible. It also fixes which
 * edit-screen tab the edit link opens. The edit link, the send button, the close button and the
 * back key all call submit. submit builds a report URL with AppTools.generateEditBizURL and passes
 * it to activity.sendBizReport. The closed type instead shows two buttons that call the activity's
 * closed-business submissions directly. Without currentBiz or mainFrag on the activity, the
 * fragment pops the back stack and shows nothing.
 */
package easy.co.il.easy3;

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

/**
 * A report screen shown inside BelroDorActivity. Its layout and actions depend on the reportType
 * argument.
 */
public class MistakeReport_Fragment extends Fragment {

	private static final String  LOG_TAG = MistakeReport_Fragment.class.getSimpleName();

	private BelroDorActivity activity;
	/**
	 * Root view set in onCreateView; submit and setBizCloseButtons look up children in it, so they
	 * need onCreateView to have finished.
	 */
	View view;
	
	/**
	 * Values of the reportType argument, also used to name the report sent in the URL, for example
	 * "phone" becomes "phone-report".
	 */
	private final String
            PHONE_TYPE = "phone",
            ADDRESS_TYPE = "address",
            OPENHOURS_TYPE = "openhours",
            BIZCLOSE_TYPE = "closed",
            NOTES_TYPE = "notes";

	/**
	 * Also a reportType value, but not private, so other classes in the package can pass it.
	 */
	static final String CATS_TYPE = "cats";
			
	static final String REPORT_TYPE_KEY = "reportType";

	/**
	 * Identifies which control called submit; this decides whether a success text is shown and,
	 * for notes, whether a report is sent at all.
	 */
	private final int
		BUTTON_TYPE_X 		= 0,
		BUTTON_TYPE_SEND	= 1,
		BUTTON_TYPE_EDIT	= 2;

	private String reportType;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (BelroDorActivity) getActivity();
        // With no business or main view there is nothing to report on; popping the back stack
        // removes this fragment, and returning null gives it no view.
        if(activity == null || activity.currentBiz == null || activity.mainFrag == null || activity.mainFrag.mainView == null){
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.popBackStack();
            }
            return null;
        }

		// The arguments must exist and hold a non-null type, because a switch on a null string
		// throws NullPointerException.
		reportType = getArguments().getString(REPORT_TYPE_KEY);
		final TextView
            title;
		TextView
					submitBtn,
					subTitle,
					editLink;
		final View cancelReport;
		final EditText editText;
		final View bizCloseOptions;

		view = inflater.inflate(R.layout.mistake_report, container, false);
		title = (TextView)view.findViewById(R.id.title);
		subTitle = (TextView)view.findViewById(R.id.sub_title);
		editLink = (TextView)view.findViewById(R.id.edit_link);
		submitBtn = (TextView)view.findViewById(R.id.submit);
		bizCloseOptions = view.findViewById(R.id.biz_close_options);
		editText = (EditText)view.findViewById(R.id.edit_text);
        cancelReport = view.findViewById(R.id.cancel_report);

		// The edit-screen tab opened by the edit link: phone, address, closed and notes use 1,
		// cats 2 and openhours 3. This numbering is separate from the index used in submit.
		int tab = -1;
		switch (reportType){
			case(PHONE_TYPE):
				subTitle.setText(getString(R.string.report_phone_text));
				editLink.setText(getString(R.string.report_phone_submit));
				editText.setVisibility(View.GONE);
				bizCloseOptions.setVisibility(View.GONE);
				submitBtn.setVisibility(View.GONE);
				editLink.setVisibility(View.VISIBLE);
				tab = 1;
				break;
			case(ADDRESS_TYPE):
				subTitle.setText(getString(R.string.report_address_text));
				editLink.setText(getString(R.string.report_address_submit));
				editText.setVisibility(View.GONE);
				bizCloseOptions.setVisibility(View.GONE);
				editLink.setVisibility(View.VISIBLE);
				submitBtn.setVisibility(View.GONE);
				tab = 1;
				break;
			case(OPENHOURS_TYPE):
				subTitle.setText(getString(R.string.report_openhours_text));
				editLink.setText(getString(R.string.report_openhours_submit));
				editText.setVisibility(View.GONE);
				bizCloseOptions.setVisibility(View.GONE);
				editLink.setVisibility(View.VISIBLE);
				submitBtn.setVisibility(View.GONE);
				tab = 3;
				break;
			// The closed type has no edit link, send button or cancel view; its two option buttons
			// are wired by setBizCloseButtons, which needs view to be assigned already.
			case(BIZCLOSE_TYPE):
				subTitle.setText(getString(R.string.report_bizclose_text));
				editText.setVisibility(View.GONE);
				bizCloseOptions.setVisibility(View.VISIBLE);
				editLink.setVisibility(View.GONE);
				submitBtn.setVisibility(View.GONE);
				title.setText(getString(R.string.report_bizclose_title));
				tab = 1;
				cancelReport.setVisibility(View.GONE);
				setBizCloseButtons();
				break;
			case (CATS_TYPE):
				subTitle.setText(getString(R.string.report_cats_text));
				editLink.setText(getString(R.string.report_cats_submit));
				editText.setVisibility(View.GONE);
				bizCloseOptions.setVisibility(View.GONE);
				editLink.setVisibility(View.VISIBLE);
				submitBtn.setVisibility(View.GONE);
				tab = 2;
				break;
			// Notes and any unknown type share this layout, which has a free-text field and a send
			// button instead of the edit link.
			case (NOTES_TYPE):
			default:
				title.setText(getString(R.string.report_notes_title));
				subTitle.setText(getString(R.string.report_notes_text));
				editText.setVisibility(View.VISIBLE);
				bizCloseOptions.setVisibility(View.GONE);
				editLink.setVisibility(View.GONE);
				submitBtn.setVisibility(View.VISIBLE);
				cancelReport.setVisibility(View.GONE);
				tab = 1;
		}

        // The hint disappears while the field has focus and returns when it loses focus, whatever
        // text is typed.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    editText.setHint("");
                }else {
                    editText.setHint(getString(R.string.free_text_here));
                }
            }
        });


		final int tabFinal = tab;
		editLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//Go to Edit Biz Screen
				submit(BUTTON_TYPE_EDIT);
				// The report is sent first with no success text; then the back stack is cleared,
				// which removes this screen, before the edit screen opens at the chosen tab.
				activity.clearBackStack();
				activity.goEditBiz(tabFinal);
			}
		});


		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                    submit(BUTTON_TYPE_SEND);
			}
		});


		view.findViewById(R.id.close). setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit(BUTTON_TYPE_X);
			}
		});
		
		
		// The root view takes focus so it receives key events. Back is consumed on both key down
		// and key up, but submit runs only on up, so it fires once per press.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event){
				boolean handled = false;
				if (keyCode == KeyEvent.KEYCODE_BACK){
					if (event.getAction() == KeyEvent.ACTION_UP) {
						submit(BUTTON_TYPE_X);
					}
					handled = true;
				}
				return handled;
			}
		});
		
		
		// The caller's progress bar is hidden once the form is ready.
		activity.mainFrag.hideProgressBar();
		return view;
	}	
	
	/**
	 * Only the closed type shows these options. Each button clears the back stack, closing this
	 * screen, before asking the activity to submit.
	 */
	public void setBizCloseButtons(){
		View bizCloseView = view.findViewById(R.id.biz_close_options);
		View permClosed = bizCloseView.findViewById(R.id.biz_close_permanent);
		permClosed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.clearBackStack();
				activity.submitBizClosed();
			}
		});
		View tempClosed = bizCloseView.findViewById(R.id.biz_close_temp);
		tempClosed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.clearBackStack();
				activity.submitBizClosedTemp();
			}
		});
	}
	
	
	/**
	 * Maps reportType to an index from 0 to 4 and builds a URL with the typed message and the
	 * business's current value for that field, then sends it. Example: a phone report closed with
	 * X calls generateEditBizURL(..., "phone-report", message, mainphone) and then
	 * sendBizReport(url, ""). For notes, Send with empty text shows a toast and sends nothing, and
	 * X goes back without a report.
	 */
	public void submit(int buttonType){

		EditText editText = (EditText)view.findViewById(R.id.edit_text);
		String message = editText.getText().toString();
		
		// A local index that only chooses the URL case below; it is not the edit tab used in
		// onCreateView.
		int selectedTab = -1;
		switch (reportType){
			case(PHONE_TYPE):
				selectedTab = 0;
				break;
			case(ADDRESS_TYPE):
				selectedTab = 1;
				break;
			case(OPENHOURS_TYPE):
				selectedTab = 2;
				break;
			case(CATS_TYPE):
				selectedTab = 3;
				break;
			case(NOTES_TYPE):
			default:
				selectedTab = 4;

		}
		
 		String url = "";
		switch (selectedTab){
			case(0):
				url = AppTools.generateEditBizURL(activity, activity.currentBiz.bizid, PHONE_TYPE + "-report", message, activity.currentBiz.mainphone);
				break;
			case(1):
				url = AppTools.generateEditBizURL(activity, activity.currentBiz.bizid, ADDRESS_TYPE + "-report", message, activity.currentBiz.address);
				break;
			case(2):
				// When openHours is null, an empty string is sent as the current value.
				String openHoursStr = "";
				if(activity.currentBiz.openHours != null){
					openHoursStr = activity.currentBiz.openHours.toString();
				}
				url = AppTools.generateEditBizURL(activity, activity.currentBiz.bizid, OPENHOURS_TYPE + "-report", message, openHoursStr);
				break;
			case(3):
				// Categories send no current value.
				url = AppTools.generateEditBizURL(activity, activity.currentBiz.bizid, CATS_TYPE + "-report", message, "");
				break;
			case(4):
			default:
                // Send is checked first, so an empty message blocks only Send; X is handled next
                // and never sends a notes report.
                if(buttonType == BUTTON_TYPE_SEND && message.equals("")) {
                    Toast.makeText(activity, getString(R.string.report_message_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(buttonType == BUTTON_TYPE_X) {
                    activity.goBack(new View(getContext()));
                    return;
                }
					// Notes use the four-argument form with no current field value.
					url = AppTools.generateEditBizURL(activity, activity.currentBiz.bizid, NOTES_TYPE, message);
	                 break;
		}

		// X and Edit send with an empty string; only Send passes the success text to the activity.
		if(buttonType == BUTTON_TYPE_X || buttonType == BUTTON_TYPE_EDIT){
			activity.sendBizReport(url, "");
	    }else {
				activity.sendBizReport(url, getString(R.string.report_message_success));
		}
	}
	
	@Override
	public void onDestroy() {
        // Hides the soft keyboard, which the notes field may have opened, from whichever view
        // holds focus; the null check covers the case where no view has focus.
        if(activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        super.onDestroy();
	}
	
}
