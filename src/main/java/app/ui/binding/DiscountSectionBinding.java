/*
 * Binds a LinearLayout section that includes a title layout at slot 1 and a buttons layout located
 * by id at slot 2. It has no variables of its own. Rebinding, pending checks and invalidation each
 * act on this binding's flag first and then on the included title binding.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class DiscountSectionBinding extends HeaderIncludeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  private final LinearLayout rootLayout;
  
  public DiscountSectionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  static {
    IncludedLayouts includedLayouts = new IncludedLayouts(3);
    sIncludes = (ViewDataBinding.IncludedLayouts)includedLayouts;
    includedLayouts.setIncludes(0, new String[] { "discout_biz_title_section" }, new int[] { 1 }, new int[] { R.layout.discout_biz_title_section });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.buttons_layout, 2);
  }
  
  private DiscountSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds the included layout's binding, passed up as a TwoLabelBindingBase; slot 2 is
    // the buttons layout.
    super(bindingComponent, root, 1, (TwoLabelBindingBase)bindings[1], (LinearLayout)bindings[2]);
    // Links the included binding to this one, so its rebind requests are scheduled through this
    // binding.
    setContainedBinding((ViewDataBinding)this.discountTitle);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The own flag is cleared under the lock first; the included binding then runs its pending
      // work outside it.
      this.mDirtyFlags = 0L;
    } 
    ViewDataBinding.executeBindingsOn((ViewDataBinding)this.discountTitle);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the included binding counts as pending here, even when this binding's flag
    // is zero.
    if (this.discountTitle.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    } 
    // Invalidating the child too makes a full rebind reach the included title layout.
    this.discountTitle.invalidateAll();
    requestRebind();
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
