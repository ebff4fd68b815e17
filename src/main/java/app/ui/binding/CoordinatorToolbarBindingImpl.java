/*
 * Binds a coordinator screen into ToolbarTabsBinding: an app bar, a collapsing toolbar, tabs, a
 * pager and an included header. mapBindings fills an eight-slot array. The private constructor
 * casts the slots, wraps the header view through IncludedRowBinding.bind, keeps the root and
 * toolbar privately with their tags cleared, registers itself on the root and calls invalidateAll.
 * No variables are bound, so rebinding just resets the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class CoordinatorToolbarBindingImpl extends ToolbarTabsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids start at slot 2 because slot 0 is the root and slot 1 is the toolbar. The toolbar
        // has no id entry here, so mapBindings can only fill it from a tag on the view, and that
        // tag is cleared below.
        sViewsWithIds.put(R.id.header_binding, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.content_frame, 5);
        sViewsWithIds.put(R.id.tab_layout3, 6);
        sViewsWithIds.put(R.id.view_pager2, 7);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    private long mDirtyFlags = -1L;

    public CoordinatorToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CoordinatorToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With sIncludes null, the header is mapped by id as a plain view and then bound on its
        // own. If header_binding is absent, slot 2 is null and headerBinding becomes null too.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , bindings[2] != null ? IncludedRowBinding.bind((android.view.View) bindings[2]) : null
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            );
        // Slots 0 and 1 stay private to this class; the superclass receives only slots 2 to 7.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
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
