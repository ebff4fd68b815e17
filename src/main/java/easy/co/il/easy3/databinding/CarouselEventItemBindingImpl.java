/*
 * Implements the carousel_event_item binding, which has no variables or expressions. Construction
 * walks the view tree once and collects each view with an id into a 10-slot array. Slot 0, the
 * root CardView, and slots 1 to 9 go to the base constructor. invalidateAll sets the single dirty
 * bit and requests a rebind, and executeBindings clears it without touching any view. Each method
 * that reads or writes mDirtyFlags holds the instance lock.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarouselEventItemBindingImpl extends CarouselEventItemBinding {

    /**
     * The layout includes no other layouts, so null is passed for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 through 9, and slot 0 is left for the root. For example, the
        // day view goes to bindings[4], which the constructor passes as day.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(easy.co.il.easy3.R.id.image, 1);
        sViewsWithIds.put(easy.co.il.easy3.R.id.show_type, 2);
        sViewsWithIds.put(easy.co.il.easy3.R.id.day_month_container, 3);
        sViewsWithIds.put(easy.co.il.easy3.R.id.day, 4);
        sViewsWithIds.put(easy.co.il.easy3.R.id.month, 5);
        // Slot 6 is keyed by the title id. The title parameter below reads slot 6.
        sViewsWithIds.put(easy.co.il.easy3.R.id.title, 6);
        sViewsWithIds.put(easy.co.il.easy3.R.id.subtitle, 7);
        sViewsWithIds.put(easy.co.il.easy3.R.id.location, 8);
        sViewsWithIds.put(easy.co.il.easy3.R.id.view_all, 9);
    }

    public CarouselEventItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 covers the root plus 9 mapped ids, and it must stay one more than the
        // highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CarouselEventItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Slots are read in the base
        // constructor's parameter order, so bindings[0] comes first as cardView, then bindings[4]
        // as day.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // cardView is the root, and the tag that marked it for mapping is cleared.
        this.cardView.setTag(null);
        // Stores this binding on the root view so that a later lookup from it returns this same
        // binding.
        setRootTag(root);
        // Placed after every field is assigned, because it may schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value of mDirtyFlags with the one bit this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings and does not run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending from invalidateAll until executeBindings resets the flags to 0.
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
        // No field is observed, so a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
