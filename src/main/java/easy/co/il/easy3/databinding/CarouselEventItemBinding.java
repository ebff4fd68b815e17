/*
 * Exposes the ten views with ids in the carousel_event_item layout and the ways to obtain them,
 * either by inflating the layout or by binding an inflated root. Overloads without a component add
 * DataBindingUtil's default component and pass to overloads that call ViewDataBinding with
 * R.layout.carousel_event_item. The concrete binding produced there calls the constructor here,
 * which stores each view in a final field once.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class CarouselEventItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView day;

  @NonNull
  public final LinearLayout dayMonthContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView showType;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewAll;

  /**
   * The parameters follow the alphabetical order of the fields, and seven of them are TextViews. A
   * subclass that passes day and month the wrong way round would still compile, and each would
   * show in the other's field.
   */
  protected CarouselEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView day, LinearLayout dayMonthContainer, ImageView image,
      TextView location, TextView month, TextView showType, TextView subtitle, TextView title,
      TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.day = day;
    this.dayMonthContainer = dayMonthContainer;
    this.image = image;
    this.location = location;
    this.month = month;
    this.showType = showType;
    this.subtitle = subtitle;
    this.title = title;
    this.viewAll = viewAll;
  }

  /**
   * root supplies the layout parameters, and when attachToRoot is true the inflated layout is
   * added to it.
   */
  @NonNull
  public static CarouselEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this inflateInternal call.
    return ViewDataBinding.<CarouselEventItemBinding>inflateInternal(inflater, R.layout.carousel_event_item, root, attachToRoot, component);
  }

  /**
   * Passes to the two-argument overload with the default component and no parent.
   */
  @NonNull
  public static CarouselEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the result has no parent and the caller must attach
    // it.
    return ViewDataBinding.<CarouselEventItemBinding>inflateInternal(inflater, R.layout.carousel_event_item, null, false, component);
  }

  /**
   * view must be the root of an inflated carousel_event_item layout.
   */
  public static CarouselEventItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselEventItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's protected bind returns the base type, so the result is cast.
    return (CarouselEventItemBinding)bind(component, view, R.layout.carousel_event_item);
  }
}
