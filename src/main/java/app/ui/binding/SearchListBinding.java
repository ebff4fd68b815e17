/*
 * Binding for a search list row with one nested BizTitleBinding for an included layout and five
 * views. The constructor stores all of them after ViewDataBinding receives the component, root and
 * local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchListBinding extends ViewDataBinding {

    /**
     * A whole child binding rather than a view; SearchListBindingImpl forwards invalidation,
     * pending checks and execution to it.
     */
    public final BizTitleBinding actionBtn;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView img;

    public final TextView hintView;

    public final TextView actionTextView;

    protected SearchListBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            BizTitleBinding actionBtn,
            TextView titleView,
            TextView subtitleView,
            ImageView img,
            TextView hintView,
            TextView actionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.img = img;
        this.hintView = hintView;
        this.actionTextView = actionTextView;
    }
}
