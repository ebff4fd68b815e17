package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Base for bindings whose layout supplies a header container, two texts, an icon and two more
 * texts.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView suggestButton;

  @NonNull
  public final TextView skipButton;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, TextView titleText, TextView subtitleText, ImageView iconImage,
      TextView suggestButton, TextView skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.suggestButton = suggestButton;
    this.skipButton = skipButton;
  }

  /**
   * Same as bind(root, null).
   */
  @NonNull
  public static ItemHeaderBinding bind(@NonNull View root) {
    // The default component is looked up, but no component is passed on.
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View root, @Nullable Object component) {
    // The view is bound through R.layout.discount_onboarding_suggestion_fragment and the result is
    // cast. A view from a layout bound to another type makes the cast throw.
    return (ItemHeaderBinding) ViewDataBinding.bind(component, root, R.layout.discount_onboarding_suggestion_fragment);
  }

  public static ItemHeaderBinding inflate(@NonNull View root) {
    return bind(root);
  }
}
