/*
 * Abstract holder for a WebView inside a LinearLayout root, both kept in final fields that the
 * protected constructor sets once.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding2 extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    @NonNull
    public final LinearLayout rootLayout;

    protected WebPageBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , WebView webView, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.rootLayout = rootLayout;
    }

}
