/*
 * Provides a typed handle for the date_switcher_textview layout, exposing its single TextView as
 * dateSwitcher. A caller gets an instance either by inflating the layout through an inflate
 * overload or by wrapping an existing view with bind. The overloads without a component argument
 * pass DataBindingUtil's default component to the Object-typed versions, which hand the work to
 * ViewDataBinding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class DateSwitcherTextviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateSwitcher;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The TextView is passed in already located
   * in the inflated tree.
   */
  protected DateSwitcherTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateSwitcher = dateSwitcher;
  }

  @NonNull
  public static DateSwitcherTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DateSwitcherTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DateSwitcherTextviewBinding>inflateInternal(inflater, R.layout.date_switcher_textview, root, attachToRoot, component);
  }

  @NonNull
  public static DateSwitcherTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DateSwitcherTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached, without parent layout
    // parameters.
    return ViewDataBinding.<DateSwitcherTextviewBinding>inflateInternal(inflater, R.layout.date_switcher_textview, null, false, component);
  }

  @NonNull
  public static DateSwitcherTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DateSwitcherTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view. The cast assumes that
    // binding is of this type.
    return (DateSwitcherTextviewBinding)bind(component, view, R.layout.date_switcher_textview);
  }
}
