/*
 * Concrete SearchBarBinding2 for a six-slot search bar layout. The public constructor maps five
 * views by id, and the private one passes them to the superclass while keeping the root
 * ConstraintLayout itself. With no variables or observed fields, a rebind only clears the flag
 * that invalidateAll sets.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class SearchBarBinding3 extends SearchBarBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 0, the layout root, kept here because the superclass constructor does not take it.
   */
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchIcon, 1);
    sViewsWithIds.put(R.id.etSearch, 2);
    sViewsWithIds.put(R.id.sortButton, 3);
    sViewsWithIds.put(R.id.filterButton, 4);
    sViewsWithIds.put(R.id.changeViewButton, 5);
  }

  public SearchBarBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
        sViewsWithIds));
  }

  private SearchBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass parameter order applies: slots 1, 3, 4 and 5 come first, and the search field
    // in slot 2 comes last.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1],
        (androidx.constraintlayout.widget.Barrier) bindings[3],
        (android.widget.ImageView) bindings[4],
        (android.widget.ImageView) bindings[5],
        (android.widget.EditText) bindings[2]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The binding has already scheduled a rebind by the time it is constructed. A caller that
    // needs the pass done at once can call executePendingBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The same lock guards the flag in invalidateAll and hasPendingBindings, so a flag set on
    // another thread is seen here.
    synchronized (this) {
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
