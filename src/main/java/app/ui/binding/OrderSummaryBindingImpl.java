/*
 * Fills CheckoutBaseBinding from a ConstraintLayout root, one included layout and sixteen views
 * found by id. mapBindings returns the slot array, and the private constructor casts each slot
 * into the parent's argument order and registers the include as a child. Each of the three refresh
 * methods handles this binding's own flag first and the child second.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;

/**
 * Binds the order groupManageLayout. groupManageLayout is its only child binding, and every refresh and pending check
 * is passed on to it.
 */
public class OrderSummaryBindingImpl extends CheckoutBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so a pass is pending from construction. executeBindings resets it to 0,
     * invalidateAll sets it to 2, and hasPendingBindings treats any nonzero value as pending.
     */
    private long mDirtyFlags = -1;

    static {
        // Eighteen slots: the root at 0, the groupManageLayout include found under it at 1, and
        // sixteen views found by id at 2 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
                new String[]{"belrodor_manage_chain"},
                new int[]{1},
                new int[]{R.layout.belrodor_manage_chain});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manage_layout, 2);
        sViewsWithIds.put(R.id.status_chip, 3);
        sViewsWithIds.put(R.id.parking_chip, 4);
        sViewsWithIds.put(R.id.openhours_list, 5);
        sViewsWithIds.put(R.id.search_around_chip, 6);
        sViewsWithIds.put(R.id.similar_layout, 7);
        sViewsWithIds.put(R.id.similiar_bizim_recycler, 8);
        sViewsWithIds.put(R.id.biz_openhours, 9);
        sViewsWithIds.put(R.id.item_list, 10);
        sViewsWithIds.put(R.id.info_chip, 11);
        sViewsWithIds.put(R.id.openhours_button, 12);
        sViewsWithIds.put(R.id.atm_chip, 13);
        sViewsWithIds.put(R.id.actions, 14);
        sViewsWithIds.put(R.id.manage_button, 15);
        sViewsWithIds.put(R.id.manage_title, 16);
        sViewsWithIds.put(R.id.openhours_arrow, 17);
    }


    public OrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 18 must equal the IncludedLayouts size and cover the highest slot, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass; this binding has nothing else to
        // apply.
        ViewDataBinding.executeBindingsOn(groupManageLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when only the child is dirty, for example after
        // groupManageLayout.invalidateAll() was called on its own.
        if (groupManageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // The child is invalidated before requestRebind, so the scheduled pass sees both bindings
        // dirty.
        groupManageLayout.invalidateAll();
        requestRebind();
    }

    private OrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The first is slot 13
        // (R.id.atm_chip) as a TextView, and the sixth is slot 1, the include, cast to
        // LinearRowBindingBase.
        super(bindingComponent, root, 1
                , (TextView) bindings[13]
                , (RelativeLayout) bindings[12]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearRowBindingBase) bindings[1]
                , (TextView) bindings[16]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[8]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[17]
        );
        // Registered as contained so groupManageLayout takes this binding's lifecycle owner.
        setContainedBinding(this.groupManageLayout);

        // root stays private to this class, since slot 0 is not passed to the parent.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // setRootTag links the root view to this binding so the binding can be found from the view
        // later.
        this.setRootTag(root);

        invalidateAll();
    }

    private final ConstraintLayout root;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
