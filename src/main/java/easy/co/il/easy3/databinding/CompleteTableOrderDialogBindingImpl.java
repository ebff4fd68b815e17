/*
 * Connects the complete-table-order dialog layout to its binding fields. A static table maps each
 * view id to a slot in an array that mapBindings fills from the inflated tree, and the private
 * constructor hands those slots to the superclass by position. Two included layouts become child
 * bindings, and this object forwards invalidation, pending checks and the lifecycle owner to them.
 * Change notices from the children set bits in mDirtyFlags. executeBindings clears those flags and
 * then runs the children's pending bindings. No variables of its own are stored.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class CompleteTableOrderDialogBindingImpl extends CompleteTableOrderDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 is the total slot count. Slots 2 and 3 go to the includes and slots 4 to 22 to the id
        // table, which leaves 0 and 1 for views found another way.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Inside the view in slot 1, the two named layouts are bound into slots 2 and 3, in the
        // same order as the layout ids that follow. The constructor casts those two slots to the
        // two child binding types.
        sIncludes.setIncludes(1, 
            new String[] {"complete_order_table_user_info", "complete_order_table_seats"},
            new int[] {2, 3},
            new int[] {R.layout.complete_order_table_user_info, R.layout.complete_order_table_seats});
        // Keys are view ids and values are slot indexes into the bindings array, so each index
        // must match the slot the constructor reads. For example, R.id.back maps to 15, and
        // bindings[15] is the first view passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.cover_image, 6);
        sViewsWithIds.put(R.id.restaurant_name, 7);
        sViewsWithIds.put(R.id.info, 8);
        sViewsWithIds.put(R.id.diners, 9);
        sViewsWithIds.put(R.id.dinersCheck, 10);
        sViewsWithIds.put(R.id.date_time, 11);
        sViewsWithIds.put(R.id.dateCheck, 12);
        sViewsWithIds.put(R.id.barrier, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.back, 15);
        sViewsWithIds.put(R.id.complete_order, 16);
        sViewsWithIds.put(R.id.moveToListSearch, 17);
        sViewsWithIds.put(R.id.orderTableDetailsUpdate, 18);
        sViewsWithIds.put(R.id.progressbar, 19);
        sViewsWithIds.put(R.id.dialogContent, 20);
        sViewsWithIds.put(R.id.webview, 21);
        sViewsWithIds.put(R.id.talrivoDisclaimer, 22);
    }

    public CompleteTableOrderDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 23-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CompleteTableOrderDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per included binding, which is why
        // onFieldChange handles ids 0 and 1. The arguments follow the superclass parameter order,
        // not slot order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[20]
            , (app.ui.binding.FormBinding2) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (app.ui.binding.ScrollableFormBinding) bindings[3]
            , (android.webkit.WebView) bindings[21]
            );
        // Clears the tags on these two views once they are held in fields.
        this.contentLayout.setTag(null);
        this.dialogBack.setTag(null);
        // Registers each included binding as a child of this one, so rebinding here can drive
        // them.
        setContainedBinding(this.dinerDetailsScroller);
        setContainedBinding(this.seatSelectionScrollView);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the children get bound even
        // though this binding has nothing of its own to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two child-change bits 0x1 and 0x2 and is set only here.
                // Any non-zero value makes hasPendingBindings return true.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, because executeBindings here only forwards to them.
        dinerDetailsScroller.invalidateAll();
        seatSelectionScrollView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since this binding
        // executes them.
        if (dinerDetailsScroller.hasPendingBindings()) {
            return true;
        }
        if (seatSelectionScrollView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on means both included bindings use the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        dinerDetailsScroller.setLifecycleOwner(lifecycleOwner);
        seatSelectionScrollView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the diner-details include and 1 is the seat-selection include. Any
        // other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDinerDetailsScroller((app.ui.binding.FormBinding2) object, fieldId);
            case 1 :
                return onChangeSeatSelectionScrollView((app.ui.binding.ScrollableFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDinerDetailsScroller(app.ui.binding.FormBinding2 DinerDetailsScroller, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1. Any other field id returns false and marks nothing
            // dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSeatSelectionScrollView(app.ui.binding.ScrollableFormBinding SeatSelectionScrollView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset before the children run, so a change that arrives while they
            // execute sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, in this order, rather than
        // waiting for the child's own schedule.
        executeBindingsOn(dinerDetailsScroller);
        executeBindingsOn(seatSelectionScrollView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, yet every id is reported as accepted.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
