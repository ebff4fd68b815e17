package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The three TextViews share a type, so the constructor order textA, textB, textC is the only thing
 * tying each field to its view.
 */
public abstract class TripleTextBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView textA;

  public final TextView textB;

  public final TextView textC;

  protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView textA, TextView textB, TextView textC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }
}
