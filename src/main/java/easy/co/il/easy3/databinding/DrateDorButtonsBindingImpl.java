/*
 * Maps the views of the biz_map_buttons layout into binding slots and hands them to
 * DrateDorButtonsBinding. The layout binds no variables or expressions, so the dirty-flag cycle
 * carries no view updates: invalidateAll marks a pass as pending and executeBindings only clears
 * that mark.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrateDorButtonsBindingImpl extends DrateDorButtonsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every child view is found by its id alone.
        sIncludes = null;
        // Sixteen ids map to slots 1 to 16. Slot 0 holds the root, which gives the 17 slots passed
        // to mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(easy.co.il.easy3.R.id.switch_street_view, 1);
        sViewsWithIds.put(easy.co.il.easy3.R.id.external_navigation_buttons, 2);
        sViewsWithIds.put(easy.co.il.easy3.R.id.ext_nav_selected_gett, 3);
        sViewsWithIds.put(easy.co.il.easy3.R.id.ext_nav_selected_waze, 4);
        sViewsWithIds.put(easy.co.il.easy3.R.id.ext_nav_selected_yango, 5);
        sViewsWithIds.put(easy.co.il.easy3.R.id.ext_nav_selected_google_maps, 6);
        sViewsWithIds.put(easy.co.il.easy3.R.id.ext_nav_selected_moovit, 7);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_way_layout, 8);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_way_options, 9);
        sViewsWithIds.put(easy.co.il.easy3.R.id.free_search, 10);
        sViewsWithIds.put(easy.co.il.easy3.R.id.gas_img, 11);
        sViewsWithIds.put(easy.co.il.easy3.R.id.food_img, 12);
        sViewsWithIds.put(easy.co.il.easy3.R.id.coffee_img, 13);
        sViewsWithIds.put(easy.co.il.easy3.R.id.close, 14);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_way_button, 15);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search, 16);
    }

    public DrateDorButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type in the order the base constructor expects. 0 local fields
     * are passed because nothing is observed.
     */
    private DrateDorButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the root's binding marker tag, then links this binding to root.
        this.drateDorButtons.setTag(null);
        setRootTag(root);
        // Marks one pending pass, so hasPendingBindings returns true until the first
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets 0x1 rather than all ones; any nonzero value counts as pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared here, so the value is ignored and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observed fields, no localFieldId can match, so the method always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock. No view depends on them, so nothing else is done.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
