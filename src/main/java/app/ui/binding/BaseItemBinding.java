/*
 * Exposes eight views of a data-bound layout as final fields, each assigned once in the protected
 * constructor after ViewDataBinding is initialised. ItemCardBindingImpl is a subclass that fills
 * them from its slot array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Parameters are matched by position: four TextViews, two ImageViews and two RelativeLayouts.
   * Two arguments of the same type can therefore be swapped without a compile error.
   */
  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ImageView iconImage, RelativeLayout headerLayout,
      TextView actionText, ImageView badgeIcon, TextView captionText, RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.actionText = actionText;
    this.badgeIcon = badgeIcon;
    this.captionText = captionText;
    this.footerLayout = footerLayout;
  }
}
