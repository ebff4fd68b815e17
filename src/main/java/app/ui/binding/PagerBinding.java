/*
 * Binding for a layout that is a lone ViewPager2. mapBindings finds only the root, which
 * PagerBaseBinding stores as viewPager. Because the layout declares no variables or observed
 * fields, the class only tracks whether a bind pass is pending.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public class PagerBinding extends PagerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because no child has a mapped id.
     */
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts at -1, so hasPendingBindings() is true until executeBindings() clears it; the constructor's invalidateAll() sets it to 1.
     */
    private long dirtyFlags = -1;

    public PagerBinding(DataBindingComponent bindingComponent, View view) {
        // One slot, holding the root pager.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so the pass only clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules a pass once the flag is set.
        requestRebind();
    }

    private PagerBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ViewPager2) objArr[0]);
        // The pager is the root, so its tag is cleared through the base field.
        this.viewPager.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
