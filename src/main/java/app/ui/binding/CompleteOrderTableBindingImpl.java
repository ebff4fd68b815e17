/*
 * Binds a layout whose root holds an included legend layout and a scroll view with a seat
 * selection container. Refreshes cascade: invalidateAll marks this binding and the nested content
 * binding dirty, and executeBindings clears this binding's flag and then runs content's pending
 * bindings. hasPendingBindings reports true if either side is dirty.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class CompleteOrderTableBindingImpl extends ScrollableFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        // Four slots: the root at 0, the included legend at 1, then seat_selection_scroll_view at
        // 2 and seat_selection at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"complete_order_table_legend"},
                new int[]{1},
                new int[]{R.layout.complete_order_table_legend});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seat_selection_scroll_view, 2);
        sViewsWithIds.put(R.id.seat_selection, 3);
    }

    public CompleteOrderTableBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // Runs the nested binding's pending work inside this pass, so a single parent pass also
        // refreshes content.
        ViewDataBinding.executeBindingsOn(content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.content.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }

        // content is dereferenced without a null check, so the included layout must be present in
        // the tree.
        this.content.invalidateAll();

        requestRebind();
    }

    private CompleteOrderTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (BaseFrameBinding) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (ScrollView) bindings[2]
        );

        // Makes content send its rebind requests to this binding and share this binding's
        // lifecycle owner.
        setContainedBinding(this.content);

        this.bottom.setTag(null);
        this.setRootTag(root);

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
