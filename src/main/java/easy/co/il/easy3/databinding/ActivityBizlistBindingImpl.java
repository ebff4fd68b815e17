/*
 * Concrete binding for activity_bizlist that maps its views once and forwards lifecycle and rebind
 * work to the nested list_header binding. Slot 0 holds the root RelativeLayout and slot 1 the
 * ConstraintLayout that hosts the include. Slot 2 holds the included binding, and slots 3 to 7
 * hold the views that carry ids. Bit 0 of the dirty flags is set when listHeader reports a change
 * and bit 1 after invalidateAll. executeBindings clears both and then runs the child's bindings.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class ActivityBizlistBindingImpl extends ActivityBizlistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all; setIncludes records that the view in slot 1 contains list_header,
        // whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"list_header"},
            new int[] {2},
            new int[] {easy.co.il.easy3.R.layout.list_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 3);
        sViewsWithIds.put(R.id.fragment_content, 4);
        sViewsWithIds.put(R.id.map_toggle_btn, 5);
        sViewsWithIds.put(R.id.left_drawer, 6);
        sViewsWithIds.put(R.id.progressbar, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityBizlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must equal the slot count above, since the private constructor reads indexes
        // 0 to 7 of the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBizlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (easy.co.il.easy3.views.EasyDrawerLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (easy.co.il.easy3.databinding.ListHeaderBinding) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of listHeader, so the child's rebind requests go
        // through this one.
        setContainedBinding(this.listHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1 rather than OR-ing it in, and cascades to listHeader so both
                // levels rebind together.
                mDirtyFlags = 0x2L;
        }
        listHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, even when this binding's own flags are clear.
        if (listHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwarded so the included binding uses the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is listHeader; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeListHeader((easy.co.il.easy3.databinding.ListHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListHeader(easy.co.il.easy3.databinding.ListHeaderBinding ListHeader, int fieldId) {
        // Only field id 0 marks bit 0 dirty, and returning true tells the base class a rebind is
        // needed; other ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child runs its pending bindings, so a change raised during
        // that call sets a fresh flag instead of being lost.
        executeBindingsOn(listHeader);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
