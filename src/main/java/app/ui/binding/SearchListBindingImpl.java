/*
 * Concrete binding for the search list row that also owns a child binding for an included
 * action-button layout. mapBindings builds the child from the include table and puts it at slot 1.
 * The constructor registers it with setContainedBinding, and invalidateAll, hasPendingBindings and
 * executeBindings each pass the call on to it, so parent and child rebind together.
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

public class SearchListBindingImpl extends SearchListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the include at 1 and five ids at 2 to 6. setIncludes(0, ...)
        // records that search_list_action_btn is included under the root (slot 0) and that its
        // binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"search_list_action_btn"},
            new int[] {1},
            new int[] {R.layout.search_list_action_btn});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.hint_view, 5);
        sViewsWithIds.put(R.id.title_view, 6);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings in the same pass, after this binding's own flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(actionBtn);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Relies on actionBtn being set. That holds while the layout keeps the include that fills
        // slot 1.
        if (actionBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        actionBtn.invalidateAll();
        requestRebind();
    }

    private SearchListBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // titleView reads title_view (slot 6), while actionTextView reads the view whose id is
        // title (slot 3). The included binding in slot 1 must be a BizTitleBinding for the cast to
        // pass.
        super(
                bindingComponent,
                root,
                1,
                (BizTitleBinding) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (ImageView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[3]);
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding. It comes before invalidateAll so that the child's invalidation already follows
        // that route.
        setContainedBinding(this.actionBtn);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
