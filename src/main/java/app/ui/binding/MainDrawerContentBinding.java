/*
 * Binds a drawer screen layout with one included layout. The constructor maps nine slots, passes
 * eight to MainDrawerBaseBinding, links the included binding as a child, clears two view tags and
 * schedules a first rebind. With no variables declared, a rebind only clears the local flag and
 * runs the child. Pending state is the local flag or the child's.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import easy.co.il.easy3.views.EasyDrawerLayout;
import easy.co.il.easy3.R;

public class MainDrawerContentBinding extends MainDrawerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine slots: the include sits inside slot 1's view and its binding lands at slot 2; ids
        // fill slots 3 to 8.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(
            1,
            new String[]{"menu_user_details_row"},
            new int[]{2},
            new int[]{R.layout.menu_user_details_row});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.drawer_layout, 3);
        viewsWithIds.put(R.id.pager_view, 4);
        viewsWithIds.put(R.id.bottom_navigation, 5);
        viewsWithIds.put(R.id.menu_view, 6);
        viewsWithIds.put(R.id.header_image, 7);
        viewsWithIds.put(R.id.dots_layout, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public MainDrawerContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private MainDrawerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the ConstraintLayout given to the base as mainLayout, and slot 8, listed as
        // dots_layout, becomes settingsLayout; casts follow the base parameter order, not slot
        // order.
        super(bindingComponent, root, 1, (ImageView) bindings[7], (EasyDrawerLayout) bindings[3], (BizInfoBinding) bindings[2], (BottomNavigationView) bindings[5], (LinearLayout) bindings[8], (RecyclerView) bindings[6], (ConstraintLayout) bindings[1], (ViewPager2) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(drawerHeaderBinding);
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Clearing the flag first means an invalidation during the child's run sets it again and
        // is caught by the next rebind.
        ViewDataBinding.executeBindingsOn(drawerHeaderBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (drawerHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One local field is passed to super, so the bit is 1 << 1 = 0x2; invalidateAll
                // also resets the child, so both report pending until the next rebind.
                dirtyFlags = 0x2L;
        }
        this.drawerHeaderBinding.invalidateAll();
        requestRebind();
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
