/*
 * Holds the views and child bindings of a card frame: the CardView, a RelativeLayout, and two
 * included bindings, bizRow and actionsLayout. All are final and set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFrameBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final BizListItemBinding bizRow;

  @NonNull
  public final BizItemBinding actionsLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The parameter order (actionsLayout, card, rootLayout, bizRow) differs from the field order,
   * and subclasses must pass arguments in this order.
   */
  protected ItemFrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BizItemBinding actionsLayout, CardView card, RelativeLayout rootLayout,
      BizListItemBinding bizRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsLayout = actionsLayout;
    this.card = card;
    this.rootLayout = rootLayout;
    this.bizRow = bizRow;
  }
}
