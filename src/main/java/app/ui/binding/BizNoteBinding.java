/*
 * Concrete BizInfoBinding for an eight-slot layout without includes. Slots 1 to 7 go to the
 * superclass fields, and slot 0, the root LinearLayout, stays in a private field. The binding
 * holds no variables, so its rebind cycle only sets and clears a flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class BizNoteBinding extends BizInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 0, kept here because the superclass constructor takes no root view argument.
   */
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llNotes, 1);
    sViewsWithIds.put(R.id.cartTotalPriceLabel, 2);
    sViewsWithIds.put(R.id.remarkDates, 3);
    sViewsWithIds.put(R.id.remarkTaxLabel, 4);
    sViewsWithIds.put(R.id.remarkDatesValue, 5);
    sViewsWithIds.put(R.id.remarkTaxPrice, 6);
    sViewsWithIds.put(R.id.ivCheckoutPrice, 7);
  }

  public BizNoteBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes,
        sViewsWithIds));
  }

  private BizNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot to field mapping: 2 becomes titleText, 7 valueText, 6 labelText, 3 contentLayout, 5
    // hintText, 4 captionText and 1 thumbImage.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[6],
        (android.widget.LinearLayout) bindings[3],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[4],
        (android.widget.ImageView) bindings[1]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value marks work as pending until executeBindings sets it back to 0.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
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
