/*
 * Gives typed access to the RecyclerView named categoryList in the bizlist_extra_categories_dialog
 * layout, and creates that binding by inflating the layout or by binding a view already inflated
 * from it. The overloads without a component supply DataBindingUtil's default one and forward to
 * the deprecated Object-typed overloads, which pass this layout id to ViewDataBinding so the
 * library constructs the concrete binding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;

public abstract class BizlistExtraCategoriesDialogBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes; nothing here sets its adapter or layout manager.
   */
  public final RecyclerView categoryList;

  protected BizlistExtraCategoriesDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
  }

  public static BizlistExtraCategoriesDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches
    // getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistExtraCategoriesDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_extra_categories_dialog, root, attachToRoot, component);
  }

  public static BizlistExtraCategoriesDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistExtraCategoriesDialogBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the dialog content has no container layout parameters until it
    // is placed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_extra_categories_dialog, null, false, component);
  }

  public static BizlistExtraCategoriesDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistExtraCategoriesDialogBinding bind(View view, Object component) {
    // view must come from bizlist_extra_categories_dialog; the layout id decides which binding
    // class is created for it.
    return (BizlistExtraCategoriesDialogBinding)bind(component, view, R.layout.bizlist_extra_categories_dialog);
  }
}
