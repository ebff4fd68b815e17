/*
 * Shows a did-you-mean suggestion in a row by copying its newresult into the name text and its
 * originalSearchString into the link text. setSuggestion stores the value, sets dirty bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits under the instance lock, then
 * writes both texts. The constructor calls invalidateAll, which sets bit 0x2, so the first pass
 * writes both texts even before any suggestion is set.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;

public class BizlistSuggestionRowBindingImpl extends BizlistSuggestionRowBinding {

    /**
     * sIncludes's entries should be arrays: Index, Layouts, IncludeIds.
     * The first index in the array is the index to the item in the binding.
     * The second is the nested Layouts, and may be null.
     * The third is the nested IncludeIds, and may be null.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only snippet is found by id, in slot 3 of the four-slot bindings array; slots 0 to 2
        // hold the root LinearLayout, bizName and originalBizLink.
        sViewsWithIds.put(R.id.snippet, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BizlistSuggestionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BizlistSuggestionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.bizName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and both text views have their tags cleared once captured, while snippet keeps
        // its tag.
        this.mboundView0.setTag(null);
        this.originalBizLink.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings always
                // matches.
                mDirtyFlags = 0x2L;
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
        // Only id 4 is accepted; any other id returns false and leaves the state unchanged.
        if (4 == variableId) {
            setSuggestion((easy.co.il.easy3.screens.bizlist.model.BizListModel.DidYouMean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSuggestion(@Nullable easy.co.il.easy3.screens.bizlist.model.BizListModel.DidYouMean Suggestion) {
        this.mSuggestion = Suggestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setSuggestion call made during this pass marks its
            // bit for the next pass rather than being dropped.
            mDirtyFlags = 0;
        }
        easy.co.il.easy3.screens.bizlist.model.BizListModel.DidYouMean suggestion = mSuggestion;
        java.lang.String newresult = null;
        java.lang.String suggestionOriginalSearchString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read suggestion != null
                    boolean suggestionJavaLangObjectNull = false;
                    // read suggestion
                    suggestionJavaLangObjectNull = (suggestion) != (null);


                // A null suggestion leaves both strings null. For example, setSuggestion(null)
                // sets bit 0x1, the 0x3 mask matches, and both text views receive null.
                if (suggestionJavaLangObjectNull) {
                        // read suggestion.newresult
                    newresult = suggestion.getNewresult();
                        // read suggestion.originalSearchString
                    suggestionOriginalSearchString = suggestion.getOriginalSearchString();
                }
        }
        // Both texts share one condition because either dirty bit, a suggestion change or a full
        // invalidation, can change both of them.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bizName, newresult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalBizLink, suggestionOriginalSearchString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): suggestion
        flag 1 (0x2L): null
    flag mapping end*/
}
