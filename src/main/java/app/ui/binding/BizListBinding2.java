/*
 * Binds a list screen layout that contains two included layouts. The constructor maps the inflated
 * views into eight slots, hands them to BizListBaseBinding, links the two included bindings as
 * children, clears view tags and schedules a first rebind. No variables are declared, so a rebind
 * only clears the local flag and runs both children. Pending state is the local flag or either
 * child's.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class BizListBinding2 extends BizListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 0 and 1 hold the views that contain the includes: the bottom include's binding
        // lands at slot 3 inside slot 0's view, and the header include's at slot 2 inside slot 1's
        // view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(
            0,
            new String[]{"biz_list_bottom_layout"},
            new int[]{3},
            new int[]{R.layout.biz_list_bottom_layout});
        includedLayouts.setIncludes(
            1,
            new String[]{"list_header"},
            new int[]{2},
            new int[]{R.layout.list_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.content_container, 4);
        viewsWithIds.put(R.id.close_icon, 5);
        viewsWithIds.put(R.id.bottom_container, 6);
        viewsWithIds.put(R.id.dots_layout, 7);
    }
    // views
    private final RelativeLayout bottomLayout;
    private final ConstraintLayout listLayout;
    // variables
    private long dirtyFlags = -1;

    public BizListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private BizListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, slots 3, 6, 2, 5, 4, 7, not slot
        // order; a slot holding a different type throws ClassCastException here.
        super(bindingComponent, root, 2, (BottomLayoutBinding) bindings[3], (FrameLayout) bindings[6], (BubbleItemBinding) bindings[2], (AppCompatImageView) bindings[5], (FrameLayout) bindings[4], (LinearLayout) bindings[7]);
        setContainedBinding(bottomLayoutBinding);
        setContainedBinding(headerBinding);
        this.bottomLayout = (RelativeLayout) bindings[0];
        this.bottomLayout.setTag(null);
        this.listLayout = (ConstraintLayout) bindings[1];
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(bottomLayoutBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The bit sits just above the two local fields passed to super (1 << 2 = 0x4); any
                // nonzero value keeps hasPendingBindings true until executeBindings resets it.
                dirtyFlags = 0x4L;
        }
        this.headerBinding.invalidateAll();
        this.bottomLayoutBinding.invalidateAll();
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
