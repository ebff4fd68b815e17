/*
 * Fills AbstractWebPageBinding's four fields for a page with a card-wrapped WebView and a progress
 * bar; there are no variables. The public constructor maps the root and three ids into four slots.
 * The private one casts them into progressBar, webview, webviewCard and container. executeBindings
 * only clears the flag set by invalidateAll.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class WebPageWithProgressBinding extends AbstractWebPageBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slot 0 is the root RelativeLayout, which becomes container. The card, the WebView and
        // the questions_progress bar take slots 1 to 3.
        VIEW_IDS.put(R.id.webview_card, 1);
        VIEW_IDS.put(R.id.webview, 2);
        VIEW_IDS.put(R.id.questions_progress, 3);
    }

    /**
     * hasPendingBindings() treats any nonzero value as pending. invalidateAll() sets 1 during construction.
     */
    private long dirtyFlags = -1;

    public WebPageWithProgressBinding(DataBindingComponent bindingComponent, View root) {
        // The array is built inside the this(...) argument because the delegating call must be the
        // constructor's first statement.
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
    private WebPageWithProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3]
                , (WebView) bindings[2]
                , (CardView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // Clears the container's tag, registers this binding on the root and schedules the first
        // pass.
        this.container.setTag(null);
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
