/*
 * Holds a title TextView, a LinearLayout, a HorizontalScrollView and a second TextView. The
 * constructor stores them after passing the binding component, root and local field count to
 * ViewDataBinding. It has no factory methods, so a concrete subclass must find the views and pass
 * them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollItemBinding extends ViewDataBinding {

    public final TextView titleView;

    public final LinearLayout container;

    public final HorizontalScrollView mishtalemHomeSv;

    public final TextView moreView;

    protected ScrollItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView titleView,
            LinearLayout container,
            HorizontalScrollView mishtalemHomeSv,
            TextView moreView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.mishtalemHomeSv = mishtalemHomeSv;
        this.moreView = moreView;
    }

}
