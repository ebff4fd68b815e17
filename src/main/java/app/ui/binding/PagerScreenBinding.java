/*
 * Declares the typed view fields of the profile screen's data binding and the factory methods that
 * create it. Every inflate and bind overload ends in a ViewDataBinding helper given the
 * profile_fragment_main layout id, which returns the binding class registered for that layout. A
 * subclass must pass every view to the protected constructor, which stores them once. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones that take it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;

import easy.co.il.easy3.R;

/**
 * Binding for profile_fragment_main. It has sixteen views with ids and no bindable variables.
 */
public abstract class PagerScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ChipGroup profileChips;

  @NonNull
  public final RelativeLayout profileHeader;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final HorizontalScrollView categoryScroll;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final LinearLayout userDetails;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView userPic;

  @NonNull
  public final TextView countText;

  /**
   * The arguments follow field-name order, not layout order. For example, backButton comes first
   * here but sits in slot 3. The subclass does the mapping.
   */
  protected PagerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, HorizontalScrollView tabScroll, LinearLayout headerLayout,
      TextView titleText, ImageView logoImage, ChipGroup profileChips,
      RelativeLayout profileHeader, ViewPager2 contentPager, ProgressBar progressBar,
      RelativeLayout emptyContainer, HorizontalScrollView categoryScroll, AppCompatImageView searchButton,
      LinearLayout userDetails, TextView footerText, ImageView userPic, TextView countText) {
    // Java requires super first; the base keeps the root and uses _localFieldCount to size its
    // observers for observable fields, while the views are stored only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.tabScroll = tabScroll;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.profileChips = profileChips;
    this.profileHeader = profileHeader;
    this.contentPager = contentPager;
    this.progressBar = progressBar;
    this.emptyContainer = emptyContainer;
    this.categoryScroll = categoryScroll;
    this.searchButton = searchButton;
    this.userDetails = userDetails;
    this.footerText = footerText;
    this.userPic = userPic;
    this.countText = countText;
  }

  /**
   * Entry point for inflating into a parent; with attachToRoot true the inflated layout is added
   * to root.
   */
  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; the Object is handed to inflateInternal
   * unchanged.
   */
  @NonNull
  @Deprecated
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<PagerScreenBinding>inflateInternal(inflater, R.layout.profile_fragment_main, root, attachToRoot, component);
  }

  /**
   * For inflating without any parent; same result as the two-argument overload given the default
   * component.
   */
  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so layout_* attributes on the layout's root element are ignored.
    return ViewDataBinding.<PagerScreenBinding>inflateInternal(inflater, R.layout.profile_fragment_main, null, false, component);
  }

  /**
   * Binds an already inflated profile_fragment_main tree instead of inflating a new one.
   */
  public static PagerScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; it calls ViewDataBinding's protected static bind
   * with the layout id, which returns the base ViewDataBinding type, hence the cast.
   */
  @Deprecated
  public static PagerScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a profile_fragment_main layout, or the cast fails.
    return (PagerScreenBinding)bind(component, view, R.layout.profile_fragment_main);
  }
}
