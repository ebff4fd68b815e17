/*
 * Binds a list screen whose root RelativeLayout holds eight mapped views, among them a
 * RecyclerView and a Bubble, and hands them to ReviewListBinding. It binds no variables and
 * observes no fields. Its one piece of state is a dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads, each under this object's lock.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.Bubble;

public class RelativeListBinding extends ReviewListBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 1 to 8 index the array from mapBindings; slot 0 is the root, hence the nine slots
        // requested in the constructor.
        VIEW_IDS.put(R.id.list_main_layout, 1);
        VIEW_IDS.put(R.id.bubble_title, 2);
        VIEW_IDS.put(R.id.options_container, 3);
        VIEW_IDS.put(R.id.bubble_sub_title, 4);
        VIEW_IDS.put(R.id.recycler_list, 5);
        VIEW_IDS.put(R.id.options_layout, 6);
        VIEW_IDS.put(R.id.filter_icon, 7);
        VIEW_IDS.put(R.id.see_all_button, 8);
    }

    public RelativeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private RelativeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order: slot 4, bubble_sub_title, is passed first,
        // and slot 1, list_main_layout, is passed last, where it becomes mainLayout.
        super(bindingComponent, root, 0, (TextView) bindings[4], (RelativeLayout) bindings[2], (LinearLayout) bindings[6], (AppCompatImageView) bindings[7], (Bubble) bindings[8], (TextView) bindings[3], (RecyclerView) bindings[5], (RelativeLayout) bindings[1]);
        this.dirtyFlags = -1;
        // Slot 0 is the root; its lookup tag is cleared, and setRootTag then attaches this binding
        // to the view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first binding pass.
        invalidateAll();
    }
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
