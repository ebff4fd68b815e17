package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the search list layout. Its fields are set once in the constructor and read
 * directly by callers.
 */
public abstract class SearchListBinding extends ViewDataBinding {

    /**
     * This is the binding of an included layout, not a View. The subclass runs and invalidates it
     * together with this one.
     */
    public final BizTitleBinding actionButtonInclude;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView iconView;

    public final TextView hintView;

    public final TextView actionTextView;

    protected SearchListBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            BizTitleBinding actionButtonInclude,
            TextView titleView,
            TextView subtitleView,
            ImageView iconView,
            TextView hintView,
            TextView actionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtonInclude = actionButtonInclude;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.hintView = hintView;
        this.actionTextView = actionTextView;
    }
}
