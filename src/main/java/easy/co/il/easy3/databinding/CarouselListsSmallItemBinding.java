/*
 * Holds final references to three views of carousel_lists_small_item: a CardView, an ImageView and
 * a TextView named title. It provides static factories that inflate the layout or bind a view
 * already inflated from it. Overloads without a component take DataBindingUtil's default component
 * and forward to overloads that pass this layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The subclass finds the three views and passes them to the protected
 * constructor.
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

public abstract class CarouselListsSmallItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * The view arguments must come in the order cardView, image, title; _localFieldCount is passed
   * unchanged to the base class.
   */
  protected CarouselListsSmallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static CarouselListsSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the caller attaches the
    // result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselListsSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselListsSmallItemBinding>inflateInternal(inflater, R.layout.carousel_lists_small_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselListsSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselListsSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached tree with no parent layout parameters.
    return ViewDataBinding.<CarouselListsSmallItemBinding>inflateInternal(inflater, R.layout.carousel_lists_small_item, null, false, component);
  }

  public static CarouselListsSmallItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselListsSmallItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class matches this view.
    return (CarouselListsSmallItemBinding)bind(component, view, R.layout.carousel_lists_small_item);
  }
}
