/*
 * Binds a row rooted in a RelativeLayout that has no variables. It maps six slots, passes five of
 * them to IconRowBinding3 and keeps the root itself. Construction clears the root's layout tag,
 * records the binding on the root and schedules a first rebind. After that the dirtyFlags word is
 * the only state, and executeBindings just resets it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class ImageRowBinding2 extends IconRowBinding3 {
  private static final IncludedLayouts includedLayout = null;

  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    // Ids map to fixed slots 1 to 5 and slot 0 is the root, so the array size passed to
    // mapBindings is 6.
    viewIndexMap.put(R.id.subtitle_text, 1);
    viewIndexMap.put(R.id.date_icon, 2);
    viewIndexMap.put(R.id.price_layout, 3);
    viewIndexMap.put(R.id.price, 4);
    viewIndexMap.put(R.id.icon_image, 5);
  }

  public ImageRowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayout, viewIndexMap));
  }

  private ImageRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the base by position: icon_image (5), date_icon (2), price (4), price_layout
    // (3), subtitle_text (1). Each cast throws ClassCastException if the layout's view has another
    // type.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Only schedules the rebind, so hasPendingBindings keeps returning true until executeBindings
    // has cleared the word.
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
