/*
 * Exposes the twelve views with ids in the carousel_bizlist_item layout, with static ways to
 * inflate the layout or wrap an inflated root. Inflate overloads without a component add
 * DataBindingUtil's default component and pass to the overloads that call
 * ViewDataBinding.inflateInternal with R.layout.carousel_bizlist_item. Bind goes through
 * ViewDataBinding's protected bind in the same way. The concrete binding built there passes each
 * view to the constructor here, where it is stored once in a final field.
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
import easy.co.il.easy3.views.Bubble;

public abstract class CarouselBizlistItemBinding extends ViewDataBinding {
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
  public final TextView openHours;

  @NonNull
  public final ImageView openHoursIcon;

  @NonNull
  public final LinearLayout rankContainer;

  /**
   * Typed as the app's own Bubble view, so callers can use Bubble's methods without a cast.
   */
  @NonNull
  public final Bubble review;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Views are stored in the order given, which is alphabetical by field name. Many parameters
   * share the TextView or ImageView type, so a subclass that swaps two of them would still
   * compile.
   */
  protected CarouselBizlistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView distance, ImageView distanceIcon, ImageView image,
      TextView location, TextView openHours, ImageView openHoursIcon, LinearLayout rankContainer,
      Bubble review, TextView score, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.distance = distance;
    this.distanceIcon = distanceIcon;
    this.image = image;
    this.location = location;
    this.openHours = openHours;
    this.openHoursIcon = openHoursIcon;
    this.rankContainer = rankContainer;
    this.review = review;
    this.score = score;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * root gives the inflated layout its layout parameters, and when attachToRoot is true the layout
   * is added to it.
   */
  @NonNull
  public static CarouselBizlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselBizlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this call with R.layout.carousel_bizlist_item.
    return ViewDataBinding.<CarouselBizlistItemBinding>inflateInternal(inflater, R.layout.carousel_bizlist_item, root, attachToRoot, component);
  }

  /**
   * Passes to the two-argument overload with the default component and no parent.
   */
  @NonNull
  public static CarouselBizlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselBizlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false: the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<CarouselBizlistItemBinding>inflateInternal(inflater, R.layout.carousel_bizlist_item, null, false, component);
  }

  /**
   * view must be the root of an inflated carousel_bizlist_item layout.
   */
  public static CarouselBizlistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselBizlistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's protected bind returns the base type, hence the cast.
    return (CarouselBizlistItemBinding)bind(component, view, R.layout.carousel_bizlist_item);
  }
}
