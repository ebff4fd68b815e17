/*
 * Builds a horizontal strip of round buttons for the current business: one per BizExtraDetail,
 * plus a message button when the business has direct-message items. getView inflates once and
 * caches the view. It counts the buttons, centres the container for four or fewer, works out a
 * shared side margin from the given width, adds the detail buttons and then inserts the message
 * button. In right-to-left layouts it then scrolls to the right end after layout.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedList;

public class BizRowMainButtons extends BizListRow {

    View view;
    LinkedList<BizExtraDetail> extraDetailsList;
    BelroDorActivity bact;
    private static final String LOG_TAG = BizRowMainButtons.class.getSimpleName();
    int numOfButtons;
    int width,buttonMargin = 0;
    int DEFAULT_BUTTONS_NUM = 4;

    float IMAGE_ALPHA = 0.7f;



    public BizRowMainButtons(BelroDorActivity act, LinkedList<BizExtraDetail> extra_details_list, int width) {
        super("");
        extraDetailsList = extra_details_list;
        bact = act;
        this.width = width;

    }

    @Override
    View getView(LayoutInflater layoutInflater, ViewGroup parent, Activity act, int position) {

        // The view is cached, so later calls return it unchanged and nothing is rebuilt.
        if (view != null)
            return view;

        view = layoutInflater.inflate(R.layout.biz_main_buttons,parent,false);

        // A null detail list returns the bare layout, with no message button either.
        if (extraDetailsList == null)
            return view;


        final LinearLayout buttons_container = (LinearLayout)view.findViewById(R.id.buttons_container);
        numOfButtons = extraDetailsList.size();

        // The message button is counted here but added later by createMessageButton.
        if (bact.currentBiz.directMessage != null && bact.currentBiz.directMessage.items != null && bact.currentBiz.directMessage.items.size() > 0){
            numOfButtons++;
        }

        // Four or fewer buttons fill the parent and are centred horizontally.
        if (numOfButtons <= 4){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            buttons_container.setLayoutParams(params);
        }

        // Computed before the buttons are created, because createButton applies buttonMargin to
        // each one.
        buttonMargin = calculateMargin();

        int size = extraDetailsList.size();
        for (int i = 0; i < size; i++) {
            View row = createButton(layoutInflater, buttons_container, extraDetailsList.get(i));
            setMargin(row,buttonMargin);
            buttons_container.addView(row);
        }

        // Exactly four buttons already have the params set at the four-or-fewer step, so this only
        // widens their gravity to full CENTER.
        if (numOfButtons == DEFAULT_BUTTONS_NUM){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) buttons_container.getLayoutParams();
            params.gravity = Gravity.CENTER;
            buttons_container.setLayoutParams(params);
        }

        // Runs after the detail buttons are added, so its insert index counts them.
        createMessageButton();

        final HorizontalScrollView scroll_view = view.findViewById(R.id.scroll_view);
        if (AppTools.isRTL()){
            // Posted so the scroll runs after layout, when the content width is known and the
            // right end can be reached.
            scroll_view.post(new Runnable() {
                @Override
                public void run() {
                    scroll_view.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }

        return view;
    }

    private void createMessageButton(){
        if (bact.currentBiz.directMessage != null && bact.currentBiz.directMessage.items != null && bact.currentBiz.directMessage.items.size() > 0) {
            // add message button
            LayoutInflater inflater = LayoutInflater.from(bact.getApplicationContext());
            LinearLayout buttons_container = view.findViewById(R.id.buttons_container);

            View row = inflater.inflate(R.layout.rounded_button, buttons_container, false);
            ImageView img = (ImageView) row.findViewById(R.id.img);
            TextView txt = (TextView) row.findViewById(R.id.txt);

            txt.setTextColor(ContextCompat.getColor(bact.getApplicationContext(), R.color.belrodor_text_black));
            txt.setText(bact.getString(R.string.message));
            img.setImageResource(R.drawable.i_chat);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the business requires login for calls and the user is logged out, a
                    // login request is shown instead of the message dialog.
                    if (bact.currentBiz.callrequirelogin && !EasyLoginManager.getInstance().isLoggedIn(bact.getApplicationContext())) {
                        AppTools.LoginRequestSensitive(bact);
                    } else {
                        bact.mainFrag.showMessageDialog();
                    }
                }
            });

            setMargin(row, buttonMargin);
            int defaultIndex = buttons_container.getChildCount();
            // a prioritized button goes third, or last if there are fewer buttons
            int puttingIndex = bact.currentBiz.directMessage.prioritizebutton ? Math.min(2, defaultIndex) : defaultIndex;
            buttons_container.addView(row, puttingIndex);
        }
    }

    /**
     * Creates one detail button with the detail's title and default icon, an optional remote icon
     * and the detail's click handler.
     */
    private View createButton(LayoutInflater layoutInflater, LinearLayout parent, BizExtraDetail bed){
        View row = layoutInflater.inflate(R.layout.rounded_button,parent,false);
        ImageView img = (ImageView)row.findViewById(R.id.img);
        TextView txt = (TextView)row.findViewById(R.id.txt);

        txt.setTextColor(ContextCompat.getColor(bact.getApplicationContext(),R.color.belrodor_text_black));
        txt.setText(bed.title);
        Trace.d(LOG_TAG,"ed.title:" + bed.title);
        img.setImageResource(bed.defaultIconRes);

        // With no icon URL the default icon keeps 16 dp padding on every side; otherwise the
        // remote image replaces it.
        if (bed.iconURL != null && !bed.iconURL.equalsIgnoreCase("")) {
            ImageUtils.getInstance(bact.getApplicationContext()).displayImage(bed.iconURL,img);
        }
        else{
            img.setPadding(AppTools.DpToPix(bact.getResources(),16),AppTools.DpToPix(bact.getResources(),16),AppTools.DpToPix(bact.getResources(),16),AppTools.DpToPix(bact.getResources(),16));
        }
        BizExtraDetail.setOnClick(bact, row, bed);

        setMargin(row, buttonMargin);
        return row;
    }

    private void setMargin(View view, int margin){
        // Inflating with the LinearLayout container as parent gives LinearLayout params, so this
        // cast holds for the buttons built here.
        LinearLayout.LayoutParams leftMargin = (LinearLayout.LayoutParams) view.getLayoutParams();
        leftMargin.setMargins(margin, 0, margin, 0);
        view.setLayoutParams(leftMargin);
    }

    /**
     * Spreads the width left after four 80 dp buttons over 16 margin units. If DpToPix gives 240
     * px for 80 dp and 60 px for 20 dp, then width 1080 with 5 details gives (1080 - 60 - 960) /
     * 16 = 3, and with 4 details it gives (1080 - 960) / 16 = 7. Only the detail count, not the
     * message button, triggers the 20 dp deduction.
     */
    private int calculateMargin(){
        int DEFAULT_BUTTON_WIDTH = 80;
        int DEFAULT_BUTTONS_COUNT = 4;
        int DIVISIONS_COUNT = DEFAULT_BUTTONS_COUNT * 4;
        int NEEDED_PADDING_WIDTH = 20;
        int buttonWidth = AppTools.DpToPix(bact.getResources(), DEFAULT_BUTTON_WIDTH);
        int paddingWidth = extraDetailsList != null && extraDetailsList.size() > DEFAULT_BUTTONS_COUNT ? AppTools.DpToPix(bact.getResources(), NEEDED_PADDING_WIDTH) : 0;
        int margin = (width - paddingWidth - DEFAULT_BUTTONS_COUNT * buttonWidth) / DIVISIONS_COUNT;
        // A width too narrow for four buttons would give a negative margin, so it is clamped to 0.
        if (margin < 0)
            return  0;

        return margin;
    }

}
