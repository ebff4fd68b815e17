/*
 * Binds the map panel layout. mapBindings walks the inflated tree into ten slots, and the private
 * constructor casts nine of them into the base class fields and keeps slot 0 as its
 * ConstraintLayout root. invalidateAll then starts a rebind. There are no variables or observed
 * fields, so executeBindings only clears mDirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import easy.co.il.easy3.R;

public class MapPanelBindingImpl extends MapPanelBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map to slots 1 to 9, and slot 0 is the root, which is why mapBindings is sized 10. One
    // id, android.R.id.list_container, comes from the platform resources rather than the app's
    // own.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.map_view4, 1);
    sViewsWithIds.put(R.id.close_icon, 2);
    sViewsWithIds.put(R.id.content_layout3, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.icon_image, 5);
    sViewsWithIds.put(android.R.id.list_container, 6);
    sViewsWithIds.put(R.id.header_layout4, 7);
    sViewsWithIds.put(R.id.title_view2, 8);
    sViewsWithIds.put(R.id.subtitle_view, 9);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public MapPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private MapPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts map slot 8 (title_view2) to titleView, 5 (icon_image) to iconView, 9 to
    // subtitleView, 7 to headerLayout, 6 (list_container) to mapContainer, 2 to closeIcon, 1 to
    // mapView, 4 (title) to footerView and 3 to contentLayout.
    super(bindingComponent, root, 0, (TextView) bindings[8], (AppCompatImageView) bindings[5],
        (TextView) bindings[9], (ConstraintLayout) bindings[7], (FrameLayout) bindings[6],
        (AppCompatImageView) bindings[2], (MapView) bindings[1], (TextView) bindings[4],
        (ConstraintLayout) bindings[3]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag before setRootTag attaches this binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
