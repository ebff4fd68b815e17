/*
 * Binds layout/discount_chooser_fragment. mapBindings fills four slots: the root at 0, the
 * included discounts_chooser_bottom_bar binding at 1, the recycler view at 2 and root_layout at 3.
 * The constructor hands slots 1 to 3 to RecyclerHostBindingBase. The included binding, reached as
 * tabsHeader, is registered as a child, so invalidateAll, hasPendingBindings and executeBindings
 * each handle this binding's own dirty flag and then pass through to it.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binds layout/discount_chooser_fragment: the views of RecyclerHostBindingBase found by their ids and its includes.
 */
public class DiscountChooserFragmentBinding extends app.ui.binding.RecyclerHostBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"discounts_chooser_bottom_bar"}, new int[] {1}, new int[] {R.layout.discounts_chooser_bottom_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.root_layout, 3);
    }

    private long mDirtyFlags = -1;

    public DiscountChooserFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DiscountChooserFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ui.binding.RecyclerListBindingBase) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // This makes this binding the child's container, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.tabsHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        tabsHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tabsHeader.hasPendingBindings()) {
            return true;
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
        // The child's pending bindings run in the same pass, so the included bar is updated
        // together with this binding.
        executeBindingsOn(tabsHeader);
    }
}
