/*
 * Binds a search list row whose root is a ConstraintLayout, with an image, two texts, a content
 * layout and an included search_list_action_btn layout. The included layout gets its own
 * BizTitleBinding, which this class registers as contained. invalidateAll marks both bindings,
 * hasPendingBindings checks its own marker and then the nested one, and executeBindings clears its
 * own marker before running the nested pass.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class SearchListBinding3 extends SearchBarBinding4 {

    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;
    /**
     * Sized 6 to match the length of the mapBindings array.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending; only executeBindings resets it to 0.
            this.mDirtyFlags = 2L;
        }
        // Forwarded so the nested binding is rebuilt in the same pass.
        this.actionBtn.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean; the nested binding then decides the result.
        return this.actionBtn.hasPendingBindings();
    }

    static {
        // Includes search_list_action_btn in the root (index 0) and stores its binding at slot 1.
        sIncludes.setIncludes(0, new String[]{"search_list_action_btn"}, new int[]{1}, new int[]{R.layout.search_list_action_btn});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.img, 2);
        sparseIntArray.put(R.id.share_button, 3);
        sparseIntArray.put(R.id.title, 4);
        sparseIntArray.put(R.id.label_tertiary, 5);
    }

    public SearchListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchListBinding3(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Trace of the casts: slot 1 becomes actionBtn, slot 2 img, slot 5 (R.id.label_tertiary)
        // titleText, slot 3 (R.id.share_button) contentLayout and slot 4 (R.id.title)
        // subtitleText.
        super(bindingComponent, root, 1, (BizTitleBinding) obj[1], (ImageView) obj[2], (TextView) obj[5], (LinearLayout) obj[3], (TextView) obj[4]);
        // Registered right after super assigns actionBtn and before invalidateAll forwards to
        // it.
        setContainedBinding(this.actionBtn);
        this.mboundView0 = (ConstraintLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the nested binding's pass after this binding's marker is cleared.
        ViewDataBinding.executeBindingsOn(this.actionBtn);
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
