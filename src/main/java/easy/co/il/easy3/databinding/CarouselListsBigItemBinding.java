/*
 * Holds final references to five views of carousel_lists_big_item: a CardView, an ImageView and
 * three TextViews named sponsored, subtitle and title. It also offers static ways to obtain a
 * binding. The inflate and bind overloads that take no component use DataBindingUtil's default
 * component and forward to overloads that pass this layout id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The fields match those of CarouselListsItemBinding, but each class
 * names its own layout, so an instance of one cannot stand in for the other.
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

public abstract class CarouselListsBigItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * A subclass must pass the views in the order cardView, image, sponsored, subtitle and title.
   * The three TextViews share a type, so a swap would compile but misdirect the fields.
   */
  protected CarouselListsBigItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView image, TextView sponsored, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.sponsored = sponsored;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static CarouselListsBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters, and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselListsBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselListsBigItemBinding>inflateInternal(inflater, R.layout.carousel_lists_big_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselListsBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselListsBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree with no parent layout
    // parameters.
    return ViewDataBinding.<CarouselListsBigItemBinding>inflateInternal(inflater, R.layout.carousel_lists_big_item, null, false, component);
  }

  public static CarouselListsBigItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselListsBigItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for this view.
    return (CarouselListsBigItemBinding)bind(component, view, R.layout.carousel_lists_big_item);
  }
}
