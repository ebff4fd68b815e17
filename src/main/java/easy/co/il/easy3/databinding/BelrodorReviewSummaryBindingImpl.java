/*
 * Implements the belrodor_review_summary binding, which has no variables and no expressions. At
 * construction it walks the inflated tree once and collects each view with an id into a 22-slot
 * array. It hands 21 of those slots to the base constructor and keeps slot 0, the root, for
 * itself. The dirty-flag methods keep the usual rebinding cycle running: invalidateAll marks the
 * binding dirty and asks for a rebind, and executeBindings clears the mark but writes to no view.
 * Each method that touches mDirtyFlags does so under the instance lock.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BelrodorReviewSummaryBindingImpl extends BelrodorReviewSummaryBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 21, and slot 0
        // is left for the root view. For example, the view with id add_review lands in
        // bindings[5], which the constructor below passes as addReview.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(easy.co.il.easy3.R.id.empty_reviews_pic, 1);
        sViewsWithIds.put(easy.co.il.easy3.R.id.no_reviews_question, 2);
        sViewsWithIds.put(easy.co.il.easy3.R.id.reviews_buttons, 3);
        sViewsWithIds.put(easy.co.il.easy3.R.id.all_reviews, 4);
        sViewsWithIds.put(easy.co.il.easy3.R.id.add_review, 5);
        sViewsWithIds.put(easy.co.il.easy3.R.id.top_fav_layout, 6);
        sViewsWithIds.put(easy.co.il.easy3.R.id.top_fav_btn_layout, 7);
        sViewsWithIds.put(easy.co.il.easy3.R.id.top_fav_add, 8);
        sViewsWithIds.put(easy.co.il.easy3.R.id.top_fav_remove, 9);
        sViewsWithIds.put(easy.co.il.easy3.R.id.review_detalis, 10);
        sViewsWithIds.put(easy.co.il.easy3.R.id.reviews_icon, 11);
        sViewsWithIds.put(easy.co.il.easy3.R.id.num_of_reviews, 12);
        sViewsWithIds.put(easy.co.il.easy3.R.id.critics_icon, 13);
        sViewsWithIds.put(easy.co.il.easy3.R.id.num_of_critics, 14);
        sViewsWithIds.put(easy.co.il.easy3.R.id.popularity_icon, 15);
        sViewsWithIds.put(easy.co.il.easy3.R.id.popularity, 16);
        sViewsWithIds.put(easy.co.il.easy3.R.id.top_summary_layout, 17);
        sViewsWithIds.put(easy.co.il.easy3.R.id.divider_top, 18);
        sViewsWithIds.put(easy.co.il.easy3.R.id.top_content, 19);
        sViewsWithIds.put(easy.co.il.easy3.R.id.top_text, 20);
        sViewsWithIds.put(easy.co.il.easy3.R.id.easy_rating, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BelrodorReviewSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 22 must stay one more than the highest slot in sViewsWithIds (21),
        // since mapBindings writes each mapped view at its slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private BelrodorReviewSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. The slots are read in the
        // base constructor's parameter order, not in slot order, so bindings[5] comes first as
        // addReview. Each cast matches the field type declared in the base class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            );
        // The root RelativeLayout comes from slot 0 and is kept only here, because the base class
        // has no field for it. Its tag is cleared once mapping has used it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns the
        // same binding instead of mapping again.
        setRootTag(root);
        // Runs only after every field has been assigned, because it may schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit this binding uses. During construction it replaces
                // the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flags; no expression is evaluated and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
