/*
 * Binds a layout with a LinearLayout root, a title TextView and an inner LinearLayout. mapBindings
 * fills three slots, and the private constructor passes slots 1 and 2 to the base class, keeps
 * slot 0 as the root, clears its tag and calls invalidateAll. There are no variables or observed
 * fields, so each rebind only resets mDirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class TitleListItemBindingImpl extends TitleListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // title_view6 maps to slot 1 and mishtalem_home_banner_sections to slot 2; with the root at 0,
    // that gives the size 3 used below.
    sViewsWithIds.put(R.id.title_view6, 1);
    sViewsWithIds.put(R.id.mishtalem_home_banner_sections, 2);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * All bits are set, so hasPendingBindings is true from construction until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public TitleListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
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

  private TitleListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1],
        (android.widget.LinearLayout) bindings[2]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty with a rebind requested, so executeBindings has work queued as soon
    // as the binding exists.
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
