/*
 * Binds a LinearLayout root holding a scroll view, a seat selection layout and an included
 * complete_order_table_legend into ScrollableFormBinding. mapBindings fills four slots, with slot
 * 1 holding the included binding, and the root itself becomes the base field bottom. The included
 * binding, stored as content, is registered as contained. The pending state of both bindings moves
 * together through invalidateAll, hasPendingBindings and executeBindings.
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

public class OrderTableBinding extends ScrollableFormBinding {

    /**
     * Four slots: the root, the legend's binding, and two mapped views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);

    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1;

    static {
        // The root in slot 0 includes the legend layout, whose binding takes slot 1. Mapped views
        // therefore start at 2.
        includes.setIncludes(0, new String[]{"complete_order_table_legend"}, new int[]{1}, new int[]{R.layout.complete_order_table_legend});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.seat_selection_scroll_view, 2);
        viewsWithIds.put(R.id.seat_selection, 3);
    }

    public OrderTableBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // After clearing its own flag, this binding runs the legend's pass straight away.
        ViewDataBinding.executeBindingsOn(this.content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included legend still has work to do.
        return content.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value keeps hasPendingBindings() true; content is marked as well, so both rebind together.
            dirtyFlags = 2;
        }
        // Marking content as well means a rebind of this binding also refreshes the legend.
        this.content.invalidateAll();
        requestRebind();
    }

    private OrderTableBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 0, the root LinearLayout, is passed as bottom. Slot 1 is the legend's binding, cast
        // to BaseFrameBinding.
        super(bindingComponent, view, 1, (BaseFrameBinding) objArr[1], (LinearLayout) objArr[3], (LinearLayout) objArr[0], (ScrollView) objArr[2]);
        // Registers content as a child binding before invalidateAll() calls into it.
        setContainedBinding(this.content);
        // bottom is the root view, so this clears the root's tag ahead of setRootTag(view).
        this.bottom.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
