/*
 * Concrete binding for a ConstraintLayout-rooted screen whose identified children fill the
 * SettingsScreenBaseBinding fields. The public constructor has mapBindings walk the view tree into
 * a 16-slot array, with viewsWithIds giving each id its slot. The private constructor casts those
 * slots into the base class and keeps slot 0 as the root. The layout declares no variables and
 * observes nothing, so binding work is only the dirtyFlags cycle: invalidateAll sets the flag and
 * schedules a pass, hasPendingBindings reads it, and executeBindings clears it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.R;

public class DetailScreenBinding extends SettingsScreenBaseBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each child view id to its slot number. Slot 0 is reserved for the root, so the ids
     * start at 1.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Kept here because the base class has no field for the root view.
     */
    private final ConstraintLayout rootLayout;

    /**
     * -1 has every bit set, so the binding reports pending from the moment it exists.
     */
    private long dirtyFlags = -1;

    static {
        // The fifteen ids take slots 1 to 15. With the root at slot 0, that is the 16 slots the
        // constructor asks for.
        viewsWithIds.put(R.id.footer, 1);
        viewsWithIds.put(R.id.panel_one, 2);
        viewsWithIds.put(R.id.total_label, 3);
        viewsWithIds.put(R.id.toggle_second, 4);
        viewsWithIds.put(R.id.toggle_first, 5);
        viewsWithIds.put(R.id.tags_hsv, 6);
        viewsWithIds.put(R.id.panel_two, 7);
        viewsWithIds.put(R.id.bizreviews_recycler, 8);
        viewsWithIds.put(R.id.label, 9);
        viewsWithIds.put(R.id.left_panel2, 10);
        viewsWithIds.put(R.id.second_list, 11);
        viewsWithIds.put(R.id.no_results, 12);
        viewsWithIds.put(R.id.no_results_img, 13);
        viewsWithIds.put(R.id.no_results_explain, 14);
        viewsWithIds.put(R.id.progress, 15);
    }

    public DetailScreenBinding(DataBindingComponent bindingComponent, View view) {
        // 16 must equal the highest slot in viewsWithIds plus one. Adding a mapped view means
        // changing both numbers.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no binding expressions to evaluate, so clearing the flag is the whole
            // pass.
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
        // Called outside the lock, after the flag is set, so the scheduled pass finds pending
        // work.
        requestRebind();
    }

    private DetailScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed in base-constructor order, so they look shuffled: slot 8 becomes bizreviewsRecycler,
        // 5 toggleFirst, 4 toggleSecond, 1 footer, 15 progress. Changing the base parameter order
        // means rewriting these casts.
        super(bindingComponent, view, 0, (RecyclerView) objArr[8], (ToggleButton) objArr[5], (TextView) objArr[9], (ToggleButton) objArr[4], (RelativeLayout) objArr[12], (Bubble) objArr[14], (ImageView) objArr[13], (ProgressBar) objArr[15], (LinearLayout) objArr[10], (RecyclerView) objArr[11], (LinearLayout) objArr[1], (TextView) objArr[3], (LinearLayout) objArr[2], (LinearLayout) objArr[7], (HorizontalScrollView) objArr[6]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the root view's tag before setRootTag(view) records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }
}
