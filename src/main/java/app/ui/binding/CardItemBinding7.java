/*
 * Binds a card layout that has no variables. The constructor maps six view slots, five by id and
 * the root at slot 0, and hands them to the superclass; every later rebind only clears the dirty
 * flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class CardItemBinding7 extends CardItemBinding6 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Only bit 1 is ever set, by invalidateAll; the initial -1 is replaced during construction.
   */
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout rootLayout8;
  
  public CardItemBinding7(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  static {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Id-to-slot table for mapBindings; slot numbers must match the casts in the private
    // constructor, for example card_view2 at slot 1 cast to CardView.
    sparseIntArray.put(R.id.card_view2, 1);
    sViewsWithIds.put(R.id.root_layout3, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.subtitle_view2, 4);
    sViewsWithIds.put(R.id.icon_view, 5);
  }
  
  private CardItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass: slot 3 as the first TextView, slot 5 the icon, slot 1
    // the card, slot 2 the inner layout, slot 4 the second TextView.
    super(bindingComponent, root, 0, (TextView)bindings[3], (AppCompatImageView)bindings[5], (CardView)bindings[1], (ConstraintLayout)bindings[2], (TextView)bindings[4]);
    this.rootLayout8 = (ConstraintLayout)bindings[0];
    this.rootLayout8.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    // Nothing is written to views; the pass only clears the flag so that hasPendingBindings turns
    // false.
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false;
    }
    return true;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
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
