/*
 * Holds typed references to the list_header layout's views: back, menu and search button
 * containers, the back button image, a container for chosen filters, two search layouts and the
 * title and subtitle texts. Static overloads inflate the layout or bind an existing view; those
 * without a component pass DataBindingUtil's default to the ones that take one, which hand
 * R.layout.list_header to ViewDataBinding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class ListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final AppCompatImageView backButtonImg;

  @NonNull
  public final LinearLayout chosenFiltersContainer;

  @NonNull
  public final LinearLayout menuButton;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final RelativeLayout searchMainLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow the alphabetical field order and must keep it: four LinearLayouts, two
   * RelativeLayouts and two TextViews share types, so a swap would compile but bind the wrong
   * view.
   */
  protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backButton, AppCompatImageView backButtonImg, LinearLayout chosenFiltersContainer,
      LinearLayout menuButton, RelativeLayout search, LinearLayout searchButton,
      RelativeLayout searchMainLayout, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backButtonImg = backButtonImg;
    this.chosenFiltersContainer = chosenFiltersContainer;
    this.menuButton = menuButton;
    this.search = search;
    this.searchButton = searchButton;
    this.searchMainLayout = searchMainLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_header with the given component and returns the new
    // binding, cast to this type.
    return ViewDataBinding.<ListHeaderBinding>inflateInternal(inflater, R.layout.list_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree comes back detached since root is null and attachToRoot is false.
    return ViewDataBinding.<ListHeaderBinding>inflateInternal(inflater, R.layout.list_header, null, false, component);
  }

  public static ListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_header, because DataBindingUtil chooses the binding by this
    // layout id.
    return (ListHeaderBinding)bind(component, view, R.layout.list_header);
  }
}
