/*
 * Finds seven views under a LinearLayout root, passes them to ProgressCardBinding and keeps the
 * root privately. No data is bound: the constructor and invalidateAll set mDirtyFlags and request
 * a rebind, and executeBindings only clears it.
 */
package app.ui.binding;

import easy.co.il.easy3.R;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ProgressCardBindingImpl extends ProgressCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven ids take slots 1 to 7 and the root takes slot 0, hence the count of 8 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.first_caption, 3);
        sViewsWithIds.put(R.id.second_caption, 4);
        sViewsWithIds.put(R.id.third_caption, 5);
        sViewsWithIds.put(R.id.error_text_layout, 6);
        sViewsWithIds.put(R.id.error_text, 7);
    }
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, the constructor's invalidateAll narrows it to 1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ProgressCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProgressCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ProgressCardBinding's parameter order, not slot order, and each cast
        // must match the view at its slot; the root in slot 0 is kept here rather than passed up.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // The root is cast to LinearLayout, and its tag is cleared after mapping.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, so both the initial -1 and the 1 set by
            // invalidateAll report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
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
