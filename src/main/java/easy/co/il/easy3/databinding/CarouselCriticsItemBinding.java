/*
 * Exposes the five views with ids in the carousel_critics_item layout as final fields, with
 * inflate and bind entry points. Overloads without a component add DataBindingUtil's default
 * component, and the others call ViewDataBinding with R.layout.carousel_critics_item. The concrete
 * binding built by that call passes the views to the constructor here.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class CarouselCriticsItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView criticType;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView title;

  /**
   * Stores each view as given, in alphabetical field order. criticType, site and title are all
   * TextViews, so swapping any two of them would still compile.
   */
  protected CarouselCriticsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView criticType, ImageView image, TextView site, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.criticType = criticType;
    this.image = image;
    this.site = site;
    this.title = title;
  }

  /**
   * root supplies the layout parameters, and when attachToRoot is true the inflated layout is
   * added to it.
   */
  @NonNull
  public static CarouselCriticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselCriticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this inflateInternal call.
    return ViewDataBinding.<CarouselCriticsItemBinding>inflateInternal(inflater, R.layout.carousel_critics_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by passing to the two-argument overload with the default component.
   */
  @NonNull
  public static CarouselCriticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselCriticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false leave the returned root unattached, so the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<CarouselCriticsItemBinding>inflateInternal(inflater, R.layout.carousel_critics_item, null, false, component);
  }

  /**
   * view must be the root of an inflated carousel_critics_item layout.
   */
  public static CarouselCriticsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselCriticsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's protected bind returns the base type.
    return (CarouselCriticsItemBinding)bind(component, view, R.layout.carousel_critics_item);
  }
}
