/*
 * Binds a list row whose options layout includes three child bindings, and pushes two variables, a
 * BizElement and a BizRowListener, down into them. Each setter stores its value, sets its dirty
 * bit, notifies the property and requests a rebind. executeBindings then takes and clears the bits
 * under the lock, forwards only the changed values to the children, and runs each child's own
 * pending bindings. hasPendingBindings and invalidateAll reach all three children too, so the row
 * counts as pending while any child is.
 */
package app.ui.binding;

import easy.co.il.easy3.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bizlist2.BizRowListener;

import com.google.android.material.card.MaterialCardView;

import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.R;

public class BizRowBinding extends ListItemBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Include slots and view-id slots share one array of 7. Slot 0 is the frame, and slot 1 is
        // the options layout holding the includes in slots 2 to 4. The card and the barrier take
        // slots 5 and 6.
        INCLUDES = new IncludedLayouts(7);
        INCLUDES.setIncludes(1, new String[] {"biz_row", "biz_row_actions", "bizlist_order_table_action"}, new int[] {2,3,4}, new int[] {R.layout.biz_row,R.layout.biz_row_actions,R.layout.bizlist_order_table_action});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.card_view, 5);
        VIEW_IDS.put(R.id.content_barrier, 6);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1;

    public BizRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setBizElement(@Nullable BizListModel.BizElement bizElement) {
        // Only the flag update is synchronized. The children are not touched here; they get the
        // value at the next executeBindings pass.
        this.mBizElement = bizElement;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setOrder(@Nullable BizRowListener order) {
        // Same flow as setBizElement, with bit 0x10 and property id 2.
        this.mListener = order;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied to a local and zeroed in one synchronized step. A setter that runs
        // during this pass sets a fresh bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read after the lock is released. A value set between the snapshot and these
        // reads is used now and applied again on the next pass.
        BizListModel.BizElement bizElement = this.mBizElement;
        BizRowListener order = this.mListener;
        // 0x8: element changed, 0x10: listener changed, 0x20: full rebind
        long dirtyFlagsOrder = dirtyFlags & 0x30L;
        // 0x28 means the element changed or a full rebind is due. After invalidateAll() the value is 0x20, so
        // both this block and the listener block run.
        if ((dirtyFlags & 0x28L) != 0) {
            actionsLayout.setBizElement(bizElement);
            bizRowLayout.setElement(bizElement);
            talrivoBar.setBizElement(bizElement);
        }
        // Example: after only setOrder the snapshot is 0x10. The element block is skipped because
        // 0x10 & 0x28 is 0, while this block runs because 0x10 & 0x30 is 0x10.
        if (dirtyFlagsOrder != 0) {
            actionsLayout.setViewState(order);
            bizRowLayout.setPresenter(order);
            talrivoBar.setPresenter(order);
        }
        // These run on every pass, whether or not any bit was set, so each child also applies its
        // own pending changes.
        ViewDataBinding.executeBindingsOn(bizRowLayout);
        ViewDataBinding.executeBindingsOn(actionsLayout);
        ViewDataBinding.executeBindingsOn(talrivoBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only when this binding has no bits of its own, so a pending child
        // keeps the row reported as pending.
        if (bizRowLayout.hasPendingBindings()) return true;
        if (actionsLayout.hasPendingBindings()) return true;
        if (talrivoBar.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, the full-rebind bit that both masks in executeBindings() test.
            this.dirtyFlags = 32;
        }
        // Each child is invalidated before this binding requests its own rebind.
        bizRowLayout.invalidateAll();
        actionsLayout.invalidateAll();
        talrivoBar.invalidateAll();
        requestRebind();
    }
    private BizRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 feeds actionsLayout and slot 2 feeds bizRowLayout. Argument order follows the
        // superclass, not slot order.
        super(bindingComponent, root, 3
                , (BizItemBinding) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (BizListItemBinding) bindings[2]
                , (MaterialCardView) bindings[5]
                , (Barrier) bindings[6]
                , (BizListItemBinding3) bindings[4]
        );
        // Each included binding is registered with this binding as its container, and the two
        // plain views have their tags cleared between those calls.
        setContainedBinding(this.actionsLayout);
        this.optionsParent.setTag(null);
        this.frame.setTag(null);
        setContainedBinding(this.bizRowLayout);
        setContainedBinding(this.talrivoBar);
        setRootTag(root);
        // Sets the full-rebind bit and invalidates each child, so the first pass pushes both
        // variables, still null, into all three children.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.bizElement or BR.order returns false. A value of the wrong type for
        // a known id throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.bizElement == variableId) {
            setBizElement((BizListModel.BizElement) variable);
        } else if (BR.order == variableId) {
            setOrder((BizRowListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
