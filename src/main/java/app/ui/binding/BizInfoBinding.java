/*
 * Abstract base that exposes seven views of a layout as public final fields, filled once by its
 * constructor from arguments a subclass supplies. It adds no binding logic beyond ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BizInfoBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView valueText;

  public final TextView labelText;

  public final LinearLayout contentLayout;

  public final TextView hintText;

  public final TextView captionText;

  public final ImageView thumbImage;

  /**
   * Subclasses must pass views in exactly this parameter order. Five of the parameters are
   * TextViews, so swapping two of them would still compile.
   */
  protected BizInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText, TextView labelText, LinearLayout contentLayout,
      TextView hintText, TextView captionText, ImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.captionText = captionText;
    this.thumbImage = thumbImage;
  }
}
