package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OrderDetailsBindingImpl extends BelroDorFullBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 27 to match the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    // Three layouts are included inside the view in slot 1 and land in slots 2, 3 and 4. The three
    // arrays must keep the same length and the same order.
    sIncludes.setIncludes(1,
        new String[] { "complete_order_table_user_info", "complete_order_table_seats",
            "complete_table_order_success" },
        new int[] { 2, 3, 4 }, new int[] { 2131558556, 2131558555, 2131558558 });
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 5 to 26. Slots 0 to 4 are the root, the include parent and the three
    // includes.
    sViewsWithIds.put(2131362270, 5);
    sViewsWithIds.put(2131362495, 6);
    sViewsWithIds.put(2131362215, 7);
    sViewsWithIds.put(2131362960, 8);
    sViewsWithIds.put(2131362570, 9);
    sViewsWithIds.put(2131362279, 10);
    sViewsWithIds.put(2131362280, 11);
    sViewsWithIds.put(2131362233, 12);
    sViewsWithIds.put(2131362228, 13);
    sViewsWithIds.put(2131361973, 14);
    sViewsWithIds.put(2131362334, 15);
    sViewsWithIds.put(2131362151, 16);
    sViewsWithIds.put(2131361949, 17);
    sViewsWithIds.put(2131362191, 18);
    sViewsWithIds.put(2131362380, 19);
    sViewsWithIds.put(2131362744, 20);
    sViewsWithIds.put(2131362878, 21);
    sViewsWithIds.put(2131362843, 22);
    sViewsWithIds.put(2131362915, 23);
    sViewsWithIds.put(2131362272, 24);
    sViewsWithIds.put(2131363342, 25);
    sViewsWithIds.put(2131362830, 26);
  }

  /**
   * All bits are set, so the binding reports pending work before its first pass.
   */
  private long mDirtyFlags = -1L;

  public OrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The three included bindings run in the same pass. Without this they would keep their own
    // pending flags.
    executeBindingsOn(this.formInclude);
    executeBindingsOn(this.bannerInclude);
    executeBindingsOn(this.toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Child checks run outside the lock, so no child is queried while this binding's monitor is
    // held.
    if (formInclude.hasPendingBindings()) {
      return true;
    }
    if (bannerInclude.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 8L is 1L << 3, the bit just past the three local fields declared to super.
      mDirtyFlags = 8L;
    }
    // Each child is invalidated before requestRebind, so the next pass finds all of them dirty.
    formInclude.invalidateAll();
    bannerInclude.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  private OrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 3, (TextView) bindings[17], (Barrier) bindings[14],
        (TextView) bindings[16], (TextView) bindings[18], (BubbleMessageBindingBase) bindings[4],
        (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[7],
        (ImageView) bindings[13], (TextView) bindings[12], (ConstraintLayout) bindings[5],
        (ConstraintLayout) bindings[0], (FrameLayout) bindings[24],
        (FormBinding2) bindings[2], (TextView) bindings[10], (ImageView) bindings[11],
        (View) bindings[15], (LinearLayout) bindings[19], (ConstraintLayout) bindings[6],
        (TextView) bindings[9], (TextView) bindings[20], (TextView) bindings[26],
        (TextView) bindings[22], (TextView) bindings[21], (LinearLayout) bindings[23],
        (TextView) bindings[8], (ScrollableFormBinding) bindings[3], (WebView) bindings[25]);
    // Marks each include as contained by this binding so it is driven from here.
    setContainedBinding(this.toolbar);
    // The root and the include parent were tagged for mapping, and both tags are cleared here.
    this.bodyLayout.setTag(null);
    this.footerLayout.setTag(null);
    setContainedBinding(this.formInclude);
    setContainedBinding(this.bannerInclude);
    setRootTag(root);
    invalidateAll();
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
