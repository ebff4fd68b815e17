/*
 * Binds a layout made of a FrameLayout root and one title TextView, without variables. The public
 * constructor maps two slots, and the private constructor hands the TextView up and keeps the root
 * itself. executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class TitleBinding extends AbstractTitleBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slot 0 is the root FrameLayout and this id takes slot 1, so mapBindings is given 2.
        VIEW_IDS.put(R.id.title_text10, 1);
    }

    /**
     * Any nonzero value is pending for hasPendingBindings(). invalidateAll() sets 1 at the end of construction.
     */
    private long dirtyFlags = -1;
    /**
     * Holds slot 0, which AbstractTitleBinding has no field for.
     */
    private final FrameLayout rootLayout;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag and registers this binding on the root, then invalidateAll sets
        // the flag and requests the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
