/*
 * Finds a TabLayout, a ViewPager2, the views with ids no_results and no_results_img, and a Bubble
 * by id under a RelativeLayout root, and hands them to TabsBinding. No variables are declared, so
 * each bind pass just clears the pending flag, and the binding only gives typed access to the
 * views.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.R;

public class TabsBinding2 extends TabsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.start_layout, 1);
        sViewsWithIds.put(R.id.tab_layout2, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.no_results, 4);
        sViewsWithIds.put(R.id.no_results_img, 5);
        sViewsWithIds.put(R.id.bubble3, 6);
    }

    public TabsBinding2(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots: root 0 and ids 1 to 6.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flags alone ends the pending state.
            this.dirtyFlags = 0L;
        }
    }

    private TabsBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts must follow TabsBinding's parameter order: the root comes first, then the pager at
        // index 3 before the tab layout at index 2.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[0], (ViewPager2) bindings[3], (TabLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[4], (AppCompatImageView) bindings[5], (Bubble) bindings[6]);
        this.dirtyFlags = -1L;
        // Clears the tag on tabsRoot before setRootTag tags the root view with this binding.
        this.tabsRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
