/*
 * Binds a layout of an image, a title and one included layout under a ConstraintLayout root. The
 * constructor maps four slots, passes three to SearchListBaseBinding, links the included binding
 * as a child and schedules a first rebind. A rebind only clears the local flag and runs the child.
 * Pending state is the local flag or the child's.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class SearchListBinding2 extends SearchListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // The include sits inside slot 0's view and its binding fills slot 1; ids fill slots 2 and
        // 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(
            0,
            new String[]{"search_list_action_btn"},
            new int[]{1},
            new int[]{R.layout.search_list_action_btn});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.img, 2);
        viewsWithIds.put(R.id.title, 3);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public SearchListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private SearchListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (BizTitleBinding) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        // Needs actionBtn, which super has just assigned from slot 1.
        setContainedBinding(actionBtn);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(actionBtn);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; the child's pending work counts even when the local flag is
        // clear.
        if (actionBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One local field, so 1 << 1 = 0x2; the child is invalidated too, so both stay
                // pending until executeBindings runs.
                dirtyFlags = 0x2L;
        }
        this.actionBtn.invalidateAll();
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
