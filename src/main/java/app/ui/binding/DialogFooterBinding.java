/*
 * Binds a FrameLayout-rooted footer with four identified children into BaseFrameTextBinding. Slots
 * come from mapBindings, the root frame is kept privately, and each bind pass only resets
 * dirtyFlags, since there are no variables or observed fields.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class DialogFooterBinding extends BaseFrameTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The ids close, subtitle_text5, title_text8 and close_btn take slots 1 to 4. Slot 0 is the
     * root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final FrameLayout rootFrame;

    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.close, 1);
        viewsWithIds.put(R.id.subtitle_text5, 2);
        viewsWithIds.put(R.id.title_text8, 3);
        viewsWithIds.put(R.id.close_btn, 4);
    }

    public DialogFooterBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four mapped children.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to write into views, so the pass only clears the flag.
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
        requestRebind();
    }

    private DialogFooterBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed in the base constructor's order, not slot order: first 1, then 3, 2 and
        // 4.
        super(bindingComponent, view, 0, (FrameLayout) objArr[1], (TextView) objArr[3], (TextView) objArr[2], (FrameLayout) objArr[4]);
        this.rootFrame = (FrameLayout) objArr[0];
        this.rootFrame.setTag(null);
        setRootTag(view);
        // Runs after the field initialiser has set the flag, so the binding starts pending with a
        // rebind requested.
        invalidateAll();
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
