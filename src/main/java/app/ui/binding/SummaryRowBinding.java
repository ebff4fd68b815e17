/*
 * Binds a row layout with a LinearLayout root, finding four text views by id and passing them to
 * FourTextBaseBinding. It has no variables and observes no fields, so the binding pass only
 * handles a dirty marker. invalidateAll raises it and asks for a rebind, hasPendingBindings checks
 * it, and executeBindings clears it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class SummaryRowBinding extends FourTextBaseBinding {

    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Guarded by the lock on this; non-zero means a rebind is pending.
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
        // title takes slot 1, label_tertiary slot 2, cancel_button slot 3 and delete_button slot
        // 4.
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.label_tertiary, 2);
        sparseIntArray.put(R.id.cancel_button, 3);
        sparseIntArray.put(R.id.delete_button, 4);
    }

    public SummaryRowBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array length: the root in slot 0 plus the four views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SummaryRowBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // The base constructor receives slots in the order 3, 4, 2, 1: cancel_button first, then
        // delete_button, label_tertiary and title.
        super(bindingComponent, root, 0, (TextView) obj[3], (TextView) obj[4], (TextView) obj[2], (TextView) obj[1]);
        this.mboundView0 = (LinearLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the rebind sees a complete binding.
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
