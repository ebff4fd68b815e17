/*
 * Binds a layout holding a RecyclerView, an ImageView and a FrameLayout under a LinearLayout root.
 * The constructor maps four slots, passes slots 2, 3 and 1 to RecyclerListBaseBinding, clears the
 * root's tag and schedules a first rebind. With no variables declared, a rebind only clears the
 * dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import easy.co.il.easy3.R;

public class RecyclerFrameBinding extends RecyclerListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot indices 1 to 3 are what the constructor reads; the count 4 given to mapBindings
        // covers them plus slot 0.
        viewsWithIds.put(R.id.icon_view4, 1);
        viewsWithIds.put(R.id.recycler_view2, 2);
        viewsWithIds.put(R.id.empty_container, 3);
    }
    // views
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public RecyclerFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private RecyclerFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor (recyclerView, emptyContainer, iconView); each slot
        // holds a distinct type, so a wrong slot throws ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (FrameLayout) bindings[3], (ImageView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Zero local fields, so 0x1; hasPendingBindings stays true until executeBindings
                // resets it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
