/*
 * Binds a layout with a FrameLayout root, a LinearLayout container, a TextView and an ImageView,
 * and passes the last three to ActionBarBinding. mapBindings fills four slots, and the private
 * constructor casts slots 3, 1 and 2 into the base class, keeps slot 0, clears the root tag and
 * calls invalidateAll. Rebinds only reset mDirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ThumbnailRowBindingImpl extends ActionBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // container is slot 1, title2 is slot 2 and easypay_icon is slot 3; with the root at 0, that
    // gives the size 4 passed to mapBindings.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.title2, 2);
    sViewsWithIds.put(R.id.easypay_icon, 3);
  }

  // views
  private final FrameLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ThumbnailRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

  private ThumbnailRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the base constructor: the ImageView from slot 3 first, then the
    // LinearLayout from slot 1, then the TextView from slot 2.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3],
        (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2]);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, since the layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
