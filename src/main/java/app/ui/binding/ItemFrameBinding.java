/*
 * Maps a four-slot data-binding array of a FrameLayout-rooted layout onto the ListHeaderBinding
 * parent. The static table gives R.id.content_frame slot 1, R.id.sub_text slot 2 and
 * R.id.container_layout slot 3. The private constructor passes them in reverse: slot 3 as a
 * LinearLayout, then slots 2 and 1 as TextViews. Dirty flags mark a pending rebind until
 * executeBindings clears them, and that step writes to no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class ItemFrameBinding extends ListHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.content_frame, 1);
    sViewsWithIds.put(R.id.sub_text, 2);
    sViewsWithIds.put(R.id.container_layout, 3);
  }
  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout rootLayout;

  public ItemFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 4 slots: the root plus three ids. A new id with slot 4 would also need this
    // count raised.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemFrameBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2 and 1 have the same type, so only their order here decides which parent field gets
    // R.id.sub_text and which gets R.id.content_frame.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[3]
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      );
    // A root that is not a FrameLayout makes this cast throw ClassCastException.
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
