/*
 * Binds a LinearLayout with one mapped TextView, text_title, which is passed to TextOnlyBinding as
 * titleText; the root is kept in rootLayout. No variables are accepted, so a rebind only clears
 * dirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class SingleRowBinding extends TextOnlyBinding {
  private static final IncludedLayouts includedLayout = null;

  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    viewIndexMap.put(R.id.text_title, 1);
  }

  public SingleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayout, viewIndexMap));
  }

  private SingleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the view with id text_title. The cast throws ClassCastException if that view
    // is not a TextView.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Clearing under the lock pairs with invalidateAll, which sets the word under the same lock,
    // so hasPendingBindings never reads a half-written long.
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
