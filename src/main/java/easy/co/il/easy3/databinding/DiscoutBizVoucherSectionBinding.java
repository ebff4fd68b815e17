/*
 * Binds a section made of an included title layout and a flexbox. mapBindings inflates the include
 * into its own binding in slot 1 and finds the flexbox in slot 2. The outer binding then forwards
 * its lifecycle to the inner one. Invalidating it invalidates the title too, pending work is
 * reported if either binding has some, and executing its bindings also runs the title's.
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
 * Binds layout/discout_biz_voucher_section: the views of FlexLayoutBinding found by their ids and its includes.
 */
public class DiscoutBizVoucherSectionBinding extends app.ui.binding.FlexLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the three slots. Entry 0 says the root holds one include named
        // discout_biz_title_section, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"discout_biz_title_section"}, new int[] {1}, new int[] {R.layout.discout_biz_title_section});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flex_layout, 2);
    }

    private long mDirtyFlags = -1;

    public DiscoutBizVoucherSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DiscoutBizVoucherSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ui.binding.TwoLabelBindingBase) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Registers the title as a child binding, so a rebind the title requests is routed through
        // this binding.
        setContainedBinding(this.discountTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        discountTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (discountTitle.hasPendingBindings()) {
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
        // Runs after the flag is cleared, so the title's pending bindings are executed within the
        // same pass.
        executeBindingsOn(discountTitle);
    }
}
