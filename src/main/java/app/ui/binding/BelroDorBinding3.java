/*
 * Binds a ConstraintLayout screen that holds one included layout and twenty views located by id,
 * and hands each found view to the superclass constructor. The public constructor asks
 * ViewDataBinding.mapBindings to walk the view tree into a 22-slot array, using the static include
 * and id tables, and the private constructor casts each slot to its view type. No variables are
 * bound, so every rebind only clears this binding's dirty flag and then runs any pending work of
 * the included binding. Pending checks and invalidation are passed down to that child in the same
 * way.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.ProgressImageView;

public class BelroDorBinding3 extends BelroDorBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with every bit set; the constructor's invalidateAll call overwrites it with 2, the only
   * bit this class ever sets.
   */
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout rootLayout;
  
  public BelroDorBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  
  static {
    // Slot 0 holds one include, bound into slot 1. The 22 slots match the count passed to
    // mapBindings.
    IncludedLayouts includedLayouts = new IncludedLayouts(22);
    sIncludes = (ViewDataBinding.IncludedLayouts)includedLayouts;
    includedLayouts.setIncludes(0, new String[] { "belrodor_top_buttons_scrolled" }, new int[] { 1 }, new int[] { R.layout.belrodor_top_buttons_scrolled });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // The remaining slots, 2 to 21, are filled by view id.
    sparseIntArray.put(R.id.belrodor_top_buttons, 2);
    sViewsWithIds.put(R.id.website, 3);
    sViewsWithIds.put(R.id.belrodor_back, 4);
    sViewsWithIds.put(R.id.belrodor_share, 5);
    sViewsWithIds.put(R.id.distance, 6);
    sViewsWithIds.put(R.id.name_container, 7);
    sViewsWithIds.put(R.id.title_label, 8);
    sViewsWithIds.put(R.id.belrodor_favorites, 9);
    sViewsWithIds.put(R.id.belrodor_data_layout, 10);
    sViewsWithIds.put(R.id.rating_text, 11);
    sViewsWithIds.put(R.id.bizlogo, 12);
    sViewsWithIds.put(R.id.actions_container, 13);
    sViewsWithIds.put(R.id.bizname, 14);
    sViewsWithIds.put(R.id.alt_group, 15);
    sViewsWithIds.put(R.id.subtitle_text, 16);
    sViewsWithIds.put(R.id.top_action_buttons, 17);
    sViewsWithIds.put(R.id.header_buttons_container, 18);
    sViewsWithIds.put(R.id.belrodor_scroll_up, 19);
    sViewsWithIds.put(R.id.belrodor_search, 20);
    sViewsWithIds.put(R.id.belrodor_title, 21);
  }
  
  private BelroDorBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order here must match the superclass parameter order: slot 16 becomes its first
    // TextView argument and slot 1, the include, becomes the IncludedBarBinding argument. A slot
    // whose view has another type throws ClassCastException during construction. The
    // localFieldCount of 1 is passed through unchanged.
    super(bindingComponent, root, 1, (TextView)bindings[16], (TextView)bindings[11], (ImageView)bindings[12], (TextView)bindings[14], (LinearLayout)bindings[13], (ImageView)bindings[3], (ConstraintLayout)bindings[10], (ProgressImageView)bindings[9], (ImageView)bindings[7], (ImageView)bindings[4], (ImageView)bindings[8], (ConstraintLayout)bindings[2], (ImageView)bindings[5], (TextView)bindings[6], (LinearLayout)bindings[18], (LinearLayout)bindings[15], (HorizontalScrollView)bindings[17], (IncludedBarBinding)bindings[1], (ImageView)bindings[19], (ImageView)bindings[20], (TextView)bindings[21]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    // Links the included binding to this one, so a rebind requested by the child is scheduled
    // through this binding.
    setContainedBinding(this.topButtonsScrolled);
    setRootTag(root);
    // Runs last so both this binding and the included one start with pending work.
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    // The flag is cleared under the lock before any view work, so an invalidation that arrives
    // during the child's pass marks this binding dirty again instead of being lost.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
    ViewDataBinding.executeBindingsOn(this.topButtonsScrolled);
  }
  
  @Override
  public boolean hasPendingBindings() {
    // True when either this binding's own flag is nonzero or the included binding still has
    // pending work; the own check runs under the lock, the child check outside it.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.topButtonsScrolled.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The child is invalidated too, so a full rebind of this screen also reaches the included
      // layout.
      this.mDirtyFlags = 2L;
    } 
    this.topButtonsScrolled.invalidateAll();
    requestRebind();
  }

  /**
   * Accepts no variable ids: every call returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
