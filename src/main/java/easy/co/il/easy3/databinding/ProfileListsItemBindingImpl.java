/*
 * Concrete binding for profile_lists_item that maps the inflated hierarchy into 13 slots, passes
 * those views to ProfileListsItemBinding and manages the three included row bindings. The static
 * tables tell mapBindings where each view lands: the three top_lists_biz_row includes sit under
 * slot 1 at slots 2–4, and views with ids fill slots 5–12. A long of dirty bits records which row
 * reported a change, and invalidateAll, onFieldChange and executeBindings set and clear it under
 * the object lock.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileListsItemBindingImpl extends ProfileListsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 1 is the parent that holds the includes; include name, slot index and layout id are
        // paired by array position, so the three arrays must keep the same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"top_lists_biz_row", "top_lists_biz_row", "top_lists_biz_row"},
            new int[] {2, 3, 4},
            new int[] {easy.co.il.easy3.R.layout.top_lists_biz_row, easy.co.il.easy3.R.layout.top_lists_biz_row,
                easy.co.il.easy3.R.layout.top_lists_biz_row});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id R.id.listname is stored at bindings[5] and later cast to
        // TextView for the listname field.
        sViewsWithIds.put(easy.co.il.easy3.R.id.listname, 5);
        sViewsWithIds.put(easy.co.il.easy3.R.id.list_logo, 6);
        sViewsWithIds.put(easy.co.il.easy3.R.id.counter, 7);
        sViewsWithIds.put(easy.co.il.easy3.R.id.img1, 8);
        sViewsWithIds.put(easy.co.il.easy3.R.id.img2, 9);
        sViewsWithIds.put(easy.co.il.easy3.R.id.img3, 10);
        sViewsWithIds.put(easy.co.il.easy3.R.id.img4, 11);
        sViewsWithIds.put(easy.co.il.easy3.R.id.img5, 12);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ProfileListsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an Object[] of 13 entries, so every index
        // used below must be under 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProfileListsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the three observed rows; the casts must follow the parent
        // constructor's parameter order, e.g. bindings[7] becomes counter and bindings[1] becomes
        // expandableLayout.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (easy.co.il.easy3.databinding.TopListsBizRowBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (easy.co.il.easy3.databinding.TopListsBizRowBinding) bindings[3]
            , (easy.co.il.easy3.databinding.TopListsBizRowBinding) bindings[4]
            );
        this.expandableLayout.setTag(null);
        // Registers each row binding as contained in this one; this can only happen after super
        // returns, because the row fields are set there.
        setContainedBinding(this.firstBiz);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.secondBiz);
        setContainedBinding(this.thirdBiz);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is the whole-layout bit; the row bits are not set here because each
                // row is invalidated on its own just below.
                mDirtyFlags = 0x8L;
        }
        firstBiz.invalidateAll();
        secondBiz.invalidateAll();
        thirdBiz.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstBiz.hasPendingBindings()) {
            return true;
        }
        if (secondBiz.hasPendingBindings()) {
            return true;
        }
        if (thirdBiz.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstBiz.setLifecycleOwner(lifecycleOwner);
        secondBiz.setLifecycleOwner(lifecycleOwner);
        thirdBiz.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow field order: 0 is firstBiz, 1 is thirdBiz and 2 is
        // secondBiz, which matches the bit mapping at the end of the class.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstBiz((easy.co.il.easy3.databinding.TopListsBizRowBinding) object, fieldId);
            case 1 :
                return onChangeThirdBiz((easy.co.il.easy3.databinding.TopListsBizRowBinding) object, fieldId);
            case 2 :
                return onChangeSecondBiz((easy.co.il.easy3.databinding.TopListsBizRowBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means all properties changed
    private boolean onChangeFirstBiz(easy.co.il.easy3.databinding.TopListsBizRowBinding FirstBiz, int fieldId) {
        // Only fieldId 0 (every property changed) marks the row dirty and returns true; any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdBiz(easy.co.il.easy3.databinding.TopListsBizRowBinding ThirdBiz, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondBiz(easy.co.il.easy3.databinding.TopListsBizRowBinding SecondBiz, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared before the rows run, so a change reported while they execute
            // sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(firstBiz);
        executeBindingsOn(secondBiz);
        executeBindingsOn(thirdBiz);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstBiz
        flag 1 (0x2L): thirdBiz
        flag 2 (0x4L): secondBiz
        flag 3 (0x8L): null
    flag mapping end*/
}
