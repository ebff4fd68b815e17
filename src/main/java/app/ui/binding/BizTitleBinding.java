/*
 * Abstract base that exposes a single TextView as a public final field, set once by its
 * constructor after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BizTitleBinding extends ViewDataBinding {
  public final TextView titleText;

  protected BizTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
