/*
 * Declares the views of the biz_map_buttons layout as public final fields and provides static
 * factories that inflate or bind that layout. DrateDorButtonsBindingImpl supplies the views
 * through the constructor. Callers obtain instances only through inflate or bind, and each path
 * ends in ViewDataBinding with R.layout.biz_map_buttons. The overloads without a component use
 * DataBindingUtil's default component.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Abstract, so the slot mapping and the binding cycle live in the subclass; every view field is
 * set once in the constructor.
 */
public abstract class DrateDorButtonsBinding extends ViewDataBinding {
  /**
   * drateDorButtons is the root of the layout, and every other field is a view inside it.
   */
  @NonNull
  public final ConstraintLayout drateDorButtons;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView coffeeImg;

  @NonNull
  public final AppCompatImageView extNavSelectedGett;

  @NonNull
  public final AppCompatImageView extNavSelectedGoogleMaps;

  @NonNull
  public final AppCompatImageView extNavSelectedMoovit;

  @NonNull
  public final ImageView extNavSelectedWaze;

  @NonNull
  public final ImageView extNavSelectedYango;

  @NonNull
  public final HorizontalScrollView externalNavigationButtons;

  @NonNull
  public final ImageView foodImg;

  @NonNull
  public final ImageView freeSearch;

  @NonNull
  public final ImageView gasImg;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final RelativeLayout searchWayButton;

  @NonNull
  public final RelativeLayout searchWayLayout;

  @NonNull
  public final LinearLayout searchWayOptions;

  @NonNull
  public final AppCompatImageView switchStreetView;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks; the
   * subclass passes 0.
   */
  protected DrateDorButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout drateDorButtons, ImageView close, ImageView coffeeImg,
      AppCompatImageView extNavSelectedGett, AppCompatImageView extNavSelectedGoogleMaps,
      AppCompatImageView extNavSelectedMoovit, ImageView extNavSelectedWaze,
      ImageView extNavSelectedYango, HorizontalScrollView externalNavigationButtons,
      ImageView foodImg, ImageView freeSearch, ImageView gasImg, LinearLayout search,
      RelativeLayout searchWayButton, RelativeLayout searchWayLayout,
      LinearLayout searchWayOptions, AppCompatImageView switchStreetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drateDorButtons = drateDorButtons;
    this.close = close;
    this.coffeeImg = coffeeImg;
    this.extNavSelectedGett = extNavSelectedGett;
    this.extNavSelectedGoogleMaps = extNavSelectedGoogleMaps;
    this.extNavSelectedMoovit = extNavSelectedMoovit;
    this.extNavSelectedWaze = extNavSelectedWaze;
    this.extNavSelectedYango = extNavSelectedYango;
    this.externalNavigationButtons = externalNavigationButtons;
    this.foodImg = foodImg;
    this.freeSearch = freeSearch;
    this.gasImg = gasImg;
    this.search = search;
    this.searchWayButton = searchWayButton;
    this.searchWayLayout = searchWayLayout;
    this.searchWayOptions = searchWayOptions;
    this.switchStreetView = switchStreetView;
  }

  /**
   * With attachToRoot true the new view is added to root. root may be null, in which case nothing
   * is attached.
   */
  @NonNull
  public static DrateDorButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrateDorButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrateDorButtonsBinding>inflateInternal(inflater, R.layout.biz_map_buttons, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * parent itself.
   */
  @NonNull
  public static DrateDorButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrateDorButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrateDorButtonsBinding>inflateInternal(inflater, R.layout.biz_map_buttons, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated biz_map_buttons layout, and the result is cast
   * to this type.
   */
  public static DrateDorButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrateDorButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrateDorButtonsBinding)bind(component, view, R.layout.biz_map_buttons);
  }
}
