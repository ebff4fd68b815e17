/*
 * Binds a card layout whose root holds a main container with an included search bar, plus a card,
 * scroll view, photo, two texts and a progress container found by id. mapBindings fills nine
 * slots, and the private constructor casts them into the OrderCardBinding fields. Every
 * invalidate, execute and pending check handles this binding's own flag first and is then passed
 * on to the search bar's binding.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class DiscountSuggestionBindingImpl extends OrderCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        // Nine slots: the root at 0 and mainContainer at 1. The search bar include sits at 2 and
        // is found under slot 1 rather than under the root. The ids below fill slots 3 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"discount_suggestion_edittext"},
                new int[]{2},
                new int[]{R.layout.discount_suggestion_edittext});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.photo_image, 5);
        sViewsWithIds.put(R.id.footer_text3, 6);
        sViewsWithIds.put(R.id.price_text2, 7);
        sViewsWithIds.put(R.id.questions_progress, 8);
    }


    public DiscountSuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs searchBar's pending bindings as part of this pass.
        ViewDataBinding.executeBindingsOn(searchBar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when only the child is dirty, for example after
        // searchBar.invalidateAll() alone.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // Marks the child dirty before the rebind is requested, so the scheduled pass finds both
        // flags set.
        searchBar.invalidateAll();
        requestRebind();
    }

    private DiscountSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (ScrollView) bindings[4]
                , (SearchBarBaseBinding) bindings[2]
                , (TextView) bindings[7]
                , (ImageView) bindings[5]
                , (CardView) bindings[3]
                , (TextView) bindings[6]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // mainContainer is private to this class: it is slot 1, the view the search bar include
        // sits under.
        this.mainContainer = (ConstraintLayout) bindings[1];
        this.mainContainer.setTag(null);

        // Registers searchBar as a child, so its rebind requests route through this binding and it
        // shares this binding's lifecycle owner.
        setContainedBinding(this.searchBar);
        this.setRootTag(root);

        invalidateAll();
    }

    private final ConstraintLayout root;
    private final ConstraintLayout mainContainer;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
