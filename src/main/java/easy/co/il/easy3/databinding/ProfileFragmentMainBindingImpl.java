/*
 * Concrete binding for a profile screen layout; it extends PagerScreenBinding. It maps sixteen
 * views with IDs, plus the root, into seventeen slots, then passes sixteen of them to the base
 * constructor in that constructor's parameter order. The views include a header, user details, a
 * badges strip, a chip group, a ViewPager2 and a progress layout. The binding binds no variables
 * and observes nothing, so after construction its dirty flag only marks an outstanding first bind,
 * which executeBindings clears.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;

import app.ui.binding.PagerScreenBinding;

import easy.co.il.easy3.R;

public class ProfileFragmentMainBindingImpl extends PagerScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each ID gets a fixed slot, and the constructor reads the views back by these numbers, so
        // any renumbering here must also be made in the super call below.
        sViewsWithIds.put(R.id.profile_header, 1);
        sViewsWithIds.put(R.id.settings, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.user_details, 4);
        sViewsWithIds.put(R.id.user_pic, 5);
        sViewsWithIds.put(R.id.user_score, 6);
        sViewsWithIds.put(R.id.lock_private, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.in_easy_since, 9);
        sViewsWithIds.put(R.id.badges_hsv, 10);
        sViewsWithIds.put(R.id.badges_ll, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.profile_chips, 13);
        sViewsWithIds.put(R.id.profile_pager, 14);
        sViewsWithIds.put(R.id.progress_layout, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ProfileFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // back_button (slot 3) comes first and user_score (slot 6) comes last. A wrong index fails
        // the cast only when the view types differ; otherwise two views are quietly swapped.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (HorizontalScrollView) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[9]
            , (ImageView) bindings[7]
            , (ChipGroup) bindings[13]
            , (RelativeLayout) bindings[1]
            , (ViewPager2) bindings[14]
            , (ProgressBar) bindings[16]
            , (RelativeLayout) bindings[15]
            , (HorizontalScrollView) bindings[12]
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        // Slot 0, the root RelativeLayout, is not passed to the base constructor, so it is kept
        // here.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup of the view's binding finds it.
        setRootTag(root);
        // Sets the single flag so hasPendingBindings reports true until the first bind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing is observed (the local field count is 0), so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, then the constructor's call to invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
