package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the web page layout. The progress bar, web view, card and container are each set once
 * at construction.
 */
public abstract class AbstractWebPageBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final CardView card;
    @NonNull
    public final RelativeLayout container;

    protected AbstractWebPageBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, WebView webView, CardView card, RelativeLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
        this.card = card;
        this.container = container;
    }
    /**
     * Despite its name, this takes an existing view and passes a null component to bind.
     */
    public static AbstractWebPageBinding inflate(@NonNull View root) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * The cast throws ClassCastException if h returns a binding of another type.
     */
    public static AbstractWebPageBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (AbstractWebPageBinding) ViewDataBinding.bind(bindingComponent, root, 2131558860);
    }
}
