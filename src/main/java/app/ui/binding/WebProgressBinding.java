/*
 * Declares the fields of a web-page screen's data binding: the root layout, two progress bars and
 * the web view, filled by a subclass through the protected constructor. inflate and bind use the
 * default binding component and return the binding registered for the web_progress layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/web_progress: the views its users reach.
 */
public abstract class WebProgressBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final android.widget.ProgressBar topProgress;

    @NonNull
    public final android.widget.ProgressBar centerProgress;

    @NonNull
    public final android.webkit.WebView webView;

    protected WebProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rootLayout, android.widget.ProgressBar topProgress, android.widget.ProgressBar centerProgress, android.webkit.WebView webView) {
        // _localFieldCount sizes the base's observers for observable fields; the four views are
        // stored only after super returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.topProgress = topProgress;
        this.centerProgress = centerProgress;
        this.webView = webView;
    }

    @NonNull
    public static WebProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; the default component is
        // passed explicitly.
        return ViewDataBinding.inflateInternal(inflater, R.layout.web_progress, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebProgressBinding bind(@NonNull View view) {
        return (WebProgressBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.web_progress);
    }
}
