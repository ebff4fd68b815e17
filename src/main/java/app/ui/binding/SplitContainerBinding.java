/*
 * Binds a layout with a ConstraintLayout root holding a FrameLayout and a LinearLayout, which it
 * passes to FrameContainerBinding. It has no variables and observes no fields, so the binding pass
 * only manages a dirty marker. invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it under a lock, and executeBindings clears it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class SplitContainerBinding extends FrameContainerBinding {

    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts non-zero; the constructor's invalidateAll sets it to 1 and executeBindings sets it to
     * 0.
     */
    private long mDirtyFlags = -1;
    private static final IncludedLayouts sIncludes = null;

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // bottom_container fills slot 1 and dots_layout slot 2 of the mapBindings array.
        sparseIntArray.put(R.id.bottom_container, 1);
        sparseIntArray.put(R.id.dots_layout, 2);
    }

    public SplitContainerBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length, the root in slot 0 and the two views above; building it inside
        // this(...) is required because Java requires the delegating call to come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SplitContainerBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // The FrameLayout from slot 1 is passed as the frame container and the LinearLayout from
        // slot 2 as the list container.
        super(bindingComponent, root, 0, (FrameLayout) obj[1], (LinearLayout) obj[2]);
        this.mboundView0 = (ConstraintLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so requestRebind runs on a fully built binding.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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
