/*
 * Binds the detail scroll layout. The constructor maps nine slots from the view tree, passes eight
 * to the parent by index, keeps slot 0 as the root layout and marks the binding dirty. With no
 * variables, a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class DetailScrollBindingImpl extends DetailScrollBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot 0 is the root, so the ids here take slots 1 to 8 and the mapped array has nine entries.
   */
  @Nullable
  private static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    viewIndexes.put(R.id.scroll_view, 1);
    viewIndexes.put(R.id.banner_image, 2);
    viewIndexes.put(R.id.logo_image, 3);
    viewIndexes.put(R.id.title_text, 4);
    viewIndexes.put(R.id.header_text, 5);
    viewIndexes.put(R.id.banner_frame, 6);
    viewIndexes.put(R.id.footer_text, 7);
    viewIndexes.put(R.id.info_text, 8);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public DetailScrollBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 9 must stay one above the highest slot in viewIndexes, or the array would be too
    // short for that slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIndexes));
  }

  private DetailScrollBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are picked by position; for example slot 1, scroll_view, becomes scrollView.
    super(bindingComponent, root, 0, (TextView) bindings[5], (FrameLayout) bindings[6], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (ScrollView) bindings[1], (TextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping is done, and setRootTag then attaches this binding to
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  /**
   * Reports true while the flag is nonzero, which holds from construction until executeBindings
   * runs.
   */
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  /**
   * Returns false for every id, because the switch has only a default branch.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      default: 
        variableSet = false;
    }
    return variableSet;
  }
}
