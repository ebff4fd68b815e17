/*
 * Binds the card row layout. The constructor maps the view tree into a seven-slot array, picks
 * slots out by index for the parent's fields, and then marks the binding dirty. It declares no
 * variables, so executeBindings only clears the dirty flag and setVariable refuses every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class CardRowBinding3 extends CardItemBinding4 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the six ids fill
   * slots 1 to 6 and the array needs seven entries.
   */
  @Nullable
  private static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    viewIndexes.put(R.id.card_layout, 1);
    viewIndexes.put(R.id.logo_image, 2);
    viewIndexes.put(R.id.title_text, 3);
    viewIndexes.put(R.id.header_text, 4);
    viewIndexes.put(R.id.price_text, 5);
    viewIndexes.put(R.id.status_text, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Any nonzero value means a rebind is pending; invalidateAll replaces this -1 with 0x1 at the
   * end of construction.
   */
  private long dirtyFlags = -1L;

  public CardRowBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and fills the array, so 7 must stay one above the
    // highest index in viewIndexes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIndexes));
  }

  private CardRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by position, not by id; for example slot 2, logo_image, becomes iconImage
    // and slot 1, card_layout, becomes cardView.
    super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5], (AppCompatImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[3], (CardView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      default: 
        variableSet = false;
    }
    return variableSet;
  }
}
