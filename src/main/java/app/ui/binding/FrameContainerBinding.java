/*
 * Holds the two views of a layout, a FrameLayout and a LinearLayout, as final fields set by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final LinearLayout listContainer;

    /**
     * Subclasses pass the frame container first and the list container second.
     */
    protected FrameContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, LinearLayout listContainer) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.listContainer = listContainer;
    }
}
