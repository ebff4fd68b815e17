/*
 * Gives typed access to the bizlist_extra_cat_row layout's action image and label text, and
 * creates that binding either by inflating the layout or by binding a view already inflated from
 * it. The overloads without a component fetch DataBindingUtil's default DataBindingComponent and
 * delegate to the Object-typed overloads, which pass this layout id to ViewDataBinding so the data
 * binding library builds the concrete binding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class BizlistExtraCatRowBinding extends ViewDataBinding {
  public final ImageView action;

  public final TextView label;

  protected BizlistExtraCatRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView action, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.label = label;
  }

  /**
   * With attachToRoot false, root only lends its layout parameters and the caller must add
   * getRoot() to a parent; with true the inflated tree is added to root at once.
   */
  public static BizlistExtraCatRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistExtraCatRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_extra_cat_row, root, attachToRoot, component);
  }

  public static BizlistExtraCatRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistExtraCatRowBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent means the root view gets no container layout parameters until the caller
    // places it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_extra_cat_row, null, false, component);
  }

  public static BizlistExtraCatRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistExtraCatRowBinding bind(View view, Object component) {
    // The layout id tells DataBindingUtil which binding to build, so view must be the root of a
    // bizlist_extra_cat_row inflation for the cast to hold.
    return (BizlistExtraCatRowBinding)bind(component, view, R.layout.bizlist_extra_cat_row);
  }
}
