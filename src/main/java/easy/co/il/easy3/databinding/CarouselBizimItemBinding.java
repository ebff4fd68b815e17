/*
 * Exposes the eight views with ids in the carousel_bizim_item layout as final fields, together
 * with inflate and bind entry points for that layout. The overloads without a component add
 * DataBindingUtil's default component and pass to the overloads that call ViewDataBinding with
 * R.layout.carousel_bizim_item. The concrete binding that is returned calls the constructor here
 * with the views in its parameter order.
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

public abstract class CarouselBizimItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout rankContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Each view is stored as given. The parameters run in alphabetical order of the fields, so
   * location and subtitle passed the wrong way round would still compile, since both are
   * TextViews.
   */
  protected CarouselBizimItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView distance, ImageView distanceIcon, ImageView image,
      TextView location, LinearLayout rankContainer, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.distance = distance;
    this.distanceIcon = distanceIcon;
    this.image = image;
    this.location = location;
    this.rankContainer = rankContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * root supplies the layout parameters, and when attachToRoot is true the inflated layout is
   * added to it.
   */
  @NonNull
  public static CarouselBizimItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselBizimItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload lands here, and the generic argument types the result.
    return ViewDataBinding.<CarouselBizimItemBinding>inflateInternal(inflater, R.layout.carousel_bizim_item, root, attachToRoot, component);
  }

  /**
   * Produces a layout with no parent, which the caller must add to a hierarchy itself.
   */
  @NonNull
  public static CarouselBizimItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselBizimItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselBizimItemBinding>inflateInternal(inflater, R.layout.carousel_bizim_item, null, false, component);
  }

  /**
   * view must be the root of an inflated carousel_bizim_item layout.
   */
  public static CarouselBizimItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselBizimItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's protected bind returns the base type.
    return (CarouselBizimItemBinding)bind(component, view, R.layout.carousel_bizim_item);
  }
}
