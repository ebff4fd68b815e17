/*
 * Binds a row layout that contains a Material card. The constructor maps six slots from the view
 * tree, passes five of them to the parent by index, keeps slot 0 as the root layout and marks the
 * binding dirty. No variables exist, so rebinding only clears the flag and setVariable returns
 * false for every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import easy.co.il.easy3.R;

public class MaterialRowBinding extends MaterialCardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot 0 is the root, so the five ids fill slots 1 to 5.
   */
  @Nullable
  private static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    viewIndexes.put(R.id.material_card, 1);
    viewIndexes.put(R.id.card_content, 2);
    viewIndexes.put(R.id.label_text, 3);
    viewIndexes.put(R.id.name_text, 4);
    viewIndexes.put(R.id.icon_image, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public MaterialRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 stays one above the highest slot, which is 5 for icon_image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIndexes));
  }

  private MaterialRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are taken by position: slot 1, material_card, becomes cardView, slot 2, card_content,
    // becomes contentLayout, and slot 5, icon_image, becomes iconImage.
    super(bindingComponent, root, 0, (TextView) bindings[3], (AppCompatImageView) bindings[5], (MaterialCardView) bindings[1], (ConstraintLayout) bindings[2], (TextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping, before setRootTag attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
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
