/*
 * Holds final references to seven views of the carousel_experts_item layout: a CardView, an
 * ImageView and five TextViews. It also offers static ways to get a binding, either by inflating
 * that layout or by wrapping a view that is already inflated. The inflate and bind overloads that
 * take no component fetch DataBindingUtil's default component and forward to the overloads that
 * take one. Those pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A
 * concrete subclass looks up the views and hands them in through the protected constructor.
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

public abstract class CarouselExpertsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bizName;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView showType;

  @NonNull
  public final TextView title;

  /**
   * Each view argument is stored once in a final field, so a binding stays tied to the one view
   * tree it was built from. The subclass must pass the views in exactly this order; two TextViews
   * swapped would still compile but point fields at the wrong views.
   */
  protected CarouselExpertsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView author, TextView bizName, CardView cardView, ImageView image, TextView location,
      TextView showType, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.bizName = bizName;
    this.cardView = cardView;
    this.image = image;
    this.location = location;
    this.showType = showType;
    this.title = title;
  }

  @NonNull
  public static CarouselExpertsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselExpertsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselExpertsItemBinding>inflateInternal(inflater, R.layout.carousel_experts_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselExpertsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselExpertsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree detached and without parent
    // layout parameters.
    return ViewDataBinding.<CarouselExpertsItemBinding>inflateInternal(inflater, R.layout.carousel_experts_item, null, false, component);
  }

  public static CarouselExpertsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselExpertsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for this view.
    return (CarouselExpertsItemBinding)bind(component, view, R.layout.carousel_experts_item);
  }
}
