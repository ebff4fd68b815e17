/*
 * Binds a layout rooted in a ScrollView that takes no variables. The constructor finds six views
 * by id or tag, hands them to BubbleScrollBindingBase, marks itself dirty and schedules a rebind.
 * Each later rebind only clears the dirty word, because setVariable accepts no id.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class BubbleDetailBinding extends BubbleScrollBindingBase {
  private static final IncludedLayouts includedLayout = null;

  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  /**
   * All bits are set until the constructor's invalidateAll lowers the word to 0x1. Either value
   * makes hasPendingBindings report true until executeBindings runs.
   */
  private long dirtyFlags = -1;

  static {
    // Each id maps to a fixed slot in the bindings array and slot 0 is the root, so mapBindings
    // needs a size of 6 to reach index 5.
    viewIndexMap.put(R.id.section_title, 1);
    viewIndexMap.put(R.id.currency_text, 2);
    viewIndexMap.put(R.id.price_row, 3);
    viewIndexMap.put(R.id.description_text, 4);
    viewIndexMap.put(R.id.dummy_text, 5);
  }

  public BubbleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayout, viewIndexMap));
  }

  private BubbleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the base by position, not by name: description_text (slot 4) becomes titleText,
    // section_title (slot 1) becomes reviewAgreeBt, and the root (slot 0) becomes webContent.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (easy.co.il.easy3.views.Bubble) bindings[2], (android.widget.ScrollView) bindings[0], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[5]);
    // Clears the root's lookup tag through the webContent field of the base class.
    this.webContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // requestRebind only schedules the work, so hasPendingBindings stays true until
    // executeBindings actually runs.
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
