/*
 * Fills ChipsPagerBinding from a view tree. mapBindings walks the tree once into a five-slot
 * array, with the root at slot 0 and the ids listed in sViewsWithIds at slots 1 to 4, and the
 * private constructor casts each slot to its field. The layout has no variables, so the only state
 * is a dirty flag that invalidateAll raises and executeBindings clears.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import easy.co.il.easy3.R;

public class ChipsPagerBindingImpl extends ChipsPagerBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ChipsPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ChipsPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is a plain view wrapped by ContentLayoutBinding.bind, not an include. It is
        // therefore not registered as a contained binding, invalidateAll does not reach it, and a
        // missing view yields a null legendBinding.
        super(bindingComponent, root, 0
                , bindings[1] != null ? ContentLayoutBinding.bind((View) bindings[1]) : null
                , (ChipGroup) bindings[3]
                , (ViewPager2) bindings[4]
                , (HorizontalScrollView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the marker tag that let mapBindings find the root, now that the root sits in slot
        // 0.
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.legend_binding, 1);
        sViewsWithIds.put(R.id.chip_scroller, 2);
        sViewsWithIds.put(R.id.chip_group, 3);
        sViewsWithIds.put(R.id.pager, 4);
    }

    private final ConstraintLayout root;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
