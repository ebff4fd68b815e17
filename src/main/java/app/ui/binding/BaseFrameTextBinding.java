/*
 * Exposes four views of one data-bound layout as final fields: two FrameLayouts and two TextViews.
 * A subclass passes them in constructor order, with ratingContainer first and closeBtn last. Both
 * FrameLayout parameters share a type, so swapping them still compiles but stores each view in the
 * other field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameTextBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ratingContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout closeBtn;

  protected BaseFrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout ratingContainer, TextView titleText, TextView subtitleText,
      FrameLayout closeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingContainer = ratingContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeBtn = closeBtn;
  }
}
