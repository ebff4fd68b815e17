/*
 * Builds the biz_list_change_direction_baner binding from an inflated root. mapBindings fills a
 * six-slot array from the id table, and the private constructor casts slots 1 to 5 into
 * CardRowBinding's fields in the same order. No variables are bound, so the only state is a dirty
 * flag that invalidateAll sets and executeBindings clears.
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
 * Binds layout/biz_list_change_direction_baner: the views of CardRowBinding found by their ids.
 */
public class CardRowItemBinding extends CardRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the cast order below. Slot 3 is value_text and slot 4 is
        // label_text, and both are TextViews, so renumbering one of them would not fail at run
        // time.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.info_layout, 2);
        sViewsWithIds.put(R.id.value_text, 3);
        sViewsWithIds.put(R.id.label_text, 4);
        sViewsWithIds.put(R.id.card_view, 5);
    }

    private long mDirtyFlags = -1;

    public CardRowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardRowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and asks for a rebind. hasPendingBindings stays true until that
        // pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag is 0, that is after executeBindings has run and before any
        // new invalidateAll.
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
    }
}
