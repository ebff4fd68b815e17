/*
 * Binds a row with a ConstraintLayout root and four text views, filling the four label fields of
 * StatsItemBinding. It has no variables and observes no fields, so the binding pass only manages a
 * dirty marker. invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings resets it to zero.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class TextRowBinding extends StatsItemBinding {

    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts non-zero; the constructor's invalidateAll sets it to 1 and executeBindings sets it to
     * 0.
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
        // title takes slot 1, label_tertiary slot 2, label_secondary slot 3 and label_primary slot
        // 4.
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.label_tertiary, 2);
        sparseIntArray.put(R.id.label_secondary, 3);
        sparseIntArray.put(R.id.label_primary, 4);
    }

    public TextRowBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array length, covering the root in slot 0 and the four labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Slots are passed in reverse: labelPrimary gets slot 4 (label_primary), labelSecondary
        // slot 3, labelTertiary slot 2 and labelQuaternary slot 1 (title).
        super(bindingComponent, root, 0, (TextView) obj[4], (TextView) obj[3], (TextView) obj[2], (TextView) obj[1]);
        this.mboundView0 = (ConstraintLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the requested rebind works on a binding with every field set.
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
