/*
 * Maps a seven-slot data-binding array, with a FrameLayout root in slot 0, onto the six view
 * fields of ItemHeaderBinding. The static table numbers six ids 1 to 6, and the private
 * constructor casts them into the parent's parameter order. Dirty flags show a pending rebind from
 * construction until executeBindings clears them. That step writes to no view, and setVariable and
 * onFieldChange return false for every input.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class ItemSmallBindingImpl extends ItemHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.header_layout, 1);
    sViewsWithIds.put(R.id.header_icon, 2);
    sViewsWithIds.put(R.id.delete_text, 3);
    sViewsWithIds.put(R.id.edit_text, 4);
    sViewsWithIds.put(R.id.header_subtitle, 5);
    sViewsWithIds.put(R.id.header_title, 6);
  }
  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout rootLayout;

  public ItemSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 7 slots: the root in slot 0 plus the six ids above. A new id needs both a
    // table entry and a larger count, or its slot falls outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemSmallBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go to the parent in its parameter order: header_layout (1), header_title (6),
    // header_subtitle (5), header_icon (2), edit_text (4), delete_text (3). So edit_text becomes
    // suggestButton and delete_text becomes skipButton.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[1]
      , (TextView) bindings[6]
      , (TextView) bindings[5]
      , (ImageView) bindings[2]
      , (TextView) bindings[4]
      , (TextView) bindings[3]
      );
    // The root in slot 0 must be a FrameLayout for this cast to succeed.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // This schedules executeBindings through ViewDataBinding; here that step clears the flags and
    // changes no view.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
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
