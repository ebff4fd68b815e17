/*
 * Binds a layout of two TextViews, a HorizontalScrollView and a LinearLayout under a
 * ConstraintLayout root. The constructor maps five slots, hands four to ScrollItemBinding, clears
 * the root's tag and schedules a first rebind. No variables or included layouts exist, so a rebind
 * only clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class FilterBarBinding extends ScrollItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the constructor reads; slot 0 is not listed here and
        // is read as the ConstraintLayout.
        viewsWithIds.put(R.id.more_view, 1);
        viewsWithIds.put(R.id.title_view4, 2);
        viewsWithIds.put(R.id.mishtalem_home_sv, 3);
        viewsWithIds.put(R.id.container5, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public FilterBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private FilterBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order, which differs from slot order: 2, 4, 3, 1.
        // Slots 1 and 2 are both TextViews, so swapping them would not throw.
        super(bindingComponent, root, 0, (TextView) bindings[2], (LinearLayout) bindings[4], (HorizontalScrollView) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
                // Zero local fields, so the bit is 1 << 0 = 0x1.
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
