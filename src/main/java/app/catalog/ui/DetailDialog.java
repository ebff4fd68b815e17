/*
 * Dialog without a title bar that shows a detail text, an action button and a close button. When
 * the title is empty, it shows a fixed call-us string and hides the action. Otherwise the action
 * passes the title and link to AppTools.makeCall.
 */
package app.catalog.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.ui.AppTools;
import easy.co.il.easy3.R;

public class DetailDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    public TextView actionButton;
    public TextView closeButton;
    public String title;
    public String link;

    public DetailDialog(Activity activity, String title, String link) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_tv:
                AppTools.makeCall(activity, title, link);
                break;
            case R.id.close_tv:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every click, so the dialog also closes after the action.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dial_layout);
        actionButton = findViewById(R.id.action_tv);
        closeButton = findViewById(R.id.close_tv);
        closeButton.setOnClickListener(this);
        TextView detail = findViewById(R.id.detail_tv);
        // The action button gets this dialog as its listener only when a title is present. With an
        // empty or null title it is gone and never wired.
        if (TextUtils.isEmpty(title)) {
            detail.setText(R.string.call_us);
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setOnClickListener(this);
            detail.setText(title);
        }
    }
}
