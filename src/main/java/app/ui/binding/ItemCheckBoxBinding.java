/*
 * Binds a three-slot map of a layout, holding a LinearLayout root, a CheckBox and a TextView, to
 * the CheckBoxBinding parent. mapBindings places the root in slot 0, R.id.checkbox in slot 1 and
 * R.id.text_title in slot 2. The private constructor casts slots 1 and 2 and hands them over in
 * that order. A rebind is pending after construction, and executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class ItemCheckBoxBinding extends CheckBoxBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.checkbox, 1);
    sViewsWithIds.put(R.id.text_title, 2);
  }
  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public ItemCheckBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 3 slots: the root plus the two ids in the table. Adding an id with slot 3
    // would need this count raised.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemCheckBoxBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (CheckBox) bindings[1]
      , (TextView) bindings[2]
      );
    // The super call has already run, so a root that is not a LinearLayout throws
    // ClassCastException here, before invalidateAll is reached.
    this.rootLayout = (LinearLayout) bindings[0];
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
    // Returns false for any id; the binding takes no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
