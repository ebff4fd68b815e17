/*
 * Binds a progress row that has no variables. mapBindings returns the RelativeLayout root plus
 * four views found by id, and the constructor hands the inner four to ProgressItemBinding.
 * executeBindings only clears the flag set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class ProgressItemBindingImpl extends ProgressItemBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // root_layout maps to rootLayout (slot 1), img to iconView (2), label_view3 to labelView
        // (3) and progress_bar2 to progressBar (4). rootLayout is therefore the inner
        // LinearLayout, not the RelativeLayout root at slot 0.
        VIEWS_WITH_IDS.put(R.id.root_layout, 1);
        VIEWS_WITH_IDS.put(R.id.img, 2);
        VIEWS_WITH_IDS.put(R.id.label_view3, 3);
        VIEWS_WITH_IDS.put(R.id.progress_bar2, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private long dirtyFlags = -1L;

    public ProgressItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed before slot 3 because ProgressItemBinding takes the progress bar before
        // the label.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the outer root's tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
