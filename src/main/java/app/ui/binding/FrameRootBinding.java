package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Only the root is mapped: slot 0, the FrameLayout stored in frame, so includes and viewsWithIds
 * stay null.
 */
public class FrameRootBinding extends BaseFrameBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    /**
     * -1 has every bit set, so r() reports pending until j() clears it to 0.
     */
    private long dirtyFlags = -1;

    public FrameRootBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    @Override
    protected void j() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean r() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void t() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        z();
    }

    private FrameRootBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (FrameLayout) objArr[0]);
        this.frame.setTag(null);
        setRootTag(view);
        t();
    }

}
