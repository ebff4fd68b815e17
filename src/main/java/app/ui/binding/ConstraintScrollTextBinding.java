/*
 * Binds a four-slot layout to ScrollTextBaseBinding: a label text, a buttons row and a horizontal
 * scroll view, with the ConstraintLayout root kept in a private field. mapBindings fills the root
 * at slot 0 and the three IDs at slots 1 to 3. The parent takes the label, buttons and scroll view
 * in that order, so the constructor passes slots 1, 3 and 2. The binding has no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ConstraintScrollTextBinding extends ScrollTextBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * label_text2 is slot 1, scroll_view2 is slot 2 and buttons_layout is slot 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.label_text2, 1);
        sViewsWithIds.put(R.id.scroll_view2, 2);
        sViewsWithIds.put(R.id.buttons_layout, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // enabled by default
    private long mDirtyFlags = -1L;

    public ConstraintScrollTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and three IDs.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConstraintScrollTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[3]
                , (HorizontalScrollView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag of the root in slot 0, and then setRootTag stores this binding on
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag changes from -1 to 1 and a rebind is requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The rebind has nothing to set, so it just marks the binding clean.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Written inside the lock, so hasPendingBindings() and executeBindings() on other threads see either the old or the
            // new value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so this is false for any ID.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
