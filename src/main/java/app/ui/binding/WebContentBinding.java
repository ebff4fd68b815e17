/*
 * Concrete binding for a layout with a WebView and a LinearLayout under a LinearLayout root. It
 * hands both children to WebViewBindingBase. No variables are accepted, so the only state kept
 * here is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class WebContentBinding extends WebViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * web_view2 gets slot 1 and dots_layout gets slot 2. With the root at slot 0, the array from
     * mapBindings has 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.web_view2, 1);
        sViewsWithIds.put(R.id.dots_layout, 2);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WebContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private WebContentBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The parent takes the LinearLayout from slot 2 before the WebView from slot 1. Swapping
        // the indices would make the casts fail at construction.
        super(
                bindingComponent,
                root,
                0,
                (LinearLayout) bindings[2],
                (WebView) bindings[1]);
        // The root is kept privately; the constructor only clears its layout tag before setRootTag
        // attaches this binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
