/*
 * Binds a panel of three text views by finding each one under the root by id, and fails fast if
 * any is absent. getRoot returns the view the binding was made from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import easy.co.il.easy3.R;

/**
 * View binding of the status panel that the business page includes: a title, a subtitle and a
 * confirm button.
 */
public final class ItemTripleBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView confirm;

    private ItemTripleBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView confirm) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTripleBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so the exception names the first missing view. For
        // example, if title is found but subtitle is not, the message names subtitle and confirm
        // is never searched.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.confirm;
                TextView confirm = ViewBindings.findChildViewById(rootView, id);
                if (confirm != null) {
                    return new ItemTripleBinding(rootView, title, subtitle, confirm);
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
