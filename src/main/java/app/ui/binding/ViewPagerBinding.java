/*
 * Binding for a question pager screen. The root RelativeLayout holds a close image, a ViewPager2,
 * an indicator layout with a progress text and bar, and a title, all found by id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

/**
 * Binding without expressions, so executeBindings only clears the pending flag. The questionsPager,
 * progress bar and texts are driven by code holding this binding.
 */
public class ViewPagerBinding extends GalleryPagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * The root layout, slot 0, is kept here because the base constructor takes only the six child
     * views.
     */
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 6 of a seven-slot array, and slot 0 is the root.
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.questions_pager, 1);
        sparseintarray.put(R.id.close, 2);
        sparseintarray.put(R.id.indicator_layout, 3);
        sparseintarray.put(R.id.questions_progress_text, 4);
        sparseintarray.put(R.id.questions_progress, 5);
        sparseintarray.put(R.id.title_text11, 6);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot numbers. Slot 2 goes first
        // and slot 1, the questionsPager, goes fifth.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[2],
                (android.widget.ProgressBar) bindings[5],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.TextView) bindings[4],
                (androidx.viewpager2.widget.ViewPager2) bindings[1],
                (android.widget.TextView) bindings[6]
        );
        // invalidateAll below replaces the -1 with 1 and schedules the first pass.
        this.dirtyFlags = -1;
        // Only the root's tag is cleared, since the child views are found by id.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
