/*
 * Binds a four-slot layout with a LinearLayout root to ScrollRecyclerBaseBinding. The scroll view,
 * content layout and RecyclerView come from slots 1 to 3 by ID, and the root from slot 0 becomes
 * the parent's footerLayout. The class has no view fields of its own. No variables exist, so
 * invalidateAll() only marks the binding dirty and requests a rebind, and executeBindings() clears
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import easy.co.il.easy3.R;

public class ScrollRecyclerBinding extends ScrollRecyclerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * scroll_view is slot 1, content_layout is slot 2 and segment_items_recycler2 is slot 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.segment_items_recycler2, 3);
    }

    // enabled by default
    private long mDirtyFlags = -1L;

    public ScrollRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover the root and three IDs.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScrollRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is the last argument. Slots 2, 1 and 3 fill contentLayout, scrollView and
        // segmentItemsRecycler2.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (HorizontalScrollView) bindings[1]
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[0]
        );
        // footerLayout is the root from slot 0, so this clears the root's plain tag before
        // setRootTag attaches this binding.
        this.footerLayout.setTag(null);
        setRootTag(root);
        // The binding stays pending from construction until the requested rebind runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
