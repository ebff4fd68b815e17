/*
 * Binds a layout whose root is a LinearLayout holding an icon and a RecyclerView, handing both to
 * RecyclerIconBaseBinding. No variables or observed fields are declared, so binding work reduces
 * to a dirty marker. invalidateAll sets it and asks for a rebind, hasPendingBindings checks it,
 * and executeBindings resets it to zero.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import easy.co.il.easy3.R;

public class ImageListBinding extends RecyclerIconBaseBinding {

    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Guarded by the lock on this; the constructor's invalidateAll sets it to 1 and
     * executeBindings to 0.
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
        // icon_view4 takes slot 1 and recycler_view3 slot 2 of the mapBindings array.
        sparseIntArray.put(R.id.icon_view4, 1);
        sparseIntArray.put(R.id.recycler_view3, 2);
    }

    public ImageListBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length: the root in slot 0 and the two views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // The RecyclerView from slot 2 is passed before the ImageView from slot 1, matching the
        // base constructor's order.
        super(bindingComponent, root, 0, (RecyclerView) obj[2], (ImageView) obj[1]);
        this.mboundView0 = (LinearLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned so the requested rebind sees a complete binding.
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
