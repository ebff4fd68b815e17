/*
 * Binds a tab bar built from four includes of belrodor_top_bar_tab, with no variables of its own.
 * The constructor registers each included binding as contained. As a result, invalidateAll,
 * executeBindings and hasPendingBindings here each reach all four tabs: a rebind flushes every
 * tab's pending work, and the bar reports pending work while any tab has some.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class TopBarTabsBindingImpl extends TopBarTabsBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Six slots: the root at 0, tabsContainer at 1 and the includes at 2 to 5, all declared as
        // children of slot 1 through setIncludes.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(1
            , new String[] {"belrodor_top_bar_tab", "belrodor_top_bar_tab", "belrodor_top_bar_tab", "belrodor_top_bar_tab"}
            , new int[] {2, 3, 4, 5}
            , new int[] {R.layout.belrodor_top_bar_tab,
                R.layout.belrodor_top_bar_tab,
                R.layout.belrodor_top_bar_tab,
                R.layout.belrodor_top_bar_tab});
        VIEWS_WITH_IDS = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long dirtyFlags = -1L;

    public TopBarTabsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private TopBarTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 4 to ViewDataBinding. The tabs come from slots, not
        // argument order: bizMainTab is slot 3, bizDetailsTab 2, topBarTabFour 5 and reviewsTab 4.
        super(bindingComponent, root, 4
            , (app.ui.binding.TitleDividerBindingBase) bindings[3]
            , (app.ui.binding.TitleDividerBindingBase) bindings[2]
            , (app.ui.binding.TitleDividerBindingBase) bindings[5]
            , (app.ui.binding.TitleDividerBindingBase) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // setContainedBinding links each tab to this parent, so a tab's rebind request goes
        // through the parent and the tab shares its lifecycle owner.
        this.setContainedBinding(this.bizMainTab);
        this.setContainedBinding(this.bizDetailsTab);
        this.setContainedBinding(this.topBarTabFour);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setContainedBinding(this.reviewsTab);
        this.tabsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
                this.dirtyFlags = 0;
        }
        // Each tab runs its own pending bindings after this binding's flag is cleared, in slot
        // order 2 to 5.
        ViewDataBinding.executeBindingsOn(bizDetailsTab);
        ViewDataBinding.executeBindingsOn(bizMainTab);
        ViewDataBinding.executeBindingsOn(reviewsTab);
        ViewDataBinding.executeBindingsOn(topBarTabFour);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns on the first tab that still has work.
        if (bizDetailsTab.hasPendingBindings()) {
            return true;
        }
        if (bizMainTab.hasPendingBindings()) {
            return true;
        }
        if (reviewsTab.hasPendingBindings()) {
            return true;
        }
        if (topBarTabFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x10 and invalidates every tab before issuing a single requestRebind.
            dirtyFlags = 0x10L;
        }
        bizDetailsTab.invalidateAll();
        bizMainTab.invalidateAll();
        reviewsTab.invalidateAll();
        topBarTabFour.invalidateAll();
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
