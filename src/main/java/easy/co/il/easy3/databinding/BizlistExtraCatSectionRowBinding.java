/*
 * Gives typed access to the bizlist_extra_cat_section_row layout's title text and its
 * ExpandableFlowLayout, and creates that binding by inflation or by binding an existing view. Each
 * overload that lacks a component fills in DataBindingUtil's default one and forwards to the
 * deprecated Object-typed overload, which passes this layout id to ViewDataBinding so the library
 * builds the concrete binding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.ExpandableFlowLayout;

public abstract class BizlistExtraCatSectionRowBinding extends ViewDataBinding {
  /**
   * Typed as the app's ExpandableFlowLayout rather than a plain ViewGroup, so callers reach its
   * own methods without casting.
   */
  public final ExpandableFlowLayout flowLayout;

  public final TextView title;

  protected BizlistExtraCatSectionRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableFlowLayout flowLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.title = title;
  }

  public static BizlistExtraCatSectionRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistExtraCatSectionRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree joins root immediately or only borrows root's
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_extra_cat_section_row, root, attachToRoot, component);
  }

  public static BizlistExtraCatSectionRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistExtraCatSectionRowBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the caller must add getRoot() to a container before the row is shown.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_extra_cat_section_row, null, false, component);
  }

  public static BizlistExtraCatSectionRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistExtraCatSectionRowBinding bind(View view, Object component) {
    // Works only on a view inflated from bizlist_extra_cat_section_row, since the layout id
    // chooses which binding class DataBindingUtil creates.
    return (BizlistExtraCatSectionRowBinding)bind(component, view, R.layout.bizlist_extra_cat_section_row);
  }
}
