/*
 * Binds an order details screen of 27 slots, three of them included layouts, and keeps those
 * included bindings in step with itself. mapBindings uses sIncludes to bind the includes inside
 * slot 1 into child bindings, and the private constructor passes all slots to the base class and
 * registers the children as contained. Invalidation, pending checks and execution each act on this
 * binding and then on formInclude, bannerInclude and toolbar.
 */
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
import easy.co.il.easy3.R;

public class OrderDetailsBindingImpl extends BelroDorFullBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    // Slot 1 hosts the includes. complete_order_table_user_info lands in slot 2 as FormBinding2,
    // complete_order_table_seats in slot 3 as ScrollableFormBinding, and
    // complete_table_order_success in slot 4 as BubbleMessageBindingBase.
    sIncludes.setIncludes(1,
        new String[] { "complete_order_table_user_info", "complete_order_table_seats",
            "complete_table_order_success" },
        new int[] { 2, 3, 4 }, new int[] { R.layout.complete_order_table_user_info, R.layout.complete_order_table_seats, R.layout.complete_table_order_success });
    // Plain ids fill slots 5 to 26, after the root (0), the include host (1) and the included
    // bindings (2 to 4).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout3, 5);
    sViewsWithIds.put(R.id.header, 6);
    sViewsWithIds.put(R.id.logo_image, 7);
    sViewsWithIds.put(R.id.note_text, 8);
    sViewsWithIds.put(R.id.price_text, 9);
    sViewsWithIds.put(R.id.caption_text, 10);
    sViewsWithIds.put(R.id.thumb_image2, 11);
    sViewsWithIds.put(R.id.subtitle_text2, 12);
    sViewsWithIds.put(R.id.icon_image2, 13);
    sViewsWithIds.put(R.id.barrier, 14);
    sViewsWithIds.put(R.id.divider, 15);
    sViewsWithIds.put(R.id.close, 16);
    sViewsWithIds.put(R.id.title_text2, 17);
    sViewsWithIds.put(R.id.value_text, 18);
    sViewsWithIds.put(R.id.tabs_layout, 19);
    sViewsWithIds.put(R.id.date_text, 20);
    sViewsWithIds.put(R.id.detail_text3, 21);
    sViewsWithIds.put(R.id.count_text2, 22);
    sViewsWithIds.put(R.id.dots_layout, 23);
    sViewsWithIds.put(R.id.map_container, 24);
    sViewsWithIds.put(R.id.webview, 25);
    sViewsWithIds.put(R.id.status_text, 26);
  }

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
    // After clearing its own flag, the parent runs each child's pending bindings, so one pass on
    // the parent refreshes all three included layouts.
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
    // A child with pending work makes the parent report pending even when the parent's own flag is
    // zero.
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
      // The value 8 is bit 3, the first bit above the three bits covered by the local field count
      // of 3 passed to super, so it cannot collide with a field flag.
      mDirtyFlags = 8L;
    }
    formInclude.invalidateAll();
    bannerInclude.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  private OrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The views follow the base class parameter order, not slot order, so slot 17 comes first and
    // slot 25 last.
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
    // Each included binding is marked as contained before invalidateAll runs, so the rebind
    // requests raised by their invalidation are routed through this parent.
    setContainedBinding(this.toolbar);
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
