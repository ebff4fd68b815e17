/*
 * Builds a horizontal row of round action buttons for a biz page: one per extra detail, plus a
 * message button when the current biz has direct-message items. The view is built once in getView
 * and cached. The button count decides how the container is laid out, and calculateMargin spreads
 * the leftover width as side margins. In right-to-left layouts the scroll view is moved to its
 * right end once layout is done.
 */
package easy.co.il.easy3.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.data.BizExtraDetail;
import easy.co.il.easy3.managers.EasyLoginManager;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.ImageUtilKt;

import java.util.LinkedList;

public class BizRowMainButtons extends BizListRow {

    /**
     * Read on the first getView only; when it is null, the bare layout is returned with no buttons
     * at all.
     */
    private final LinkedList<BizExtraDetail> extraDetailsList;
    private final BelroDorActivity bact;
    int numOfButtons;
    int buttonMargin = 0;
    /**
     * Available width in pixels, given by the caller and used only by calculateMargin.
     */
    int width;
    int DEFAULT_BUTTONS_NUM = 4;

    private View view;

    public BizRowMainButtons(BelroDorActivity belroDor, LinkedList<BizExtraDetail> edt, int wdth) {
        super("");
        extraDetailsList = edt;
        bact = belroDor;
        width = wdth;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent, final Activity act, final int myPos) {
        // Built only on the first call; every later call returns the same view, whatever parent is
        // passed.
        if (view == null) {
            view = inflater.inflate(R.layout.biz_main_buttons, parent, false);
            if (extraDetailsList == null) return view;

            LinearLayout buttonsContainer = view.findViewById(R.id.buttons_container);

            numOfButtons = extraDetailsList.size();
            // Counts the message button that createMessageButton appends later, so the layout
            // choices below use the final total.
            if (!(bact.currentBiz.directMessage == null || bact.currentBiz.directMessage.items == null || bact.currentBiz.directMessage.items.size() <= 0)) {
                numOfButtons++;
            }
            // With four or fewer buttons, the container fills its frame and is centred
            // horizontally. With more, it keeps the layout params from the XML.
            if (numOfButtons <= DEFAULT_BUTTONS_NUM) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                buttonsContainer.setLayoutParams(params);
            }

            buttonMargin = calculateMargin();
            for (int i = 0; i < extraDetailsList.size(); i++) {
                View button = createButton(inflater, buttonsContainer, extraDetailsList.get(i));
                setMargin(button, buttonMargin);
                buttonsContainer.addView(button);
            }

            // The cast holds because, for exactly four buttons, the branch above already set
            // FrameLayout params. Gravity is then widened to CENTER.
            if (numOfButtons == DEFAULT_BUTTONS_NUM) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) buttonsContainer.getLayoutParams();
                params.gravity = Gravity.CENTER;
                buttonsContainer.setLayoutParams(params);
            }
            createMessageButton();

            HorizontalScrollView scrollView = view.findViewById(R.id.scroll_view);
            if (AppTools.isRTL()) {
                // Posted so the scroll runs after the row has been laid out, which shows the right
                // end of the row first.
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_RIGHT));
            }
        }
        return view;
    }

    /**
     * Returns early under the same no-message test getView uses when counting buttons. Otherwise
     * it appends a chat button last, using the margin that was already computed.
     */
    private void createMessageButton() {
        if (bact.currentBiz.directMessage == null || bact.currentBiz.directMessage.items == null || bact.currentBiz.directMessage.items.size() <= 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(bact.getApplicationContext());
        LinearLayout buttonsContainer = view.findViewById(R.id.buttons_container);
        View button = inflater.inflate(R.layout.rounded_button, buttonsContainer, false);
        ImageView img = (ImageView) button.findViewById(R.id.img);
        TextView txt = (TextView) button.findViewById(R.id.txt);

        txt.setText(bact.getString(R.string.message));
        img.setImageResource(R.drawable.ic_chat);
        // Only the image reacts to the tap. If the biz requires login for calls and the user is
        // logged out, a login request is shown instead of the message dialog.
        img.setOnClickListener(v -> {
            if (bact.currentBiz.callrequirelogin && !EasyLoginManager.getInstance().isLoggedIn(bact.getApplicationContext())) {
                AppTools.loginRequestSensitive(bact);
            } else {
                bact.mainFrag.showMessageDialog();
            }
        });
        setMargin(button, buttonMargin);
        buttonsContainer.addView(button, buttonsContainer.getChildCount());
    }

    private View createButton(LayoutInflater inflater, LinearLayout parent, final BizExtraDetail ed) {
        View button = inflater.inflate(R.layout.rounded_button, parent, false);
        ImageView img = button.findViewById(R.id.img);
        TextView txt = button.findViewById(R.id.txt);

        txt.setText(ed.title);
        // A non-empty icon URL is loaded remotely; otherwise the detail's default drawable
        // resource is shown.
        if (!TextUtils.isEmpty(ed.iconURL)) {
            ImageUtilKt.displayImage(img, ed.iconURL);
        } else {
            img.setImageResource(ed.defaultIconRes);
        }
        BizExtraDetail.setOnClick(bact, button, ed);
        setMargin(button, buttonMargin);
        return button;
    }

    private void setMargin(View v, int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, 0);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Takes the width left after DEFAULT_BUTTONS_NUM buttons of 80 dp, minus a 20 dp allowance
     * when there are more than four details, divides it by 16 and floors it at zero. For example,
     * with width 1200 and DpToPix returning 240 and 60, the margin is (1200 - 60 - 960) / 16 = 11
     * pixels on each side. Any width that leaves a negative remainder gives 0.
     */
    private int calculateMargin() {
        int buttonWidth = AppTools.DpToPix(bact.getResources(), 80);
        final int scrollButtonWidth = (extraDetailsList != null && extraDetailsList.size() > 4) ? AppTools.DpToPix(bact.getResources(), 20) : 0;
        final int remaing = width - scrollButtonWidth - (buttonWidth * DEFAULT_BUTTONS_NUM);

        int margin = remaing / 16;
        return Math.max(margin, 0);
    }
}
