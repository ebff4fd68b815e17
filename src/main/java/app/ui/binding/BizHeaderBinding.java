/*
 * Abstract base that keeps six view references of a header-style layout in public final fields. A
 * subclass maps the views and passes them in, and the constructor stores them unchanged after
 * ViewDataBinding's own setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BizHeaderBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView discountCatTitle;

  public final ImageView discountIcon;

  public final TextView discountLabel;

  public final TextView valueText;

  public final TextView discountTitle;

  /**
   * Each final field is set exactly once here, and a null argument is stored as null.
   */
  protected BizHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView discountCatTitle, ImageView discountIcon, TextView discountLabel,
      TextView valueText, TextView discountTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.discountCatTitle = discountCatTitle;
    this.discountIcon = discountIcon;
    this.discountLabel = discountLabel;
    this.valueText = valueText;
    this.discountTitle = discountTitle;
  }
}
