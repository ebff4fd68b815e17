/*
 * Binds the leave_review_remove_reasons layout in three steps. The static block maps each view id
 * to a slot, the public constructor has mapBindings fill a slot array from the view tree, and the
 * private constructor hands slots 1 to 9 to FormBaseBinding. The layout declares no variables or
 * observed fields, so the dirty flag is the only state: invalidateAll raises it and requests a
 * rebind, and executeBindings clears it without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binds layout/leave_review_remove_reasons: the views of FormBaseBinding found by their ids.
 */
public class FormBinding extends FormBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1. The array size of 10 passed to
        // mapBindings is that root plus the nine ids mapped here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remove_reasons_layout, 1);
        sViewsWithIds.put(R.id.remove_review_dialog, 2);
        sViewsWithIds.put(R.id.remove_cancel, 3);
        sViewsWithIds.put(R.id.remove_ok, 4);
        sViewsWithIds.put(R.id.other_reason, 5);
        sViewsWithIds.put(R.id.chip_group, 6);
        sViewsWithIds.put(R.id.radio_reason1, 7);
        sViewsWithIds.put(R.id.radio_reason2, 8);
        sViewsWithIds.put(R.id.radio_reason3, 9);
    }

    /**
     * Starts at -1 so a pending check reads true even before the constructor's invalidateAll sets
     * it to 1.
     */
    private long mDirtyFlags = -1;

    public FormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.google.android.material.chip.Chip) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
