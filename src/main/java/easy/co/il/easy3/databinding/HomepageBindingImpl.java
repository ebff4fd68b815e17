/*
 * Builds the concrete binding for the homepage layout. A static table assigns slots 1 to 23 to the
 * id'd views, and mapBindings walks the root tree once into a 24-entry array. The private
 * constructor casts each entry into HomepageBinding's fields and keeps the CoordinatorLayout root
 * separately. The layout has no variables or observable fields, so binding is only a dirty flag:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class HomepageBindingImpl extends HomepageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings gets null for them.
        sIncludes = null;
        // Each id maps to its index in the bindings array, with slot 0 kept for the root. For
        // example R.id.htab_appbar maps to 1, so bindings[1] becomes htabAppbar, and
        // R.id.pager_home maps to 23, so bindings[23] becomes pagerHome.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.htab_appbar, 1);
        sViewsWithIds.put(R.id.htab_collapse_toolbar, 2);
        sViewsWithIds.put(R.id.home_container, 3);
        sViewsWithIds.put(R.id.home_image, 4);
        sViewsWithIds.put(R.id.top_overlay, 5);
        sViewsWithIds.put(R.id.top_gradient_overlay, 6);
        sViewsWithIds.put(R.id.bottom_gradient_overlay, 7);
        sViewsWithIds.put(R.id.logo_layout, 8);
        sViewsWithIds.put(R.id.searchview_layout, 9);
        sViewsWithIds.put(R.id.location, 10);
        sViewsWithIds.put(R.id.mic, 11);
        sViewsWithIds.put(R.id.fav_biz_bar, 12);
        sViewsWithIds.put(R.id.go_saved_biz, 13);
        sViewsWithIds.put(R.id.go_shortcuts, 14);
        sViewsWithIds.put(R.id.place_holder, 15);
        sViewsWithIds.put(R.id.placeholder_toolbar, 16);
        sViewsWithIds.put(R.id.settings, 17);
        sViewsWithIds.put(R.id.badge_settings, 18);
        sViewsWithIds.put(R.id.searchview_layout_folded, 19);
        sViewsWithIds.put(R.id.look_for_something, 20);
        sViewsWithIds.put(R.id.location_folded, 21);
        sViewsWithIds.put(R.id.folded_mic, 22);
        sViewsWithIds.put(R.id.pager_home, 23);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public HomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 is the highest slot, 23, plus one; any smaller size would leave pager_home's
        // slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private HomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass's alphabetical parameter order, not slot order. The
        // first argument, badgeSettings, comes from bindings[18], and the last, topOverlay, from
        // bindings[5]. Each cast must match the layout's view class for that id, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[23]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Slot 0 is the root CoordinatorLayout; its tag is cleared once mapping is done.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to root, so a later lookup from that view returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags locks on this instance, so invalidateAll on one thread and
        // executeBindings on another see a consistent value.
        synchronized(this) {
                // Bit 0 is the only flag; assigning 0x1 also replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for whatever variable id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so every change notification is ignored and never
        // schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass binds nothing and only clears the flag, after which hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
