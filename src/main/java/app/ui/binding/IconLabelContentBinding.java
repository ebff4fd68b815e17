/*
 * Binds a layout of an ImageView and a TextView under a ConstraintLayout root. The constructor
 * maps three slots, gives slots 1 and 2 to ItemTitleIconItemBinding, clears the root's tag and
 * schedules a first rebind. With no variables declared, a rebind only clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class IconLabelContentBinding extends ItemTitleIconItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the constructor reads; the array size 3 passed to
        // mapBindings covers slot 0 plus these two.
        viewsWithIds.put(R.id.home_item_image, 1);
        viewsWithIds.put(R.id.label_view2, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public IconLabelContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private IconLabelContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // homeItemImage takes slot 1 and labelView slot 2; a view of another type in either slot
        // throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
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
                // Zero local fields, so 0x1; hasPendingBindings stays true until executeBindings
                // clears it.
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
