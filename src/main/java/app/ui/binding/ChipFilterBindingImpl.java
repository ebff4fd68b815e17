/*
 * Binds a filter row of seven chips and a date range control into AbstractChipRowBinding. The
 * public constructor gathers the root and ten id views with mapBindings. The private one casts
 * them, keeps the root LinearLayout privately, clears its tag, registers the binding on the root
 * and calls invalidateAll. Because setVariable and onFieldChange accept nothing, every rebind only
 * clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;
import easy.co.il.easy3.R;

public class ChipFilterBindingImpl extends AbstractChipRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chip1, 1);
        sViewsWithIds.put(R.id.chip2, 2);
        sViewsWithIds.put(R.id.chip3, 3);
        sViewsWithIds.put(R.id.chip4, 4);
        sViewsWithIds.put(R.id.chip5, 5);
        sViewsWithIds.put(R.id.chip6, 6);
        sViewsWithIds.put(R.id.chip7, 7);
        sViewsWithIds.put(R.id.root_layout2, 8);
        sViewsWithIds.put(R.id.date_range_indicator, 9);
        sViewsWithIds.put(R.id.date_range_button, 10);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ChipFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 11 covers the root in slot 0 and id slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChipFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives root_layout2 (slot 8), then date_range_button (slot 10) before
        // date_range_indicator (slot 9), then chip1 to chip7 in slot order 1 to 7. A cast throws
        // ClassCastException if the layout puts a different view type at any of these ids.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (Chip) bindings[1]
            , (Chip) bindings[2]
            , (Chip) bindings[3]
            , (Chip) bindings[4]
            , (Chip) bindings[5]
            , (Chip) bindings[6]
            , (Chip) bindings[7]
            );
        // The root is held only here and is not passed to the superclass.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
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
