/*
 * Builds the dialog binding by locating thirteen views, the root plus twelve found by id, and
 * passing them to the base constructor. The layout has no variables or expressions, so binding
 * passes have nothing to write: invalidateAll marks a single bit, and executeBindings only clears
 * it.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Registers no click callbacks, since nothing in this layout is bound to a listener.
 */
public class OrderTableDialogBindingImpl extends OrderTableDialogBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to a slot. Slot 0 is kept for the root, so the twelve entries fill slots
     * 1 to 12 of a thirteen-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog, 1);
        sViewsWithIds.put(easy.co.il.easy3.R.id.title, 2);
        sViewsWithIds.put(R.id.filtersBtnsLayout, 3);
        sViewsWithIds.put(R.id.orderTableDinersCount, 4);
        sViewsWithIds.put(R.id.orderTableDateTime, 5);
        sViewsWithIds.put(R.id.orderTableFilters, 6);
        sViewsWithIds.put(R.id.filterIndicator, 7);
        sViewsWithIds.put(R.id.dialogContent, 8);
        sViewsWithIds.put(R.id.orderTableSearch, 9);
        sViewsWithIds.put(R.id.orderTableDetailsUpdate, 10);
        sViewsWithIds.put(R.id.moveToListSearch, 11);
        sViewsWithIds.put(R.id.talrivoTM, 12);
    }

    /**
     * Uses thirteen slots: the root plus the twelve ids above.
     */
    public OrderTableDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OrderTableDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root's tag is cleared; the other twelve views were located by id.
        this.dialogBack.setTag(null);
        setRootTag(root);
        // Sets the single flag and schedules a pass, which does no view work here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only between invalidateAll and the next executeBindings, because after
        // construction nothing else sets a bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps no value because the layout has no variables; the result is true whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty bits, since there are no expressions or listeners to apply.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
