/*
 * Gives typed access to the bizlist_multi_suggestion_row layout's snippet container and its
 * suggestionsList RecyclerView, and creates that binding by inflating the layout or by binding a
 * view already inflated from it. Overloads without a component fill in DataBindingUtil's default
 * one and forward to the deprecated Object-typed overloads, which pass this layout id to
 * ViewDataBinding so the library builds the concrete binding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;

public abstract class BizlistMultiSuggestionRowBinding extends ViewDataBinding {
  /**
   * Exposed only as a LinearLayout, so its children are reached through this container rather than
   * through fields of the binding.
   */
  public final LinearLayout snippet;

  public final RecyclerView suggestionsList;

  protected BizlistMultiSuggestionRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout snippet, RecyclerView suggestionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snippet = snippet;
    this.suggestionsList = suggestionsList;
  }

  public static BizlistMultiSuggestionRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the row joins root now or only borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistMultiSuggestionRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_multi_suggestion_row, root, attachToRoot, component);
  }

  public static BizlistMultiSuggestionRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistMultiSuggestionRowBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the row has no container layout parameters until the caller adds
    // getRoot().
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_multi_suggestion_row, null, false, component);
  }

  public static BizlistMultiSuggestionRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistMultiSuggestionRowBinding bind(View view, Object component) {
    // Works only on a view inflated from bizlist_multi_suggestion_row, because the layout id
    // chooses which binding class DataBindingUtil creates.
    return (BizlistMultiSuggestionRowBinding)bind(component, view, R.layout.bizlist_multi_suggestion_row);
  }
}
