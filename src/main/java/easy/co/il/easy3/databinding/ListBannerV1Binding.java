/*
 * Holds typed references to the icon, the action and details texts and the details container of
 * the list_banner_v1 layout, with static inflate and bind overloads. Overloads without a component
 * argument supply DataBindingUtil's default and forward to the component-taking ones, which pass
 * R.layout.list_banner_v1 to ViewDataBinding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class ListBannerV1Binding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout detailsText;

  @NonNull
  public final ImageView icon;

  /**
   * Arguments follow the field order; action and details are both TextViews, so swapping them
   * would compile yet bind the wrong views.
   */
  protected ListBannerV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, TextView details, LinearLayout detailsText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.details = details;
    this.detailsText = detailsText;
    this.icon = icon;
  }

  @NonNull
  public static ListBannerV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListBannerV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListBannerV1Binding>inflateInternal(inflater, R.layout.list_banner_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ListBannerV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListBannerV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false returns the tree detached; the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<ListBannerV1Binding>inflateInternal(inflater, R.layout.list_banner_v1, null, false, component);
  }

  public static ListBannerV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListBannerV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from list_banner_v1, whose layout id selects the binding
    // DataBindingUtil builds.
    return (ListBannerV1Binding)bind(component, view, R.layout.list_banner_v1);
  }
}
