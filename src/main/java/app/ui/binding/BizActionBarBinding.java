package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing three views of one layout. Each field is assigned once in the constructor.
 */
public abstract class BizActionBarBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final LinearLayout container;

  public final TextView titleText;

  protected BizActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
  }
}
