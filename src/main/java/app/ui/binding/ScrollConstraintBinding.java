/*
 * Binds a nine-slot layout to DetailScrollBinding: a scroll view, two images, four text views and
 * a FrameLayout divider, with the ConstraintLayout root held privately. mapBindings puts the root
 * in slot 0 and the eight IDs in slots 1 to 8. The constructor passes them to the parent in its
 * own parameter order. The binding has no variables, so the dirty flag only tracks whether a
 * rebind is pending.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ScrollConstraintBinding extends DetailScrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, divider is slot 6 and is cast to FrameLayout, while scroll is slot 1 and is
     * cast to ScrollView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.left_icon, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.name_view, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.detail_view, 7);
        sViewsWithIds.put(R.id.summary_text, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // enabled by default
    private long mDirtyFlags = -1L;

    public ScrollConstraintBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight IDs.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ScrollConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is name_view 5, divider 6, left_icon 2, image 3, summary_text 8,
        // detail_view 7, scroll 1, title 4.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (ScrollView) bindings[1]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, and then setRootTag links this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding starts dirty and schedules executeBindings().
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
        // Returns false for all IDs.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never triggers a rebind.
        return false;
    }
}
