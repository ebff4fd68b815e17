/*
 * Builds the concrete bizlist_layout binding from a sixteen-slot array that mapBindings fills by
 * walking the inflated tree: tagged containers take slots 0 to 4, views found by id take 5 to 8
 * and 11 to 15, and two include tags yield child bindings in slots 9 and 10. The slider and
 * order_table_no_results child bindings follow this binding: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to both. Only orderTableNoResults is observed,
 * as local field 0, and a whole-binding change on it sets dirty bit 0.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class BizlistLayoutBindingImpl extends BizlistLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes' first argument is the slot of the enclosing view: order_table_no_results
        // sits in the CoordinatorLayout at slot 1 and lands in slot 10, and slider sits in
        // sliderContainer at slot 2 and lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"order_table_no_results"},
            new int[] {10},
            new int[] {easy.co.il.easy3.R.layout.order_table_no_results});
        sIncludes.setIncludes(2, 
            new String[] {"slider"},
            new int[] {9},
            new int[] {easy.co.il.easy3.R.layout.slider});
        // Views listed here are found by id; slots 0 to 4 are absent because they are reached by
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filters, 5);
        sViewsWithIds.put(R.id.main_cats, 6);
        sViewsWithIds.put(R.id.no_results, 7);
        sViewsWithIds.put(R.id.no_location, 8);
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.htab_collapse_toolbar, 12);
        sViewsWithIds.put(R.id.swiperefresh, 13);
        sViewsWithIds.put(R.id.bizlist_recycler, 14);
        sViewsWithIds.put(R.id.bizlist_show_more_progressbar, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    @Nullable
    private final easy.co.il.easy3.databinding.SliderBinding mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;

    public BizlistLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 must equal the highest slot index plus one, here 15 for
        // bizlist_show_more_progressbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BizlistLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, matching the single case onFieldChange handles; the casts
        // follow the parameter order of BizlistLayoutBinding's constructor, not slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (easy.co.il.easy3.databinding.OrderTableNoResultsBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Despite its name this holds the slider child binding from slot 9; the view in slot 2 is
        // sliderContainer.
        this.mboundView2 = (easy.co.il.easy3.databinding.SliderBinding) bindings[9];
        // setContainedBinding makes the child route its rebind requests through this binding, so
        // executing the parent also runs the child.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setContainedBinding(this.orderTableNoResults);
        this.sliderContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the general refresh flag and bit 0 is reserved for orderTableNoResults
                // changes; the children are invalidated too so their views refresh on the same
                // pass.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        orderTableNoResults.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either child is, so a caller waiting on hasPendingBindings
        // also waits for the included layouts.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (orderTableNoResults.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children get the same owner so anything they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        orderTableNoResults.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderTableNoResults((easy.co.il.easy3.databinding.OrderTableNoResultsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole included binding changed rather than one property; marking bit 0
     * and returning true requests a rebind.
     */
    private boolean onChangeOrderTableNoResults(easy.co.il.easy3.databinding.OrderTableNoResultsBinding OrderTableNoResults, int fieldId) {
        switch (fieldId) {
            // the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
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
        // Runs pending work in the slider child, then the order_table_no_results child; no view of
        // this layout is set directly.
        executeBindingsOn(mboundView2);
        executeBindingsOn(orderTableNoResults);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderTableNoResults
        flag 1 (0x2L): null
    flag mapping end*/
}
