/*
 * Binds a layout of 39 mapped entries to BaseDetailBinding's fields. A static table gives 38 view
 * ids a slot number. The public constructor has ViewDataBinding.mapBindings fill a 39-slot array
 * from the root, with slot 0 holding the root itself. The private constructor then casts each slot
 * to the type its parent field expects. The binding declares no variables: dirty flags only track
 * whether a rebind is pending, and executeBindings clears them without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class DetailContentBinding extends BaseDetailBinding {
  /**
   * Passed to mapBindings as the include table; null means no slot is filled by a nested binding.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots run 1 to 38 with no gaps, and slot
   * 0 is left for the root. A second put with the same id would replace the earlier slot.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.relative_row_one, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.linear_row_one, 3);
    sViewsWithIds.put(R.id.icon_image, 4);
    sViewsWithIds.put(R.id.barrier_text, 5);
    sViewsWithIds.put(R.id.text_one, 6);
    sViewsWithIds.put(R.id.badge_text, 7);
    sViewsWithIds.put(R.id.relative_row_three, 8);
    sViewsWithIds.put(R.id.iv_02, 9);
    sViewsWithIds.put(R.id.ImageView02, 10);
    sViewsWithIds.put(R.id.relative_row_six, 11);
    sViewsWithIds.put(R.id.text_gone, 12);
    sViewsWithIds.put(R.id.text_clear, 13);
    sViewsWithIds.put(R.id.linear_row_four, 14);
    sViewsWithIds.put(R.id.button_4, 15);
    sViewsWithIds.put(R.id.button_right_icon, 16);
    sViewsWithIds.put(R.id.button_left_icon, 17);
    sViewsWithIds.put(R.id.text_button, 18);
    sViewsWithIds.put(R.id.linear_row_five, 19);
    sViewsWithIds.put(R.id.button_5, 20);
    sViewsWithIds.put(R.id.detail_frame, 21);
    sViewsWithIds.put(R.id.linear_row_six, 22);
    sViewsWithIds.put(R.id.button_6, 23);
    sViewsWithIds.put(R.id.view_horizontal, 24);
    sViewsWithIds.put(R.id.linear_row_two, 25);
    sViewsWithIds.put(R.id.caption_text, 26);
    sViewsWithIds.put(R.id.linear_row_three, 27);
    sViewsWithIds.put(R.id.horizontal_barrier, 28);
    sViewsWithIds.put(R.id.value_text_one, 29);
    sViewsWithIds.put(R.id.value_text_two, 30);
    sViewsWithIds.put(R.id.value_text_three, 31);
    sViewsWithIds.put(R.id.value_text_four, 32);
    sViewsWithIds.put(R.id.value_text_five, 33);
    sViewsWithIds.put(R.id.text_two, 34);
    sViewsWithIds.put(R.id.image_icon, 35);
    sViewsWithIds.put(R.id.text_three, 36);
    sViewsWithIds.put(R.id.text_four, 37);
    sViewsWithIds.put(R.id.image_view_one, 38);
  }
  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1L;
  /**
   * This is slot 0, the layout root. The class keeps it only to clear its tag during construction.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  public DetailContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 39 slots: the root in slot 0 plus the 38 ids in the table. A new table entry
    // with slot 39 would need this count raised, or it would fall outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  private DetailContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Every slot from 1 to 38 is passed exactly once, in BaseDetailBinding's parameter order
    // rather than slot order. For example, titleText receives slot 18 (R.id.text_button) and
    // dateLabel receives slot 3 (R.id.linear_row_one). A view of another type in any slot makes
    // its cast throw ClassCastException.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[16]
      , (RelativeLayout) bindings[15]
      , (TextView) bindings[18]
      , (LinearLayout) bindings[10]
      , (TextView) bindings[21]
      , (RelativeLayout) bindings[20]
      , (TextView) bindings[13]
      , (LinearLayout) bindings[12]
      , (TextView) bindings[17]
      , (FrameLayout) bindings[26]
      , (TextView) bindings[27]
      , (Barrier) bindings[14]
      , (LinearLayout) bindings[35]
      , (TextView) bindings[37]
      , (TextView) bindings[36]
      , (TextView) bindings[11]
      , (TextView) bindings[25]
      , (TextView) bindings[32]
      , (ConstraintLayout) bindings[30]
      , (TextView) bindings[33]
      , (ImageView) bindings[31]
      , (TextView) bindings[34]
      , (TextView) bindings[3]
      , (RelativeLayout) bindings[1]
      , (ImageView) bindings[38]
      , (HorizontalScrollView) bindings[28]
      , (LinearLayout) bindings[29]
      , (TextView) bindings[7]
      , (TextView) bindings[24]
      , (TextView) bindings[19]
      , (ConstraintLayout) bindings[2]
      , (TextView) bindings[22]
      , (LinearLayout) bindings[23]
      , (TextView) bindings[9]
      , (LinearLayout) bindings[8]
      , (ImageView) bindings[5]
      , (ImageView) bindings[6]
      , (RelativeLayout) bindings[4]
      );
    this.rootLayout = (RelativeLayout) bindings[0];
    // This clears the tag that mapBindings read on the root. setRootTag then stores this binding
    // on the root view, so the binding can be found from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks a full rebind as pending and schedules it, so hasPendingBindings returns true right
    // after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value 1 means a full rebind is pending; the constructor's call replaces the initial
        // -1. Each read and write after construction happens under this object's lock.
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings through ViewDataBinding instead of running it here.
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
      // Clearing the flags is the whole bind step: no view is written here.
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so this binding accepts no variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers 0 local fields, so no change ever triggers a rebind here.
    return false;
  }
}
