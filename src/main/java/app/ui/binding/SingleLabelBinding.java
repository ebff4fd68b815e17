/*
 * Binds a LinearLayout with one mapped TextView, table_amount_badge, which SingleTextBindingBase
 * exposes as termsOfUseText. The binding takes no variables. Its dirtyFlags word is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, and no values are
 * pushed to views.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class SingleLabelBinding extends SingleTextBindingBase {
  private static final IncludedLayouts includedLayout = null;

  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    viewIndexMap.put(R.id.table_amount_badge, 1);
  }

  public SingleLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the badge text at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayout, viewIndexMap));
  }

  private SingleLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used. The constructor's call replaces the initial -1 with it.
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
