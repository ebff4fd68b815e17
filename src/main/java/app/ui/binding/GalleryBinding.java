/*
 * Binds a ConstraintLayout-rooted layout holding two frames and a RecyclerView into the
 * ListContainerBinding fields. The public constructor maps the tree into four slots. The private
 * one casts slots 1 to 3 into the base class, keeps slot 0 as rootLayout, then marks everything
 * pending. Bind passes have no expressions to run and only clear dirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import easy.co.il.easy3.R;

public class GalleryBinding extends ListContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * follow_up takes slot 1, home_banner_layout slot 2 and recycler slot 3. Slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * The base class has no root field, so the root is held here.
     */
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.follow_up, 1);
        viewsWithIds.put(R.id.home_banner_layout, 2);
        viewsWithIds.put(R.id.recycler, 3);
    }

    public GalleryBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: three mapped children plus the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the entire pass; hasPendingBindings then returns false.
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
        // Schedules a pass only after the flag is set under the lock.
        requestRebind();
    }

    private GalleryBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 becomes followUp, 2 homeBannerLayout and 3 recycler; the root stays in rootLayout.
        super(bindingComponent, view, 0, (FrameLayout) objArr[1], (FrameLayout) objArr[2], (RecyclerView) objArr[3]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // invalidateAll() runs last, after the field initialiser has set dirtyFlags to -1, so its value of 1
        // is the one kept.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change marks this binding dirty.
        return false;
    }
}
