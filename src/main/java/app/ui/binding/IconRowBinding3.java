/*
 * Abstract binding that holds a row's two icons, two texts and container as public final fields,
 * set once from the subclass constructor's arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding3 extends ViewDataBinding {
  public final ConstraintLayout container;
  
  public final AppCompatImageView leftIcon;
  
  public final AppCompatImageView rightIcon;
  
  public final TextView subtitleView;
  
  public final TextView titleView;
  
  /**
   * Arguments are stored as given, with no null checks, so a subclass must pass the views in this
   * order.
   */
  protected IconRowBinding3(Object bindingComponent, View root, int localFieldCount, AppCompatImageView leftIcon, AppCompatImageView rightIcon, TextView titleView, TextView subtitleView, ConstraintLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.container = container;
  }
}
