/*
 * Exposes the web page layout's progress bar, WebView, CardView and RelativeLayout container to
 * code that holds the binding. It attaches an inflated view to its binding through two static bind
 * methods. WebPageWithProgressBinding maps the views and fills them through the protected
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

/**
 * Base for the web page layout. The progress bar, web view, webviewCard and container are each set once
 * at construction.
 */
public abstract class AbstractWebPageBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webview;
    @NonNull
    public final CardView webviewCard;
    @NonNull
    public final RelativeLayout container;

    protected AbstractWebPageBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, WebView webview, CardView webviewCard, RelativeLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webview = webview;
        this.webviewCard = webviewCard;
        this.container = container;
    }
    /**
     * Passes a null binding component on to the overload below.
     */
    public static AbstractWebPageBinding bind(@NonNull View root) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static AbstractWebPageBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Resolves the binding by the webview_dialog layout id and casts it; a binding of another
        // type throws ClassCastException here.
        return (AbstractWebPageBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.webview_dialog);
    }
}
