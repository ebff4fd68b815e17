/*
 * Concrete binding for report_options that finds fifteen views in one pass over the hierarchy,
 * passes fourteen of them to ReportOptionsBinding and keeps the root RelativeLayout. The layout
 * has no variables or observed fields, so the only state is one dirty bit: invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReportOptionsBindingImpl extends ReportOptionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1–14; slot 0 is the root, so mapBindings is given 15 slots.
        sViewsWithIds.put(easy.co.il.easy3.R.id.card_layout, 1);
        sViewsWithIds.put(easy.co.il.easy3.R.id.card_header, 2);
        sViewsWithIds.put(easy.co.il.easy3.R.id.close, 3);
        sViewsWithIds.put(easy.co.il.easy3.R.id.header_title, 4);
        sViewsWithIds.put(easy.co.il.easy3.R.id.bizname, 5);
        sViewsWithIds.put(easy.co.il.easy3.R.id.closed, 6);
        sViewsWithIds.put(easy.co.il.easy3.R.id.openhours, 7);
        sViewsWithIds.put(easy.co.il.easy3.R.id.address, 8);
        sViewsWithIds.put(easy.co.il.easy3.R.id.cats, 9);
        sViewsWithIds.put(easy.co.il.easy3.R.id.phone, 10);
        sViewsWithIds.put(easy.co.il.easy3.R.id.other, 11);
        sViewsWithIds.put(easy.co.il.easy3.R.id.edit_details, 12);
        sViewsWithIds.put(easy.co.il.easy3.R.id.answer_questions, 13);
        sViewsWithIds.put(easy.co.il.easy3.R.id.claim_ownership, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ReportOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReportOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent constructor, e.g. bindings[8] (address) is
        // passed first and bindings[1] (card_layout) fifth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag below then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit, so any invalidation means a full rebind.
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
        // No variables exist, so nothing is stored, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
