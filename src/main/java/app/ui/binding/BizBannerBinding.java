/*
 * Concrete BizHeaderBinding for a layout with seven slots and no includes. The public constructor
 * maps views through the id table, and the private one passes slots 1 to 6 to the superclass while
 * keeping the root itself. There are no variables or observed fields, so a bind pass only clears
 * the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class BizBannerBinding extends BizHeaderBinding {
  /**
   * Set to null because this layout has no include elements for mapBindings to expand.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 0, the root FrameLayout, kept here because it is not among the superclass constructor's
   * arguments.
   */
  private final FrameLayout rootLayout4;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerConstraintView, 1);
    sViewsWithIds.put(R.id.bannerConstraint2, 2);
    sViewsWithIds.put(R.id.lybanner, 3);
    sViewsWithIds.put(R.id.lyBannerContainer, 4);
    sViewsWithIds.put(R.id.deliveryType, 5);
    sViewsWithIds.put(R.id.lyTimeDelivery, 6);
  }

  public BizBannerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
        sViewsWithIds));
  }

  private BizBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are handed over in BizHeaderBinding parameter order, so slot 1 becomes rootLayout and
    // slot 6 becomes discountCatTitle.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.TextView) bindings[6],
        (android.widget.ImageView) bindings[2],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[5]
    );
    this.rootLayout4 = (android.widget.FrameLayout) bindings[0];
    this.rootLayout4.setTag(null);
    setRootTag(root);
    // Raises the dirty flag and schedules a first pass, which has no views to update.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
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
