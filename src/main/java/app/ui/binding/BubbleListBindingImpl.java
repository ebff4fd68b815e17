/*
 * Maps a list screen's view tree into the base binding's fields and keeps a dirty flag that the
 * data binding library uses to schedule rebinds. The public constructor collects views through
 * mapBindings. The private one casts the slots to their types, clears the root's tag, registers
 * this binding on the root and calls invalidateAll. No variables or observable fields are bound,
 * so executeBindings only resets the flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class BubbleListBindingImpl extends AbstractBubbleListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profile_recycler, 1);
        sViewsWithIds.put(R.id.no_results, 2);
        sViewsWithIds.put(R.id.no_results_title, 3);
        sViewsWithIds.put(R.id.no_results_img, 4);
        sViewsWithIds.put(R.id.no_results_explain_txt, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public BubbleListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 6 is the root in slot 0 plus the five id slots 1 to 5 above; it must be
        // at least one more than the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BubbleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: no_results (slot 2)
        // comes first and profile_recycler (slot 1) comes last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (easy.co.il.easy3.views.Bubble) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
