/*
 * Builds the chip_filter binding from an inflated root. mapBindings walks the tree once into a
 * 13-slot array. The private constructor then casts slots 1 to 12 into the superclass constructor
 * in a fixed order: title, subtitle, chip group, five chips, container, search input, header and
 * footer. The layout has no variables or observed fields, so only a dirty flag is kept, set by
 * invalidateAll and cleared by executeBindings.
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
 * Binds layout/chip_filter: the views of ChipFilterBindingBase found by their ids.
 */
public class ChipFilterBindingBaseImpl extends ChipFilterBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers decide which argument each view becomes below. For example, chip_today
        // is slot 5 and is passed as the second Chip, so renumbering one entry without its cast
        // would hand the wrong chip to that parameter, or fail the cast for a view of another
        // type.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.chip_group, 3);
        sViewsWithIds.put(R.id.chip_all, 4);
        sViewsWithIds.put(R.id.chip_today, 5);
        sViewsWithIds.put(R.id.chip_week, 6);
        sViewsWithIds.put(R.id.chip_month, 7);
        sViewsWithIds.put(R.id.chip_year, 8);
        sViewsWithIds.put(R.id.chips_container, 9);
        sViewsWithIds.put(R.id.search_input, 10);
        sViewsWithIds.put(R.id.header_text, 11);
        sViewsWithIds.put(R.id.footer_text, 12);
    }

    private long mDirtyFlags = -1;

    public ChipFilterBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for the root plus the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ChipFilterBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared just above, and setRootTag then ties the root to this
        // binding.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flag is all a bind pass does.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
