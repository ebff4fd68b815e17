/*
 * Abstract binding that keeps a row's container, button icon and label as public final fields,
 * assigned once from a subclass constructor in that parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleRowBinding2 extends ViewDataBinding {
  public final ConstraintLayout container;
  
  public final ImageView btnIcon;
  
  public final TextView labelView;
  
  protected TitleRowBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, ImageView btnIcon, TextView labelView) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.btnIcon = btnIcon;
    this.labelView = labelView;
  }
}
