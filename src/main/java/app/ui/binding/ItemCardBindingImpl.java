/*
 * Connects a nine-slot data-binding map to BaseItemBinding's eight view fields. The id table
 * numbers eight views 1 to 8, and mapBindings fills the array with the root in slot 0. The private
 * constructor then casts the slots into the parent's parameter order. The dirty flags only record
 * whether a rebind is pending; executeBindings clears them and writes to no view. No variable or
 * observed field is accepted.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class ItemCardBindingImpl extends BaseItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.relative_layout, 1);
    sViewsWithIds.put(R.id.top_text, 2);
    sViewsWithIds.put(R.id.card_icon, 3);
    sViewsWithIds.put(R.id.card_badge_icon, 4);
    sViewsWithIds.put(R.id.action_text, 5);
    sViewsWithIds.put(R.id.card_title, 6);
    sViewsWithIds.put(R.id.card_badge, 7);
    sViewsWithIds.put(R.id.card_subtitle, 8);
  }
  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout rootLayout;

  public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go to the parent by position. titleText comes from slot 7 (R.id.card_badge),
    // actionText from slot 6 (R.id.card_title) and captionText from slot 5 (R.id.action_text).
    // Every slot from 1 to 8 is used once.
    super(bindingComponent, root, 0
      , (TextView) bindings[7]
      , (TextView) bindings[8]
      , (ImageView) bindings[3]
      , (RelativeLayout) bindings[2]
      , (TextView) bindings[6]
      , (ImageView) bindings[4]
      , (TextView) bindings[5]
      , (RelativeLayout) bindings[1]
      );
    // Slot 0 must be a RelativeLayout root. Its tag is cleared, and then this binding is stored on
    // root.
    this.rootLayout = (RelativeLayout) bindings[0];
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
