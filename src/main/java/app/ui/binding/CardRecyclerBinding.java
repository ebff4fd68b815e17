/*
 * Binds the card-with-list layout to CardListSuggestionsBinding. mapBindings gives a two-slot
 * array: the root card in slot 0 and the list found by suggestions_list in slot 1. There are no
 * variables or observed fields, so invalidateAll() and executeBindings() only set and clear the
 * dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import easy.co.il.easy3.R;

public class CardRecyclerBinding extends CardListSuggestionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only one view is looked up by ID, because slot 0 is reserved for the root card.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.suggestions_list, 1);
    }

    // enabled by default
    private long mDirtyFlags = -1L;

    public CardRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: one for the root and one for suggestions_list.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CardRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (RecyclerView) bindings[1]
        );
        // CardListSuggestionsBinding set cardView from bindings[0], so this clears the root view's
        // tag.
        this.cardView.setTag(null);
        setRootTag(root);
        // Makes hasPendingBindings() return true until the scheduled rebind runs
        // executeBindings().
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
        // Reads the flag under the same lock that invalidateAll() and executeBindings() use when
        // they write it.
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
        // Rejects every variable, because this layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and no change ever
        // triggers a rebind.
        return false;
    }
}
