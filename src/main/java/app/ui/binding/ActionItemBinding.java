/*
 * Binds a layout whose root is a ConstraintLayout holding an image and a title, and passes both
 * views to IconLabelBaseBinding2. It declares no variables and watches no fields, so its binding
 * pass only clears a dirty marker. invalidateAll sets the marker and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings resets it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class ActionItemBinding extends IconLabelBaseBinding2 {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is always the
     * root, so numbering here starts at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts non-zero; the constructor's invalidateAll then sets it to 1, and only executeBindings
     * puts it back to 0. It is read and written only under the lock on this.
     */
    private long mDirtyFlags = -1;
    private static final IncludedLayouts sIncludes = null;

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Example: the view with R.id.img lands in obj[1] and the one with R.id.title in obj[2].
        sparseIntArray.put(R.id.img, 1);
        sparseIntArray.put(R.id.title, 2);
    }

    public ActionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array must be built inside the this(...) call because Java requires the delegating
        // call to come first; 3 is the array length, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Each cast throws ClassCastException if the view found at that slot has a different type
        // in the layout.
        super(bindingComponent, root, 0, (ImageView) obj[1], (TextView) obj[2]);
        this.mboundView0 = (ConstraintLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the requested rebind works on a fully built
        // binding.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
