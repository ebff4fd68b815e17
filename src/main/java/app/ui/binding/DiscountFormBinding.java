/*
 * Wires a scrolling card form whose inner ConstraintLayout includes a nested layout, bound as
 * SearchBarBaseBinding and stored as discountSuggestion. This binding has no variables of its own,
 * so each operation mainly forwards to the nested binding. Pending checks ask it, invalidation
 * marks it too, and each bind pass runs its pending bindings right after clearing this binding's
 * flags.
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

public class DiscountFormBinding extends ScrollableContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout formLayout;
    private final ConstraintLayout rootLayout;

    static {
        // IncludedLayouts is sized 17 to match the binding array; setIncludes says the view at
        // index 1 contains the layout discount_suggestion_edittext, whose binding is stored at
        // index 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"discount_suggestion_edittext"}, new int[]{2}, new int[]{R.layout.discount_suggestion_edittext});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card, 3);
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.photo_image, 5);
        sViewsWithIds.put(R.id.footer_text3, 6);
        sViewsWithIds.put(R.id.container2, 7);
        sViewsWithIds.put(R.id.date_text3, 8);
        sViewsWithIds.put(R.id.price_text2, 9);
        sViewsWithIds.put(R.id.questions_progress, 10);
        sViewsWithIds.put(R.id.icon_card, 11);
        sViewsWithIds.put(R.id.icon_image4, 12);
        sViewsWithIds.put(R.id.caption_text3, 13);
        sViewsWithIds.put(R.id.subtitle_text4, 14);
        sViewsWithIds.put(R.id.title_text6, 15);
        sViewsWithIds.put(R.id.value_text3, 16);
    }

    public DiscountFormBinding(DataBindingComponent dataBindingComponent, View view) {
        // Seventeen slots: root 0, formLayout 1, the included binding 2, and mapped ids 3 to 16.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock and the nested binding is checked after the lock
            // is released; pending work in either one returns true.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.discountSuggestion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidating the nested binding as well makes the next pass refresh the included layout,
        // not just this one.
        this.discountSuggestion.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the nested binding's pending work within this pass, so both refresh together.
        ViewDataBinding.executeBindingsOn(this.discountSuggestion);
    }

    private DiscountFormBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // localFieldCount is 1 here; the included binding arrives in bindings[2] from mapBindings
        // and is cast to SearchBarBaseBinding for the discountSuggestion parameter.
        super(dataBindingComponent, view, 1, (LinearLayout) bindings[7], (TextView) bindings[15], (ImageView) bindings[12], (CardView) bindings[11], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[16], (LinearLayout) bindings[10], (ScrollView) bindings[4], (SearchBarBaseBinding) bindings[2], (TextView) bindings[9], (TextView) bindings[8], (ImageView) bindings[5], (CardView) bindings[3], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[1];
        this.formLayout = constraintLayout2;
        constraintLayout2.setTag(null);
        // Registers the nested binding as contained in this one, so a rebind it requests is routed
        // through this binding.
        setContainedBinding(this.discountSuggestion);
        setRootTag(view);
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
