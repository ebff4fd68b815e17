/*
 * Concrete binding for personal_home. It maps the layout's views into seven slots and hands them
 * to the base class. With no variables, observed fields or included layouts, its dirty flag only
 * records whether the initial bind is still outstanding, and executeBindings just clears it.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.Bubble;

public class PersonalHomeBindingImpl extends PersonalHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs map to slots 1 to 6; slot 0 is the root, which becomes viewSwitcher.
        sViewsWithIds.put(R.id.recycler_view_biz, 1);
        sViewsWithIds.put(R.id.no_results, 2);
        sViewsWithIds.put(R.id.no_results_img, 3);
        sViewsWithIds.put(R.id.no_results_txt, 4);
        sViewsWithIds.put(R.id.recycler_view_cat, 5);
        sViewsWithIds.put(R.id.no_shortcuts, 6);
    }

    public PersonalHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PersonalHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked for this binding.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (Bubble) bindings[4]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[5]
            , (ViewSwitcher) bindings[0]
            );
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root so
        // a later lookup of the view's binding finds it.
        this.viewSwitcher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag makes hasPendingBindings report true until the next
                // bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
