/*
 * Declares the view fields of a data-bound layout and the static inflate methods that create it.
 * Both inflate overloads end in ViewDataBinding.inflateInternal, and the result is cast to this
 * type. A concrete subclass such as ItemFooterBindingImpl supplies the views. Fields are assigned
 * once in the protected constructor after ViewDataBinding is initialised.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding for the belrodor_card_image layout. shimmerBinding holds a nested binding for an
 * included layout, not a plain view.
 */
public abstract class ItemFooterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IncludePanelBinding shimmerBinding;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout textsContainer;

  @NonNull
  public final TextView priceText;

  /**
   * Parameter order is fixed: two ImageViews first, then titleText, the nested panel binding,
   * descriptionText, the container and priceText. ItemFooterBindingImpl passes its arguments in
   * exactly that order.
   */
  protected ItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ImageView playIcon, TextView titleText, IncludePanelBinding shimmerBinding,
      TextView descriptionText, ConstraintLayout textsContainer, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.playIcon = playIcon;
    this.titleText = titleText;
    this.shimmerBinding = shimmerBinding;
    this.descriptionText = descriptionText;
    this.textsContainer = textsContainer;
    this.priceText = priceText;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up, but no component is passed on.
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component, so the four-argument overload is the one that reaches
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: when true, the inflated view is added to root. The
    // cast throws ClassCastException if the binding created for the layout is not an
    // ItemFooterBinding.
    return (ItemFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.belrodor_card_image, root, attachToRoot, component);
  }
}
