package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text binding adapters the bindings call: plain text, and text named by a string resource key.
 */
public class TextBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /**
     * Shows the string resource named key; an unknown or null key leaves the view empty.
     */
    public static void setTextKey(TextView view, String key) {
        int id = key == null ? 0 : view.getResources().getIdentifier(key, "string", view.getContext().getPackageName());
        view.setText(id != 0 ? view.getResources().getString(id) : null);
    }
}
