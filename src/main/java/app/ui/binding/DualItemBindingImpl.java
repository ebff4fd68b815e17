/*
 * Concrete binding that maps three views of the two-button layout and wraps two of them in their
 * own ExtendedFabBinding. No variables are accepted, so its binding cycle only sets and clears
 * mDirtyFlags. The child bindings are neither invalidated nor executed from here.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class DualItemBindingImpl extends DualItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, right_item takes slot 1 and cancel_button slot 2, which gives the count
     * of 3 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_item, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
    }

    private long mDirtyFlags = -1L;

    public DualItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private DualItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // leftItem is built from slot 2 (cancel_button) and rightItem from slot 1 (right_item).
        // Each stays null when mapBindings found no such view.
        super(bindingComponent, root,
                0,
                bindings[2] != null?ExtendedFabBinding.bind((View) bindings[2]): null,
                bindings[1] != null?ExtendedFabBinding.bind((View) bindings[1]): null,
                (LinearLayout) bindings[0]);
        // The root is the container itself, so its layout tag is cleared before setRootTag stores
        // this binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
