package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout made of a single FrameLayout root. mapBindings fills a one-slot array with
 * that root, the BaseFrameBinding base stores it, and this class only tracks whether a bind pass
 * is pending.
 */
public class FrameRootBinding extends BaseFrameBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because no child views have ids to map, so only the root is placed in the array.
     */
    private static final SparseIntArray viewsWithIds = null;

    /**
     * -1 has every bit set, so hasPendingBindings() reports pending until executeBindings() clears it to 0.
     */
    private long dirtyFlags = -1;

    public FrameRootBinding(DataBindingComponent bindingComponent, View view) {
        // One slot, at index 0, for the root frame.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private FrameRootBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (FrameLayout) objArr[0]);
        // The root is reached through the base field frameLayout, so this class keeps no separate
        // root field.
        this.frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
