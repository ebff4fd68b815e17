/*
 * Binds a ConstraintLayout page with a title, a subtitle and a time-slot container, all located by
 * id, and no variables. The constructor fills the superclass from a 4-slot array and queues a
 * first pass that only clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class SimpleContentBinding extends TitleRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  /**
   * The root view from slot 0; only its tag is touched.
   */
  private final ConstraintLayout page_layout_root;
  
  public SimpleContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  static {
    // Slot numbers here must match the casts in the private constructor: slot 2 goes up as the
    // first TextView, slot 1 as the second, slot 3 as the LinearLayout.
    sViewsWithIds.put(R.id.area_subtitle, 1);
    sViewsWithIds.put(R.id.area_title, 2);
    sViewsWithIds.put(R.id.time_slots_container, 3);
  }
  
  private SimpleContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1], (LinearLayout)bindings[3]);
    this.page_layout_root = (ConstraintLayout)bindings[0];
    this.page_layout_root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No view is written; clearing the flag is what ends hasPendingBindings returning true.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false;
    }
    return true;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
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
