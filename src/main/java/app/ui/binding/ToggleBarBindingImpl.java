/*
 * Concrete data binding for a top bar with two toggles, a status text and two included layouts,
 * each with its own binding. mapBindings fills six slots from the root, the id views and the
 * includes. The private constructor adopts both included bindings as children, and invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding and then on both children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binds layout/bizlist_top_layout: the views of ToggleBarBinding found by their ids and its includes.
 */
public class ToggleBarBindingImpl extends ToggleBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the root that holds both include tags; events_layout goes to slot 1 and
        // slider to slot 5, each bound with its own layout id.
        sIncludes.setIncludes(0, new String[] {"events_layout", "slider"}, new int[] {1, 5}, new int[] {R.layout.events_layout, R.layout.slider});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are plain views; with the root at 0 and the includes at 1 and 5, six slots
        // are used.
        sViewsWithIds.put(R.id.first_toggle, 2);
        sViewsWithIds.put(R.id.second_toggle, 3);
        sViewsWithIds.put(R.id.status_text, 4);
    }

    private long mDirtyFlags = -1;

    public ToggleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToggleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ui.binding.AbstractChipRowBinding) bindings[1]
            , (android.widget.ToggleButton) bindings[2]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (app.ui.binding.SliderBinding) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Makes this binding the container of each child, so their rebind requests go through it;
        // this precedes invalidateAll, which invalidates the children too.
        setContainedBinding(this.eventsBar);
        setContainedBinding(this.sliderLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        eventsBar.invalidateAll();
        sliderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole binding pending even when this one's flag is
        // 0.
        if (eventsBar.hasPendingBindings()) {
            return true;
        }
        if (sliderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding's flag is cleared first, then each child runs its pending bindings.
        executeBindingsOn(eventsBar);
        executeBindingsOn(sliderLayout);
    }
}
