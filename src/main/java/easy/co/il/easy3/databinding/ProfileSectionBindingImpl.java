/*
 * Concrete binding for profile_section that locates six views by id in one pass, passes five of
 * them to ProfileSectionBinding and keeps the root RelativeLayout for itself. Nothing in the
 * layout is observed or bound, so the single dirty bit only drives the rebind cycle: invalidateAll
 * sets it and executeBindings clears it.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileSectionBindingImpl extends ProfileSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id table guides mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1–5; slot 0 is the root, which has no entry in the id table.
        sViewsWithIds.put(easy.co.il.easy3.R.id.profile_recycler, 1);
        sViewsWithIds.put(easy.co.il.easy3.R.id.no_results, 2);
        sViewsWithIds.put(easy.co.il.easy3.R.id.no_results_title, 3);
        sViewsWithIds.put(easy.co.il.easy3.R.id.no_results_img, 4);
        sViewsWithIds.put(easy.co.il.easy3.R.id.no_results_explain_txt, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ProfileSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which reports no change for any input.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (easy.co.il.easy3.views.Bubble) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and hasPendingBindings stays true until executeBindings
                // runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole binding step, since no view receives a value here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
