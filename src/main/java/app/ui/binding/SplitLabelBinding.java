/*
 * Binds a ConstraintLayout row that has no variables. It maps five ids and passes them to
 * LabelledImageBindingBase as four texts and one image, keeping the root itself. The constructor
 * clears the root's layout tag, records the binding on the root and schedules a rebind. The only
 * state after that is dirtyFlags, and executeBindings resets it without writing to any view.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class SplitLabelBinding extends LabelledImageBindingBase {
  private static final IncludedLayouts includedLayout = null;

  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    // Ids take slots 1 to 5 and the root takes slot 0, so mapBindings is given a size of 6.
    viewIndexMap.put(R.id.icon_container, 1);
    viewIndexMap.put(R.id.status_text, 2);
    viewIndexMap.put(R.id.prepayment_badge, 3);
    viewIndexMap.put(R.id.total_amount_text, 4);
    viewIndexMap.put(R.id.date_text, 5);
  }

  public SplitLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayout, viewIndexMap));
  }

  private SplitLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes views by position: date_text (5) becomes subtitleText, icon_container (1)
    // becomes the ImageView bizlogo, and status_text (2) becomes statusText.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Only schedules the rebind, so hasPendingBindings reports true until executeBindings clears
    // the flags.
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
