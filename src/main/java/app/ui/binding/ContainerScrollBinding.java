/*
 * Base binding holding final references to a LinearLayout container and a HorizontalScrollView,
 * each assigned once by the constructor for subclasses to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerScrollBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final HorizontalScrollView scroller;

    protected ContainerScrollBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, HorizontalScrollView scroller) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scroller = scroller;
    }

}
