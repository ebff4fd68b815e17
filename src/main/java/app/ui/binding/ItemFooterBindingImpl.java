/*
 * Maps an eight-slot data-binding array onto ItemFooterBinding's fields, with a ConstraintLayout
 * root in slot 0. Seven ids in the static table take slots 1 to 7. The private constructor casts
 * six of those slots to views and wraps slot 1 in a nested IncludePanelBinding. After construction
 * a rebind is pending. executeBindings only clears the dirty flags, and no variable or observed
 * field is accepted.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class ItemFooterBindingImpl extends ItemFooterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // included_panel is listed as a plain view id, so mapBindings stores the view itself in slot
    // 1, and the constructor wraps it afterwards.
    sViewsWithIds.put(R.id.included_panel, 1);
    sViewsWithIds.put(R.id.left_icon, 2);
    sViewsWithIds.put(R.id.right_icon, 3);
    sViewsWithIds.put(R.id.footer_container, 4);
    sViewsWithIds.put(R.id.footer_title, 5);
    sViewsWithIds.put(R.id.label_text, 6);
    sViewsWithIds.put(R.id.subtitle_text, 7);
  }
  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  public ItemFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 slots: the root plus the seven ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * ivImage takes slot 2 (R.id.left_icon), playIcon slot 3 (R.id.right_icon), descriptionText slot
   * 7 (R.id.subtitle_text) and textsContainer slot 4 (R.id.footer_container).
   */
  private ItemFooterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is not cast to a view type. It is wrapped through IncludePanelBinding.bind, or passed
    // as null when mapBindings left that slot empty. footer_title (5) becomes titleText, and
    // label_text (6) becomes priceText.
    super(bindingComponent, root, 0
      , (ImageView) bindings[2]
      , (ImageView) bindings[3]
      , (TextView) bindings[5]
      , (bindings[1] != null) ? IncludePanelBinding.bind((View) bindings[1]) : null
      , (TextView) bindings[7]
      , (ConstraintLayout) bindings[4]
      , (TextView) bindings[6]
      );
    // This cast requires the root in slot 0 to be a ConstraintLayout.
    this.rootLayout = (ConstraintLayout) bindings[0];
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
