/*
 * Concrete BizSummaryBinding that maps seventeen view slots of a layout without includes into the
 * superclass fields and keeps the root RelativeLayout itself. Views are found only through the id
 * table and the root's tag. No variables or observable fields are declared, so invalidateAll just
 * raises a flag and executeBindings just clears it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class BizDetailsBinding extends BizSummaryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Every slot number here must stay below 17, the size of the array passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout rootLayout3;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgHeader, 1);
    sViewsWithIds.put(R.id.bikeConstraintView, 2);
    sViewsWithIds.put(R.id.lybike, 3);
    sViewsWithIds.put(R.id.bikeImage, 4);
    sViewsWithIds.put(R.id.bikeConstraint2, 5);
    sViewsWithIds.put(R.id.bikeHeadline, 6);
    sViewsWithIds.put(R.id.cartAnswerTime, 7);
    sViewsWithIds.put(R.id.bikeSubtitle, 8);
    sViewsWithIds.put(R.id.secondPrice, 9);
    sViewsWithIds.put(R.id.fistPrice, 10);
    sViewsWithIds.put(R.id.description, 11);
    sViewsWithIds.put(R.id.descriptionPodcast, 12);
    sViewsWithIds.put(R.id.ivCourier2, 13);
    sViewsWithIds.put(R.id.containerDetails, 14);
    sViewsWithIds.put(R.id.lyBtnView, 15);
    sViewsWithIds.put(R.id.itemView, 16);
  }

  public BizDetailsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes,
        sViewsWithIds));
  }

  private BizDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow BizSummaryBinding's parameter order, not slot order. For example, slot 16
    // (itemView) becomes titleText, slot 7 becomes rootLayout, slot 1 (imgHeader) becomes imgMain
    // and slot 4 becomes footerLayout.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[16],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
        (android.widget.RelativeLayout) bindings[14],
        (android.widget.TextView) bindings[13],
        (android.widget.ImageView) bindings[3],
        (android.widget.ProgressBar) bindings[2],
        (android.widget.ImageView) bindings[1],
        (android.widget.TextView) bindings[6],
        (android.widget.ImageView) bindings[9],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[15],
        (android.widget.ImageView) bindings[8],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[5],
        (android.widget.RelativeLayout) bindings[4]
    );
    // Slot 0 is the layout root. It is not passed to the superclass, and its tag is cleared once
    // mapping has used it.
    this.rootLayout3 = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout3.setTag(null);
    setRootTag(root);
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
    // Only the flag is reset, because a pass here has no view values to write.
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
