/*
 * Holds final references to seven views of carousel_masters_item: a CardView, two ImageViews,
 * three TextViews and the rankContainer LinearLayout. It also offers static factories that inflate
 * the layout or wrap a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that take one. Those pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass looks
 * up the views and supplies them through the protected constructor.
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

public abstract class CarouselMastersItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView rank;

  @NonNull
  public final LinearLayout rankContainer;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow the alphabetical order of the fields, so a subclass must place each view
   * exactly here. Image and rankImage are both ImageViews, and location, rank and title are all
   * TextViews, so a swap among them would compile but point fields at the wrong views.
   */
  protected CarouselMastersItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView image, TextView location, TextView rank,
      LinearLayout rankContainer, ImageView rankImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.location = location;
    this.rank = rank;
    this.rankContainer = rankContainer;
    this.rankImage = rankImage;
    this.title = title;
  }

  @NonNull
  public static CarouselMastersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselMastersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselMastersItemBinding>inflateInternal(inflater, R.layout.carousel_masters_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselMastersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselMastersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree detached and without parent
    // layout parameters.
    return ViewDataBinding.<CarouselMastersItemBinding>inflateInternal(inflater, R.layout.carousel_masters_item, null, false, component);
  }

  public static CarouselMastersItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselMastersItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for this view.
    return (CarouselMastersItemBinding)bind(component, view, R.layout.carousel_masters_item);
  }
}
