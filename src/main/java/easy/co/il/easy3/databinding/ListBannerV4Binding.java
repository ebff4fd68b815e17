/*
 * Holds a typed reference to the single icon image of the list_banner_v4 layout, with static
 * overloads that inflate the layout or bind an existing view. Overloads without a component fill
 * in DataBindingUtil's default and forward to those that take one, which pass
 * R.layout.list_banner_v4 to ViewDataBinding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class ListBannerV4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  protected ListBannerV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static ListBannerV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListBannerV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding it
    // builds, cast to this type.
    return ViewDataBinding.<ListBannerV4Binding>inflateInternal(inflater, R.layout.list_banner_v4, root, attachToRoot, component);
  }

  @NonNull
  public static ListBannerV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListBannerV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attachToRoot false: the tree is returned detached for the caller to attach.
    return ViewDataBinding.<ListBannerV4Binding>inflateInternal(inflater, R.layout.list_banner_v4, null, false, component);
  }

  public static ListBannerV4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListBannerV4Binding bind(@NonNull View view, @Nullable Object component) {
    // Selects the binding by layout id, so the view must come from list_banner_v4.
    return (ListBannerV4Binding)bind(component, view, R.layout.list_banner_v4);
  }
}
