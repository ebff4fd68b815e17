/*
 * Concrete ListWithToolbarBinding for a seven-slot layout whose two toolbar views are each wrapped
 * in a ToolbarBinding. Mapping happens once in the public constructor. The private one passes the
 * slots to the superclass, clears two tags and schedules an empty first bind, since the binding
 * has no variables or watched fields.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class BizListBinding extends ListWithToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are not listed here, so mapBindings can fill them only from view tags.
    sViewsWithIds.put(R.id.toolbarRecycler, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.lyRecyclerRootView, 4);
    sViewsWithIds.put(R.id.rvList, 5);
    sViewsWithIds.put(R.id.ivNoInternet2, 6);
  }

  public BizListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
        sViewsWithIds));
  }

  private BizListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3 and 2 are found by id and wrapped with ToolbarBinding.bind. A missing view leaves
    // that argument null instead of calling bind on null.
    super(bindingComponent, root, 0, bindings[3] != null ? ToolbarBinding.bind((android.view.View) bindings[3]) : null, (android.widget.LinearLayout) bindings[4],
        (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
        (androidx.recyclerview.widget.RecyclerView) bindings[6],
        (android.widget.LinearLayout) bindings[1],
        bindings[2] != null ? ToolbarBinding.bind((android.view.View) bindings[2]) : null,
        (android.widget.ImageView) bindings[5]);
    // Both are superclass fields, available only after super returns. Their tags are cleared once
    // mapping has used them.
    this.coordinator.setTag(null);
    this.emptyState.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
