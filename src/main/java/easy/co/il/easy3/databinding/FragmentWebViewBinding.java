/*
 * Gives typed access to the two id'd views of the fragment_web_view layout: a WebView and a
 * LinearLayout named progressbar. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, which builds the concrete subclass. The subclass's constructor stores the two
 * views in final fields that callers use directly.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout progressbar;

  @NonNull
  public final WebView webView;

  /**
   * Views arrive in alphabetical field order, progressbar before webView, and a subclass must keep
   * that order.
   */
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout progressbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_web_view under the given parent, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.fragment_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is left unattached.
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.fragment_web_view, null, false, component);
  }

  public static FragmentWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_web_view; the result of the base bind is cast to this
    // type.
    return (FragmentWebViewBinding)bind(component, view, easy.co.il.easy3.R.layout.fragment_web_view);
  }
}
