/*
 * Binds a layout with a LinearLayout root, a title TextView and an ExpandableFlowLayout.
 * mapBindings fills three slots, and the private constructor routes slot 2 to flowLayout and slot
 * 1 to labelView, keeps the root from slot 0 and calls invalidateAll. With no variables or
 * observed fields, each rebind only clears mDirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class FlowLayoutBindingImpl extends FlowLayoutBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // title takes slot 1 and flow_layout takes slot 2. That is why the constructor reads
    // bindings[2] before bindings[1]: it must match the base class parameter order.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.flow_layout, 2);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * Set to all ones, so the binding counts as pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FlowLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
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

  private FlowLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (easy.co.il.easy3.views.ExpandableFlowLayout) bindings[2],
        (android.widget.TextView) bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Strips the layout tag from the root; setRootTag on the next line then records this binding
    // against the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
