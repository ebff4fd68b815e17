/*
 * Binds a row layout of an icon and a label under a LinearLayout root, along with a second
 * LinearLayout. The constructor maps four slots, passes slots 2, 1 and 3 to
 * IconTextRowBaseBinding, clears the root's tag and schedules a first rebind. A rebind only clears
 * the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class IconRowBinding2 extends IconTextRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot 1 is the inner row LinearLayout, distinct from the LinearLayout read from slot 0.
        viewsWithIds.put(R.id.row_layout, 1);
        viewsWithIds.put(R.id.icon_view2, 2);
        viewsWithIds.put(R.id.label_view, 3);
    }
    // views
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public IconRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private IconRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor (iconView, rowLayout, labelView), not slot order; a
        // wrong slot fails the cast at construction.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3]);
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
                // One bit for zero local fields; a nonzero value means a rebind is pending until
                // executeBindings resets it.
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
