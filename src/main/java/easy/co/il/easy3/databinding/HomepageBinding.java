/*
 * Holds final, non-null references to the twenty-three id'd views of the homepage layout. These
 * include an AppBarLayout with a CollapsingToolbarLayout, a Toolbar, a ViewPager2, several
 * containers, image views, text views and four plain Views. The static inflate methods inflate
 * homepage, and bind wraps a view already inflated from it. Both go through ViewDataBinding, which
 * creates the concrete subclass that finds each view and passes it to the constructor.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Callers read the view fields directly; the binding holds no variables of its own.
 */
public abstract class HomepageBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeSettings;

  /**
   * bottomGradientOverlay, placeHolder, topGradientOverlay and topOverlay are typed only as View,
   * so callers need a cast to use any subclass-specific method.
   */
  @NonNull
  public final View bottomGradientOverlay;

  @NonNull
  public final LinearLayout favBizBar;

  @NonNull
  public final ImageView foldedMic;

  @NonNull
  public final TextView goSavedBiz;

  @NonNull
  public final TextView goShortcuts;

  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final ImageView homeImage;

  /**
   * htabAppbar and htabCollapseToolbar keep their Material types, so callers can use AppBarLayout
   * and CollapsingToolbarLayout methods on them without casting.
   */
  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationFolded;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final TextView lookForSomething;

  @NonNull
  public final ImageView mic;

  /**
   * pagerHome is a ViewPager2; callers attach its adapter themselves, since nothing here sets one.
   */
  @NonNull
  public final ViewPager2 pagerHome;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final Toolbar placeholderToolbar;

  @NonNull
  public final ConstraintLayout searchviewLayout;

  @NonNull
  public final RelativeLayout searchviewLayoutFolded;

  @NonNull
  public final RelativeLayout settings;

  @NonNull
  public final View topGradientOverlay;

  @NonNull
  public final View topOverlay;

  /**
   * Views arrive in alphabetical field order, from badgeSettings through topOverlay. Several
   * parameters share a type, such as the five TextViews and the four plain Views, so a subclass
   * that swaps two of them would still compile but wire the wrong views.
   */
  protected HomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeSettings, View bottomGradientOverlay, LinearLayout favBizBar,
      ImageView foldedMic, TextView goSavedBiz, TextView goShortcuts,
      ConstraintLayout homeContainer, ImageView homeImage, AppBarLayout htabAppbar,
      CollapsingToolbarLayout htabCollapseToolbar, TextView location, TextView locationFolded,
      RelativeLayout logoLayout, TextView lookForSomething, ImageView mic, ViewPager2 pagerHome,
      View placeHolder, Toolbar placeholderToolbar, ConstraintLayout searchviewLayout,
      RelativeLayout searchviewLayoutFolded, RelativeLayout settings, View topGradientOverlay,
      View topOverlay) {
    // _localFieldCount is the number of observable fields tracked by the base class; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeSettings = badgeSettings;
    this.bottomGradientOverlay = bottomGradientOverlay;
    this.favBizBar = favBizBar;
    this.foldedMic = foldedMic;
    this.goSavedBiz = goSavedBiz;
    this.goShortcuts = goShortcuts;
    this.homeContainer = homeContainer;
    this.homeImage = homeImage;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.location = location;
    this.locationFolded = locationFolded;
    this.logoLayout = logoLayout;
    this.lookForSomething = lookForSomething;
    this.mic = mic;
    this.pagerHome = pagerHome;
    this.placeHolder = placeHolder;
    this.placeholderToolbar = placeholderToolbar;
    this.searchviewLayout = searchviewLayout;
    this.searchviewLayoutFolded = searchviewLayoutFolded;
    this.settings = settings;
    this.topGradientOverlay = topGradientOverlay;
    this.topOverlay = topOverlay;
  }

  @NonNull
  public static HomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; inflates the homepage layout under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<HomepageBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.homepage, root, attachToRoot, component);
  }

  @NonNull
  public static HomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached and the caller must add it to
    // a hierarchy.
    return ViewDataBinding.<HomepageBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.homepage, null, false, component);
  }

  public static HomepageBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from homepage, since the result of the base bind for that
    // layout id is cast straight to HomepageBinding.
    return (HomepageBinding)bind(component, view, easy.co.il.easy3.R.layout.homepage);
  }
}
