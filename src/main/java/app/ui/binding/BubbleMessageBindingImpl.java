/*
 * Binds one inflated message-row layout. The public constructor has mapBindings walk the view tree
 * into a four-slot array, and the private constructor casts those slots into the base class fields
 * and then marks the binding dirty. The binding declares no variables and observes no fields, so
 * executeBindings only clears mDirtyFlags and hasPendingBindings only reports whether that field
 * is nonzero.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class BubbleMessageBindingImpl extends BubbleMessageBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots, with slot 0 left for the root. So title lands in slot 1, image in 2
    // and bubble_view in 3, which matches the size 4 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.bubble_view, 3);
  }

  /**
   * Starts with every bit set, so the binding reports pending work even before the constructor's
   * invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = -1L;

  public BubbleMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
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
    // Schedules executeBindings rather than running it now, so several invalidations before the
    // next frame collapse into one pass.
    requestRebind();
  }

  private BubbleMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts map bindings[3] (bubble_view) to bubbleView, bindings[0] (the root) to rowLayout,
    // bindings[2] (image) to iconView and bindings[1] (title) to messageView.
    super(bindingComponent, root, 0, (easy.co.il.easy3.views.Bubble) bindings[3],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
        (androidx.appcompat.widget.AppCompatImageView) bindings[2],
        (android.widget.TextView) bindings[1]);
    // Removes the string tag mapBindings used to find the root; setRootTag then attaches this
    // binding to the root view.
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
    return false;
  }
}
