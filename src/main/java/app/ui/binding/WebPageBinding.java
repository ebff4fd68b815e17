/*
 * Binds a web page layout with a WebView and two progress bars to WebProgressBinding's fields,
 * with no variables. mapBindings yields four slots, the root plus three ids, and the private
 * constructor casts them in the superclass's order. executeBindings has no expressions and only
 * clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class WebPageBinding extends WebProgressBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slot 0 is the root RelativeLayout, and these ids take slots 1 to 3, matching the count
        // of 4.
        VIEW_IDS.put(R.id.webview, 1);
        VIEW_IDS.put(R.id.center_progress, 2);
        VIEW_IDS.put(R.id.top_progress, 3);
    }

    /**
     * hasPendingBindings() only distinguishes zero from nonzero. invalidateAll() sets 1 at the end of construction.
     */
    private long dirtyFlags = -1;

    public WebPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two ProgressBars go up as top_progress (slot 3), then center_progress (slot 2).
        // Swapping them still compiles but hands each superclass field the other bar.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (ProgressBar) bindings[3]
                , (ProgressBar) bindings[2]
                , (WebView) bindings[1]
        );
        // Clears rootLayout's tag and registers this binding on the root, then invalidateAll
        // requests the first pass.
        this.rootLayout.setTag(null);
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
