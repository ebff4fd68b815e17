/*
 * Binds a list screen whose root is a RelativeLayout with a pull-to-refresh wrapper, a recycler, a
 * loading view, an empty-results view and an included bizlist_no_location layout. The included
 * layout gets its own binding, which this class registers as contained and forwards every step to.
 * invalidateAll marks both this binding and the included one, hasPendingBindings reports true if
 * either has work, and executeBindings clears its own marker and then runs the included binding's
 * pass.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import easy.co.il.easy3.R;

public class ListScreenBinding extends FragmentBizListBinding {

    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    /**
     * Set from slot 1 only if mapBindings put a view there; otherwise it stays null.
     */
    private final SpinnerRowBinding mboundView2;
    private long mDirtyFlags = -1;
    /**
     * Sized 7 to match the length of the mapBindings array.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a rebind as pending; hasPendingBindings only tests for
            // non-zero.
            this.mDirtyFlags = 2L;
        }
        // Forwarded so the included layout's binding is rebuilt in the same pass as this one.
        this.locationLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after leaving the lock, so one pending included binding is enough to report true
        // here.
        return this.locationLayout.hasPendingBindings();
    }

    static {
        // Places the bizlist_no_location layout inside the root (index 0) and stores its binding
        // at slot 2 of the array.
        sIncludes.setIncludes(0, new String[]{"bizlist_no_location"}, new int[]{2}, new int[]{R.layout.bizlist_no_location});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 6 hold plain views; slot 2 is taken by the include above.
        sparseIntArray.put(R.id.swiperefresh, 3);
        sparseIntArray.put(R.id.bizlist_recycler, 4);
        sparseIntArray.put(R.id.loading_view2, 5);
        sparseIntArray.put(R.id.no_results_view, 6);
    }

    public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // The local field count of 1 covers the included binding; obj[2] is cast to
        // CardItemBinding4 because it holds a binding, not a view.
        super(bindingComponent, root, 1, (RecyclerView) obj[4], (LinearLayout) obj[6], (CardItemBinding4) obj[2], (FrameLayout) obj[5], (SwipeRefreshLayout) obj[3]);
        this.mboundView2 = obj[1] != null ? SpinnerRowBinding.bind((View) obj[1]) : null;
        this.mboundView0 = (RelativeLayout) obj[0];
        this.mboundView0.setTag(null);
        // Must come after super assigns locationLayout and before invalidateAll forwards to it.
        setContainedBinding(this.locationLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs after this binding's own marker is cleared, so the included layout is updated in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.locationLayout);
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
