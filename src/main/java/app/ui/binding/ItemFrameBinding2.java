/*
 * Binds a CardView frame that includes two child layouts, biz_row and biz_row_actions, and
 * forwards each lifecycle step to them. The constructor maps four slots, registers both children
 * as contained bindings and schedules a rebind. invalidateAll, hasPendingBindings and
 * executeBindings act on this binding's dirtyFlags first, then on bizRow and actionsLayout. A
 * pending change in either child therefore keeps the whole frame pending.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class ItemFrameBinding2 extends ItemFrameBindingBase {
  private static final IncludedLayouts includedLayout = new IncludedLayouts(4);

  private static final SparseIntArray viewIndexMap;

  private long dirtyFlags = -1;

  static {
    // Both includes sit inside the view at slot 1 (the RelativeLayout) and land in slots 2 and 3.
    // With no id map, all four slots come only from tags and these includes.
    includedLayout.setIncludes(1, 
              new String[] {"biz_row", "biz_row_actions"},
              new int[] {2, 3},
              new int[] {R.layout.biz_row,
                  R.layout.biz_row_actions});
    viewIndexMap = null;
  }

  public ItemFrameBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayout, viewIndexMap));
  }

  private ItemFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares two local fields. The base gets actionsLayout from slot 3, card from the root at
    // slot 0, rootLayout from slot 1 and bizRow from slot 2.
    super(bindingComponent, root, 2, (app.ui.binding.BizItemBinding) bindings[3], (androidx.cardview.widget.CardView) bindings[0], (android.widget.RelativeLayout) bindings[1], (app.ui.binding.BizListItemBinding) bindings[2]);
    // Makes this binding the child's container, so a rebind the child requests is routed through
    // this binding.
    this.setContainedBinding(this.actionsLayout);
    this.card.setTag(null);
    this.rootLayout.setTag(null);
    this.setContainedBinding(this.bizRow);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full invalidation of this binding. The children keep their own flags, so
        // each is invalidated as well.
        dirtyFlags = 0x4L;
    }
    bizRow.invalidateAll();
    actionsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (bizRow.hasPendingBindings()) {
      return true;
    }
    if (actionsLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Children execute only after this binding's own flags are cleared, with bizRow before
    // actionsLayout.
    executeBindingsOn(bizRow);
    executeBindingsOn(actionsLayout);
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
