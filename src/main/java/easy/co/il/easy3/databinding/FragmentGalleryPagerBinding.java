/*
 * Provides a typed handle for the fragment_gallery_pager layout. It holds a plain View named
 * appHeader, a ChipGroup, a ViewPager2 and a HorizontalScrollView, all final and set once by the
 * constructor. The inflate overloads build the tree from R.layout.fragment_gallery_pager, and bind
 * wraps a tree that already exists. Overloads without a component use DataBindingUtil's default
 * and delegate to the Object-typed versions, which call into ViewDataBinding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;

import easy.co.il.easy3.R;

public abstract class FragmentGalleryPagerBinding extends ViewDataBinding {
  /**
   * This field is typed as plain View, so a caller must cast it to use anything more specific.
   */
  @NonNull
  public final View appHeader;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ViewPager2 galleryPager;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * The views are passed in alphabetical field order after _localFieldCount. They must already be
   * located in the inflated tree.
   */
  protected FragmentGalleryPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appHeader, ChipGroup chipGroup, ViewPager2 galleryPager, HorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appHeader = appHeader;
    this.chipGroup = chipGroup;
    this.galleryPager = galleryPager;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentGalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static FragmentGalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGalleryPagerBinding>inflateInternal(inflater, R.layout.fragment_gallery_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGalleryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached, and the caller must attach it.
    return ViewDataBinding.<FragmentGalleryPagerBinding>inflateInternal(inflater, R.layout.fragment_gallery_pager, null, false, component);
  }

  @NonNull
  public static FragmentGalleryPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentGalleryPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view. The cast assumes it is
    // a FragmentGalleryPagerBinding.
    return (FragmentGalleryPagerBinding)bind(component, view, R.layout.fragment_gallery_pager);
  }
}
