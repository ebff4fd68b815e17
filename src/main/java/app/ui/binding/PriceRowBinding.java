/*
 * Binds a FrameLayout-rooted row with four identified children into TableRowBaseBinding. The
 * public constructor maps five slots, the private one casts slots 1 to 4 in base order and keeps
 * the root privately, and binding only cycles dirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class PriceRowBinding extends TableRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * buttons_layout takes slot 1, name_text slot 2, unit_text slot 3 and value_text2 slot 4. Slot
     * 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * The base class has no root field, so the root is held here.
     */
    private final FrameLayout rootFrame;

    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.buttons_layout, 1);
        viewsWithIds.put(R.id.name_text, 2);
        viewsWithIds.put(R.id.unit_text, 3);
        viewsWithIds.put(R.id.value_text2, 4);
    }

    public PriceRowBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus four mapped children.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to write into views, so the pass only clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private PriceRowBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The base order is name, value, unit, row, so slots are passed as 2, 4, 3, 1. The
        // buttons_layout view becomes the field row.
        super(bindingComponent, view, 0, (TextView) objArr[2], (TextView) objArr[4], (TextView) objArr[3], (LinearLayout) objArr[1]);
        this.rootFrame = (FrameLayout) objArr[0];
        this.rootFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
