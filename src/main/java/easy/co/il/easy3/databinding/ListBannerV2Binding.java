/*
 * Holds typed references to the views of the list_banner_v2 layout: the icon, action, details and
 * details container also found in ListBannerV1Binding, plus an adTitle block with its own title
 * text and title image. Static overloads inflate or bind it; those without a component fill in
 * DataBindingUtil's default and forward to the ones that take it, ending in ViewDataBinding with
 * R.layout.list_banner_v2.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class ListBannerV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final RelativeLayout adTitle;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout detailsText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleImg;

  /**
   * Arguments follow the alphabetical field order; three TextViews and two ImageViews share types,
   * so a swap would compile but wire the wrong view.
   */
  protected ListBannerV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, RelativeLayout adTitle, TextView details, LinearLayout detailsText,
      ImageView icon, TextView title, ImageView titleImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.adTitle = adTitle;
    this.details = details;
    this.detailsText = detailsText;
    this.icon = icon;
    this.title = title;
    this.titleImg = titleImg;
  }

  @NonNull
  public static ListBannerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListBannerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListBannerV2Binding>inflateInternal(inflater, R.layout.list_banner_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ListBannerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListBannerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the tree unattached because root is null and attachToRoot is false.
    return ViewDataBinding.<ListBannerV2Binding>inflateInternal(inflater, R.layout.list_banner_v2, null, false, component);
  }

  public static ListBannerV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListBannerV2Binding bind(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil picks the binding for list_banner_v2 by layout id; the result is cast to
    // this type.
    return (ListBannerV2Binding)bind(component, view, R.layout.list_banner_v2);
  }
}
