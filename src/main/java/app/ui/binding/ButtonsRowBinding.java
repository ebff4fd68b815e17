/*
 * Binding with no expressions for a layout of five button rows. executeBindings only clears the
 * pending flag, and setVariable and onFieldChange always return false, so data binding never
 * changes these views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ButtonsRowBinding extends ActionRowsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is the root, which becomes rowOne. The other four rows are found by id into slots
        // 1 to 4, and the constructor maps them back to rows two to five.
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.row_two, 1);
        sparseintarray.put(R.id.row_four, 2);
        sparseintarray.put(R.id.row_five, 3);
        sparseintarray.put(R.id.row_three, 4);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ButtonsRowBinding(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 4 is row_three and slot 2 is row_four, so the casts are not in slot order. Only rowOne,
     * the root, has its tag cleared; the other rows are found by id.
     */
    private ButtonsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[0],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[3]
        );
        // invalidateAll below replaces the -1 with 1 and requests the first, empty, pass.
        this.dirtyFlags = -1;
        this.rowOne.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
