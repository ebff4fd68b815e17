/*
 * Binds a layout made of a single FrameLayout. With no includes and no ids to look up, mapBindings
 * fills a one-slot array with the root, and the constructor hands that slot to FrameBaseBinding.
 * The only state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameContainerBindingImpl extends FrameBaseBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Clears the root's marker tag after mapping; setRootTag then ties this binding to the
        // view.
        this.frame.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    static {
        includes = null;
        // Null is allowed because no child views are looked up by id; only the root in slot 0 is
        // mapped.
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
