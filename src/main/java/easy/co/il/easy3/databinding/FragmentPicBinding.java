/*
 * Holds typed, final references to the sixteen id'd views of the fragment_pic layout: images, a
 * progress bar, text views and their containers. Callers get an instance from the static inflate
 * methods, which inflate fragment_pic, or from bind, which wraps a view already inflated from it.
 * In both cases ViewDataBinding creates the concrete subclass. That subclass locates each view in
 * the tree and hands it to the protected constructor, so callers read fields instead of searching
 * the tree.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPicBinding extends ViewDataBinding {
  /**
   * Every view field is marked non-null and is assigned once in the constructor, so a binding
   * keeps pointing at the views of the tree it was built from.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ConstraintLayout descContainer;

  @NonNull
  public final RelativeLayout descScrollableBody;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ProgressBar imgProgress;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView reviewBadge;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final ImageView reviewerImage;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titlePrice;

  /**
   * Parameters follow alphabetical field order, not their order in the layout. Many share the type
   * TextView or ImageView, so a subclass that passes two of them in swapped positions would still
   * compile but wire the wrong views.
   */
  protected FragmentPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, ConstraintLayout descContainer, RelativeLayout descScrollableBody,
      TextView description, ImageView imgMain, ProgressBar imgProgress, ImageView imgThumb,
      TextView price, ImageView reviewBadge, TextView reviewCount, TextView reviewDate,
      TextView reviewText, ImageView reviewerImage, TextView reviewerName, TextView title,
      RelativeLayout titlePrice) {
    // _localFieldCount is how many observable fields the base class tracks for change listeners;
    // the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.descContainer = descContainer;
    this.descScrollableBody = descScrollableBody;
    this.description = description;
    this.imgMain = imgMain;
    this.imgProgress = imgProgress;
    this.imgThumb = imgThumb;
    this.price = price;
    this.reviewBadge = reviewBadge;
    this.reviewCount = reviewCount;
    this.reviewDate = reviewDate;
    this.reviewText = reviewText;
    this.reviewerImage = reviewerImage;
    this.reviewerName = reviewerName;
    this.title = title;
    this.titlePrice = titlePrice;
  }

  @NonNull
  public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the binding component with DataBindingUtil.getDefaultComponent() and defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; passes the fragment_pic layout id with the caller's parent and attach
    // flag to inflateInternal, whose type argument fixes the return type.
    return ViewDataBinding.<FragmentPicBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.fragment_pic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any hierarchy and
    // the caller must add it.
    return ViewDataBinding.<FragmentPicBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.fragment_pic, null, false, component);
  }

  public static FragmentPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_pic, since the result of the base bind for that layout id
    // is cast straight to FragmentPicBinding.
    return (FragmentPicBinding)bind(component, view, easy.co.il.easy3.R.layout.fragment_pic);
  }
}
