/*
 * Holds a LinearLayout and a WebView as public final fields. It also offers static bind methods
 * that attach a binding to an already-inflated fragment_web_view layout, with both overloads
 * ending in ViewDataBinding.bind.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class WebViewBindingBase extends ViewDataBinding {
  public final LinearLayout containerLayout;

  public final WebView webView;

  protected WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.webView = webView;
  }

  public static WebViewBindingBase bind(View root) {
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  /**
   * Passes the fragment_web_view layout id and casts the result to this type, so root has to come
   * from that layout.
   */
  public static WebViewBindingBase bind(View root, Object bindingComponent) {
    return (WebViewBindingBase)bind(bindingComponent, root, R.layout.fragment_web_view);
  }
}
