/*
 * Fills ContainerScrollBinding from a RelativeLayout root holding a HorizontalScrollView and a
 * LinearLayout, with no includes and no variables. mapBindings fills three slots: root at 0,
 * scroller at 1 and container4 at 2. The private constructor passes slots 2 and 1 as container and
 * scroller, and the dirty flag is the only state it keeps.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ScrollRelativeBindingImpl extends ContainerScrollBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public ScrollRelativeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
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
            // A value of 1 marks a pass as pending; requestRebind schedules executeBindings, which
            // sets the flag back to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ScrollRelativeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (HorizontalScrollView) bindings[1]
        );
        // The root is kept only in this private field, since the parent has no slot for it; its
        // marker tag is then cleared.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroller, 1);
        sViewsWithIds.put(R.id.container4, 2);
    }

    private final RelativeLayout root;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
