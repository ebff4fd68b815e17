/*
 * Binds a detail panel layout with a ConstraintLayout root, finding six views by id and passing
 * them to DetailRowBaseBinding. It has no variables and watches no fields, so there is nothing to
 * copy into views. invalidateAll raises a dirty marker and requests a rebind, hasPendingBindings
 * reports whether that marker is set, and executeBindings clears it.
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
import easy.co.il.easy3.R;

public class DetailPanelBinding extends DetailRowBaseBinding {

    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Guarded by the lock on this; zero means no rebind is pending.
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
        // Each id gets its own slot in the mapBindings array, from root_layout6 at 1 through
        // review_name at 6; slot 0 holds the root.
        sparseIntArray.put(R.id.root_layout6, 1);
        sparseIntArray.put(R.id.review_net_icon, 2);
        sparseIntArray.put(R.id.details_layout2, 3);
        sparseIntArray.put(R.id.review_score, 4);
        sparseIntArray.put(R.id.review_text, 5);
        sparseIntArray.put(R.id.review_name, 6);
    }

    public DetailPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the array length, one slot for the root and six for the listed views; the array is
        // built in the this(...) call because Java requires that call first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DetailPanelBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // The arguments follow the base constructor's parameter order, not slot order: review_name
        // from slot 6 comes first, review_net_icon from slot 2 second and root_layout6 from slot 1
        // third.
        super(bindingComponent, root, 0, (TextView) obj[6], (ImageView) obj[2], (ConstraintLayout) obj[1], (TextView) obj[5], (TextView) obj[4], (LinearLayout) obj[3]);
        this.mboundView0 = (ConstraintLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Left for last so the rebind it requests works on a binding with every field assigned.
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
