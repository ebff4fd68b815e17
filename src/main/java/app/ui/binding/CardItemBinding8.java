/*
 * Binds a card row layout that has no variables. The constructor maps five slots, passes four of
 * them to CardRowBindingBase and keeps the ConstraintLayout root in rootLayout10. invalidateAll,
 * hasPendingBindings and executeBindings share the dirtyFlags word under the binding's own lock,
 * and a rebind only clears it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class CardItemBinding8 extends CardRowBindingBase {
  private static final IncludedLayouts includedLayout = null;

  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout10;

  /**
   * Starts at -1 (all bits set) and is set to 0x1 by the constructor's invalidateAll. Any non-zero
   * value means a rebind is pending.
   */
  private long dirtyFlags = -1;

  static {
    viewIndexMap.put(R.id.order_counter, 1);
    viewIndexMap.put(R.id.order_counter_image, 2);
    viewIndexMap.put(R.id.amount_text, 3);
    viewIndexMap.put(R.id.status_icon, 4);
  }

  public CardItemBinding8(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayout, viewIndexMap));
  }

  private CardItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base parameters receive slots by position: amount_text (3) as titleText, status_icon (4) as
    // thumbnail, order_counter (1) as card and order_counter_image (2) as rootLayout.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (com.google.android.material.card.MaterialCardView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]);
    this.rootLayout10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the layout tag on the root once mapBindings has used it to place the root in slot 0.
    this.rootLayout10.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
