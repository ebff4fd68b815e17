/*
 * Binds a ConstraintLayout row that has no variables. Three id-mapped views go to
 * TitleRowBinding2, and two of the base's fields are published again as badgeIcon and badgeTitle.
 * Those aliases read base fields, which Java allows only after super returns, so they are assigned
 * after the super call. The rest of the lifecycle is the dirtyFlags word, which invalidateAll sets
 * and executeBindings clears.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class ImageTextBinding extends TitleRowBinding2 {
  private static final IncludedLayouts includedLayout = null;

  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  // The base's image and text, under the names the business page's badges read.
  @NonNull
  public final android.widget.ImageView badgeIcon;

  @NonNull
  public final android.widget.TextView badgeTitle;

  /**
   * Set to -1 at creation and to 0x1 by the constructor's invalidateAll. A rebind resets it to 0
   * without touching any view.
   */
  private long dirtyFlags = -1;

  static {
    viewIndexMap.put(R.id.divider, 1);
    viewIndexMap.put(R.id.row_image, 2);
    viewIndexMap.put(R.id.row_text, 3);
  }

  public ImageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayout, viewIndexMap));
  }

  private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes divider (slot 1), row_image (slot 2) and row_text (slot 3) to the base, in that
    // order.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Both aliases are final copies of the references, so they point at the same view objects the
    // base fields hold at this point.
    this.badgeIcon = btnIcon;
    this.badgeTitle = labelView;
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
  protected void executeBindings() {
    synchronized(this) {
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
