/*
 * Binds a six-slot layout with a FrameLayout root to InfoCardBinding. The layout holds an icon,
 * three text views and an inner ConstraintLayout. mapBindings gives the root slot 0 and the five
 * IDs slots 1 to 5. The constructor passes icon (2), title (4), inner layout (1), detail (5) and
 * footer (3) to the parent and keeps the root privately. No variables or observed fields exist, so
 * rebinds only clear the dirty flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class FrameConstraintTextsBinding extends InfoCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * root_layout4 is not the root. It is the inner view in slot 1, while the outer FrameLayout
     * sits in slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root_layout4, 1);
        sViewsWithIds.put(R.id.icon_image3, 2);
        sViewsWithIds.put(R.id.footer_text2, 3);
        sViewsWithIds.put(R.id.title_text5, 4);
        sViewsWithIds.put(R.id.detail_text2, 5);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    // enabled by default
    private long mDirtyFlags = -1L;

    public FrameConstraintTextsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the outer root plus five IDs.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FrameConstraintTextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the outer root's plain tag, and then setRootTag links this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind.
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
        // Always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
