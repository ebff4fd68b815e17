/*
 * Holds typed references to the web view and the progress container of the info page layout, plus
 * static entry points that either inflate that layout or wrap a view already inflated from it.
 * Each overload without a component argument fills in DataBindingUtil's default component and
 * forwards to the overload that takes one, so every path ends in ViewDataBinding with the layout
 * id R.layout.infopage_layout.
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

import easy.co.il.easy3.R;

public abstract class InfopageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView infowebview;

  @NonNull
  public final LinearLayout progressbar;

  /**
   * Subclasses pass in views already located in the inflated tree; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected InfopageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView infowebview, LinearLayout progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infowebview = infowebview;
    this.progressbar = progressbar;
  }

  @NonNull
  public static InfopageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfopageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InfopageLayoutBinding>inflateInternal(inflater, R.layout.infopage_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfopageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfopageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, so the caller must
    // add getRoot() to a parent itself.
    return ViewDataBinding.<InfopageLayoutBinding>inflateInternal(inflater, R.layout.infopage_layout, null, false, component);
  }

  public static InfopageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfopageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (InfopageLayoutBinding)bind(component, view, R.layout.infopage_layout);
  }
}
