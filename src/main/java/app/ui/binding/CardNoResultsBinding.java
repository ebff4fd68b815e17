/*
 * Holds a single CardView as the public final field card, set once by the protected constructor
 * that a subclass calls.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardNoResultsBinding extends ViewDataBinding {
  public final CardView card;

  protected CardNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
  }
}
