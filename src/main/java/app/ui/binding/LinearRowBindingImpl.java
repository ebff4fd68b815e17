/*
 * Binds the row layout whose root LinearLayout is slot 0 and whose manage_all_button and
 * quick_update_button are slots 1 and 2. The private constructor passes all three to the base
 * class in slot order, clears the root tag and calls invalidateAll. With no variables or observed
 * fields, each rebind only resets mDirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class LinearRowBindingImpl extends LinearRowBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.manage_all_button, 1);
    sViewsWithIds.put(R.id.quick_update_button, 2);
  }

  /**
   * The value -1 marks every bit dirty, so the binding is pending from the start.
   */
  private long mDirtyFlags = -1L;

  public LinearRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private LinearRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0],
        (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
    // The root in slot 0 is also rowLayout, so clearing its tag here and calling setRootTag next
    // both act on the same view.
    this.rowLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so setVariable always reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
