/*
 * A LinearLayout that inflates the easy_button layout into itself and lets callers set its label
 * and a link to open on click.
 */
package easy.co.il.easy3.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BaseActivity;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;

public class EasyButton extends LinearLayout {

    public EasyButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.easy_button, this, true);
    }

    public void setText(String s) {
        TextView textView = findViewById(R.id.text);
        textView.setText(s);
    }

    /**
     * Replaces any earlier click listener. The label is read at click time, after the link opens,
     * so the analytics event carries the text shown when the button was tapped.
     */
    public void setLink(final String link, final String linkType, final BaseActivity act) {
        setOnClickListener(v -> {
            AppTools.clickLink(act, link, linkType);

            String text = ((TextView) v.findViewById(R.id.text)).getText().toString();
            Analytics.getInstance(act).sendMixpanelEvent("homepage", "bubble", text);
        });
    }
}
