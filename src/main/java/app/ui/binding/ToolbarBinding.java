/*
 * Binds a toolbar view by looking up its divider and title children directly, without data
 * binding, and fails fast when either child is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import easy.co.il.easy3.R;

public final class ToolbarBinding {

    private final ConstraintLayout rootView;

    public final View dividerView;

    public final TextView titleView;

    private ToolbarBinding(ConstraintLayout rootView, View dividerView, TextView titleView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ToolbarBinding bind(View view) {
        int id;
        // id always holds the id being searched, so after the block ends it names the child that
        // was not found: divider_view if the first lookup fails, title if the second does.
        missingId:
        {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView != null) {
                id = R.id.title;
                TextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    // The cast requires view itself to be a ConstraintLayout.
                    return new ToolbarBinding((ConstraintLayout) view, dividerView, titleView);
                }
                break missingId;
            }
        }
        String missingId = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message + missingId);
    }
}
