/*
 * Binds a three-slot layout with a FrameLayout root to IconLabelBinding. badge_icon in slot 1 and
 * label_text in slot 2 are passed to the parent, and the root in slot 0 is held privately. No
 * variables exist, so invalidateAll() sets the dirty flag and schedules a rebind, and
 * executeBindings() only clears it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class FrameImageTextBinding extends IconLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two IDs take slots 1 and 2, leaving slot 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.badge_icon, 1);
        sViewsWithIds.put(R.id.label_text, 2);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    // enabled by default
    private long mDirtyFlags = -1L;

    public FrameImageTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 3 covers indices 0 to 2.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrameImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the plain tag of the FrameLayout root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after the root tag is cleared and B(root) has run.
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
                // Both -1 and 1 read as pending.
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
        // There are no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }
}
