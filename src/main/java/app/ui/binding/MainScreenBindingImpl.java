/*
 * Binds the home screen layout. The constructor maps twenty-two slots from the view tree and
 * passes every one of them, including slot 0, to the parent by index, so the root itself becomes
 * coordinatorLayout and no separate root field is kept. The binding declares no variables, so each
 * rebind only clears the dirty flag and setVariable refuses every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import easy.co.il.easy3.R;

public class MainScreenBindingImpl extends MainScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Ids take slots 1 to 21 and slot 0 is left for the root, which is why the mapped array has
   * twenty-two entries.
   */
  @Nullable
  private static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    viewIndexes.put(R.id.footer_layout, 1);
    viewIndexes.put(R.id.map_view, 2);
    viewIndexes.put(R.id.menu_icon, 3);
    viewIndexes.put(R.id.app_bar_layout, 4);
    viewIndexes.put(R.id.collapsing_toolbar, 5);
    viewIndexes.put(R.id.overlay_layout, 6);
    viewIndexes.put(R.id.promo_card, 7);
    viewIndexes.put(R.id.action_layout, 8);
    viewIndexes.put(R.id.main_title_text, 9);
    viewIndexes.put(R.id.close_image, 10);
    viewIndexes.put(R.id.toolbar, 11);
    viewIndexes.put(R.id.main_content_layout, 12);
    viewIndexes.put(R.id.frame_container, 13);
    viewIndexes.put(R.id.main_logo_image, 14);
    viewIndexes.put(R.id.bottom_sheet, 15);
    viewIndexes.put(R.id.header_layout, 16);
    viewIndexes.put(R.id.empty_text, 17);
    viewIndexes.put(R.id.avatar_image, 18);
    viewIndexes.put(R.id.main_subtitle_text, 19);
    viewIndexes.put(R.id.background_image, 20);
    viewIndexes.put(R.id.view_pager, 21);
  }

  /**
   * Any nonzero value marks a pending rebind; invalidateAll replaces the initial -1 with 0x1
   * during construction.
   */
  private long dirtyFlags = -1L;

  public MainScreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 must stay one above the highest slot, which is 21 for view_pager.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewIndexes));
  }

  private MainScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is a slot picked by position. Slot 0, the root, becomes coordinatorLayout,
    // slot 2, map_view, becomes mapView, and slot 21, view_pager, becomes viewPager. The root must
    // therefore be a CoordinatorLayout or the cast fails.
    super(bindingComponent, root, 0, (ImageView) bindings[20], (TextView) bindings[9], (ConstraintLayout) bindings[12], (CoordinatorLayout) bindings[0], (MapView) bindings[2], (RelativeLayout) bindings[16], (RelativeLayout) bindings[1], (AppBarLayout) bindings[4], (CollapsingToolbarLayout) bindings[5], (TextView) bindings[19], (ImageView) bindings[14], (FrameLayout) bindings[13], (AppCompatImageView) bindings[3], (ImageView) bindings[18], (ImageView) bindings[10], (ViewPager2) bindings[21], (Toolbar) bindings[11], (TextView) bindings[17], (FrameLayout) bindings[15], (CardView) bindings[7], (RelativeLayout) bindings[8], (ConstraintLayout) bindings[6]);
    // Uses the parent's coordinatorLayout field as the root view and clears its tag before
    // setRootTag attaches this binding to root.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  /**
   * Returns true only while dirtyFlags is nonzero, which lasts from invalidateAll until
   * executeBindings clears it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      default: 
        variableSet = false;
    }
    return variableSet;
  }
}
