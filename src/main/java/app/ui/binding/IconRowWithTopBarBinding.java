/*
 * Binds a row layout whose root includes a top-bar layout as a child binding, and keeps that child
 * in step. executeBindings clears its own flag and then runs the child's pending bindings, and
 * hasPendingBindings also asks the child. invalidateAll invalidates the child before requesting a
 * rebind. The binding has no variables of its own.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class IconRowWithTopBarBinding extends AbstractIconRowBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // The root in slot 0 holds the include, which takes slot 1 from discount_chooser_top_bar.
        // close_icon, loading_view and row_layout2 take slots 2 to 4, making 5 slots in all.
        INCLUDES = new IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[] {"discount_chooser_top_bar"}, new int[] {1}, new int[] {R.layout.discount_chooser_top_bar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.close_icon, 2);
        VIEW_IDS.put(R.id.loading_view, 3);
        VIEW_IDS.put(R.id.row_layout2, 4);
    }

    /**
     * Starts at -1, and the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;
    /**
     * Holds slot 0, the root, which the superclass has no field for.
     */
    private final ConstraintLayout rootLayout;

    public IconRowWithTopBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs on every pass, so the child's own pending changes are applied even when this
        // binding had none.
        ViewDataBinding.executeBindingsOn(actionsBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (actionsBar.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This binding uses 2 where the bindings without includes use 1. hasPendingBindings() only tests for
            // nonzero.
            this.dirtyFlags = 2;
        }
        actionsBar.invalidateAll();
        requestRebind();
    }
    private IconRowWithTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included binding in slot 1 becomes actionsBar, loading_view (slot 3) becomes
        // loadingView, close_icon (slot 2) is passed as iconImage and row_layout2 becomes
        // rowLayout.
        super(bindingComponent, root, 1
                , (FrameCardBaseBinding) bindings[1]
                , (FrameLayout) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (LinearLayout) bindings[4]
        );
        // Registers the child with this binding as its container before the root's tag is cleared
        // and the first pass is requested.
        setContainedBinding(this.actionsBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
