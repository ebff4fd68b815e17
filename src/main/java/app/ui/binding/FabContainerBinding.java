/*
 * Builds the biz_list_bottom_layout binding from an inflated root. mapBindings fills a six-slot
 * array from the id table. The private constructor casts slots 1 to 5 into BottomLayoutBinding's
 * constructor as a divider, a button container, a wrapper, a background and a floating action
 * button. The layout has no variables, so a dirty flag set by invalidateAll and cleared by
 * executeBindings is the only state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binds layout/biz_list_bottom_layout: the views of BottomLayoutBinding found by their ids.
 */
public class FabContainerBinding extends BottomLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_divider, 1);
        sViewsWithIds.put(R.id.buttons_container, 2);
        sViewsWithIds.put(R.id.buttons_wrapper, 3);
        // Slots 1, 3 and 4 are all cast to plain View, so their order here must follow the
        // constructor's parameter order; a cast would not catch a mix-up among them.
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.map_toggle_button, 5);
    }

    private long mDirtyFlags = -1;

    public FabContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FabContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind. Until executeBindings clears the flag,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
