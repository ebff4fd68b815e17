/*
 * Binds a compact item layout whose root LinearLayout holds two mapped views, and passes those
 * views to CompactItemBindingBase. It declares no variables and observes no fields, so a binding
 * pass only clears a single dirty flag. invalidateAll, hasPendingBindings and executeBindings
 * share that flag under this object's lock.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class CompactItemBinding extends CompactItemBindingBase {
    public CompactItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root, and 1 and 2 come from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private CompactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1]);
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // Clears the tag mapBindings used to find the root before setRootTag stores this binding
        // on it.
        linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    private final LinearLayout rootLayout;

    /**
     * Nonzero means a rebind is pending; the constructor's -1 is replaced by 1 in invalidateAll.
     */
    private long dirtyFlags;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.text_field, 1);
        VIEW_IDS.put(R.id.toggle_compact_item_view, 2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so no variable is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
