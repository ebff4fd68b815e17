/*
 * Binds a seven-slot layout with a ConstraintLayout root to FrameImageBaseBinding. mapBindings
 * fills slot 0 with the root and slots 1 to 6 from the six view IDs. The private constructor
 * passes those slots to the parent in the parent's own parameter order and keeps the root in a
 * private field. There are no variables, so the dirty flag only tracks whether a rebind is
 * scheduled.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ConstraintFrameBinding extends FrameImageBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These slot numbers decide which cast in the private constructor each view meets. For
     * example, close_icon goes to slot 4, which is cast to AppCompatImageView and passed as the
     * parent's imageView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.overlay_frame, 1);
        sViewsWithIds.put(R.id.spacer_view, 2);
        sViewsWithIds.put(R.id.container_layout2, 3);
        sViewsWithIds.put(R.id.close_icon, 4);
        sViewsWithIds.put(R.id.footer_frame, 5);
        sViewsWithIds.put(R.id.frame_layout, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // enabled by default
    private long mDirtyFlags = -1L;

    public ConstraintFrameBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six IDs.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ConstraintFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: container (3), frame (6),
        // image (4), overlay (1), spacer (2), footer (5).
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (FrameLayout) bindings[6]
                , (AppCompatImageView) bindings[4]
                , (FrameLayout) bindings[1]
                , (View) bindings[2]
                , (FrameLayout) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is kept in this class because FrameImageBaseBinding has no root field. Its
        // plain tag is cleared before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because there are no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
