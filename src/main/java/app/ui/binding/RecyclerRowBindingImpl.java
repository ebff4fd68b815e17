/*
 * Binds a layout whose LinearLayout root holds one RecyclerView, handing that list to
 * BizRecyclerBinding. mapBindings fills two slots: slot 1 (recycler_view3) goes to the base class
 * and slot 0 stays as the private root. The constructor then clears the root tag and calls
 * invalidateAll, and with no variables or observed fields a rebind only resets mDirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class RecyclerRowBindingImpl extends BizRecyclerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view3, 1);
  }

  // views
  private final LinearLayout rowLayout;

  /**
   * Begins with every bit set, so hasPendingBindings answers true before the constructor runs
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public RecyclerRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

  private RecyclerRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    this.rowLayout = (android.widget.LinearLayout) bindings[0];
    // Drops the layout tag from the root so that setRootTag can record this binding on it.
    this.rowLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no field change ever triggers a rebind.
    return false;
  }
}
