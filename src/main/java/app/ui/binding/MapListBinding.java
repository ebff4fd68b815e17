/*
 * Binds a map screen with a LinearLayout root: a MapView, a header holding an included
 * bizlist_top_layout, texts, a thumbnail, a ViewPager2 and a progress bar. The included layout
 * gets its own ToggleBarBinding, registered as contained. Every binding step on this class also
 * reaches the nested binding, so one call on the outer binding keeps both in step.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.MapView;
import easy.co.il.easy3.R;

public class MapListBinding extends MapScreenBinding2 {

    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;
    /**
     * Sized 9 to match the length of the mapBindings array.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending; only executeBindings resets it to 0.
            this.mDirtyFlags = 2L;
        }
        // Forwarded so the nested bizlistTopLayout2 is re-run as well.
        this.bizlistTopLayout2.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bizlistTopLayout2 counts as pending here; it is checked after the lock is released.
        return this.bizlistTopLayout2.hasPendingBindings();
    }

    static {
        // Includes bizlist_top_layout inside the view at slot 1, which is the RelativeLayout
        // passed as headerLayout, and stores the nested binding at slot 2.
        sIncludes.setIncludes(1, new String[]{"bizlist_top_layout"}, new int[]{2}, new int[]{R.layout.bizlist_top_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 8 hold plain views; slots 0, 1 and 2 are the root, the header and the nested
        // binding.
        sparseIntArray.put(R.id.map_view, 3);
        sparseIntArray.put(R.id.title_text3, 4);
        sparseIntArray.put(R.id.count_text, 5);
        sparseIntArray.put(R.id.thumb_image, 6);
        sparseIntArray.put(R.id.map_pager, 7);
        sparseIntArray.put(R.id.loading_bar, 8);
    }

    public MapListBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the array length, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MapListBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Local field count 1 covers the nested binding; obj[2] is cast to ToggleBarBinding
        // because that slot holds a binding rather than a view.
        super(bindingComponent, root, 1, (MapView) obj[3], (ToggleBarBinding) obj[2], (TextView) obj[4], (ImageView) obj[6], (TextView) obj[5], (RelativeLayout) obj[1], (ViewPager2) obj[7], (ProgressBar) obj[8]);
        // Must follow super, which assigns bizlistTopLayout2; otherwise null would be registered.
        setContainedBinding(this.bizlistTopLayout2);
        // Clears the header's tag only after super has stored the view in headerLayout.
        this.headerLayout.setTag(null);
        this.mboundView0 = (LinearLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the forwarded invalidation reaches a nested binding that is already
        // registered.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Executes the bizlistTopLayout2's pending bindings in this same pass.
        ViewDataBinding.executeBindingsOn(this.bizlistTopLayout2);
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
