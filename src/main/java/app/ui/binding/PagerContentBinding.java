/*
 * Binds a pager layout with a ConstraintLayout root, passing a bottom container, a ViewPager2, a
 * dots layout and a tooltip binding to ViewPagerBaseBinding. It has no variables and observes no
 * fields, so the binding pass only handles a dirty marker. invalidateAll sets the marker and
 * requests a rebind, hasPendingBindings checks it, and executeBindings resets it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import easy.co.il.easy3.R;

public class PagerContentBinding extends ViewPagerBaseBinding {

    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Read and written under the lock on this; non-zero means a rebind is pending.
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
        // swipe_tooltip takes slot 1, bottom_container slot 2, fragment_pager slot 3 and
        // dots_layout slot 4.
        sparseIntArray.put(R.id.swipe_tooltip, 1);
        sparseIntArray.put(R.id.bottom_container, 2);
        sparseIntArray.put(R.id.fragment_pager, 3);
        sparseIntArray.put(R.id.dots_layout, 4);
    }

    public PagerContentBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array length: the root in slot 0 plus the four listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PagerContentBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // The swipe_tooltip view from slot 1 is wrapped by TextItemBinding.bind; if that slot is
        // empty, null is passed through.
        super(bindingComponent, root, 0, (FrameLayout) obj[2], (ViewPager2) obj[3], (LinearLayout) obj[4], obj[1] != null ? TextItemBinding.bind((View) obj[1]) : null);
        this.mboundView0 = (ConstraintLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so requestRebind sees the finished binding.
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
