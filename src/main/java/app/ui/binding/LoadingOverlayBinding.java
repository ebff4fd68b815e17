/*
 * Binds a RelativeLayout-rooted overlay that contains an included login_dialog layout next to
 * progress and container views. mapBindings fills seven slots, and slot 1 holds the included
 * LoginBinding rather than a view. The private constructor passes the slots to
 * BaseProgressBinding, registers the included binding as contained, and keeps the root. Pending
 * state is shared: invalidateAll marks both bindings, hasPendingBindings checks both, and
 * executeBindings clears this one and then runs the included binding's pass.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class LoadingOverlayBinding extends BaseProgressBinding {

    /**
     * Sized to all seven slots. Only the entry for slot 0, the root, is filled by the static
     * block.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);

    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        // The view in slot 0 contains login_dialog. Its binding goes into slot 1, and the layout
        // id tells mapBindings which binding to create there.
        includes.setIncludes(0, new String[]{"login_dialog"}, new int[]{1}, new int[]{R.layout.login_dialog});
        viewsWithIds = new SparseIntArray();
        // Mapped views start at slot 2 because the include already takes slot 1.
        viewsWithIds.put(R.id.progress_layout, 2);
        viewsWithIds.put(R.id.container_layout, 3);
        viewsWithIds.put(R.id.icon_image, 4);
        viewsWithIds.put(R.id.privacy_text, 5);
        viewsWithIds.put(R.id.progress_bar, 6);
    }

    public LoadingOverlayBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root, the included binding, and five mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The included binding's pass runs right after this binding clears its own flag.
        ViewDataBinding.executeBindingsOn(this.loginDialog);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included login dialog still has work to do.
        return loginDialog.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending; the included binding is marked too, so
            // both rebind together.
            dirtyFlags = 2;
        }
        loginDialog.invalidateAll();
        requestRebind();
    }

    private LoadingOverlayBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 is cast to LoginBinding, not to a view. This binding passes 1 as the local-field
        // count, where the bindings without includes pass 0.
        super(bindingComponent, view, 1, (LinearLayout) objArr[3], (AppCompatImageView) objArr[4], (LoginBinding) objArr[1], (LinearLayout) objArr[2], (ProgressBar) objArr[6], (TextView) objArr[5]);
        // Registers this binding as parent of the included one before invalidateAll() runs.
        setContainedBinding(this.loginDialog);
        // The base class has no root field, so the root is kept here.
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
