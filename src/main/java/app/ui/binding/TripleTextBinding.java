package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The three TextViews share a type, so the constructor order dateText, dinersText, manageButton is the only thing
 * tying each field to its view.
 */
public abstract class TripleTextBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView dateText;

  public final TextView dinersText;

  public final TextView manageButton;

  protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView dateText, TextView dinersText, TextView manageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dateText = dateText;
    this.dinersText = dinersText;
    this.manageButton = manageButton;
  }
}
