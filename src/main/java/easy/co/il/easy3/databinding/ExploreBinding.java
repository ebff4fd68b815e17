/*
 * Provides a typed handle for the explore layout. It holds a TabLayout, a RecyclerView, a
 * NestedScrollView and a ViewPager2 as final fields that the constructor sets once. Instances come
 * either from the inflate overloads, which build the tree from R.layout.explore, or from bind,
 * which wraps a tree already inflated. The component-less overloads use DataBindingUtil's default
 * component and delegate to the Object-typed ones.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import easy.co.il.easy3.R;

public abstract class ExploreBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout categoriesTabLayout;

  @NonNull
  public final RecyclerView magazine;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final ViewPager2 subCategoriesPager;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The four views follow in alphabetical field
   * order and must already be located by the caller.
   */
  protected ExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout categoriesTabLayout, RecyclerView magazine, NestedScrollView nestedScrollContainer,
      ViewPager2 subCategoriesPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesTabLayout = categoriesTabLayout;
    this.magazine = magazine;
    this.nestedScrollContainer = nestedScrollContainer;
    this.subCategoriesPager = subCategoriesPager;
  }

  @NonNull
  public static ExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters. When it is true, the inflated
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreBinding>inflateInternal(inflater, R.layout.explore, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the tree is built detached, without parent layout parameters.
    return ViewDataBinding.<ExploreBinding>inflateInternal(inflater, R.layout.explore, null, false, component);
  }

  @NonNull
  public static ExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ExploreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view. The cast assumes it is
    // an ExploreBinding.
    return (ExploreBinding)bind(component, view, R.layout.explore);
  }
}
