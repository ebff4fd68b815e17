/*
 * Binds a layout holding two RecyclerViews under a ConstraintLayout root. mapBindings fills a
 * three-slot array, and the private constructor casts slots 1 and 2 into the base fields and keeps
 * slot 0 as the root. invalidateAll then marks the binding dirty and requests a rebind. There are
 * no variables or observed fields, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class DualRecyclerBindingImpl extends DualRecyclerBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // list_view_search gets slot 1 and list_view_location gets slot 2. The size 3 passed to
    // mapBindings covers these two plus the root in slot 0.
    sViewsWithIds.put(R.id.list_view_search, 1);
    sViewsWithIds.put(R.id.list_view_location, 2);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * All bits are set at construction, so the binding reads as pending until executeBindings first
   * runs.
   */
  private long mDirtyFlags = -1L;

  public DualRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only the flag is reset; no property of either list is touched here.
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

  private DualRecyclerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order is reversed here: slot 2 becomes listViewLocation and slot 1 becomes listViewSearch.
    // Swapping these swaps which list callers fill.
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2],
        (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the layout tag from the root before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Ends construction with a scheduled rebind, so hasPendingBindings stays true until that pass
    // runs.
    invalidateAll();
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
