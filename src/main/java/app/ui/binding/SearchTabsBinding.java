/*
 * Binds a tabbed search layout that includes four copies of a search bar layout, two inside each
 * of two rows. The constructor maps eight slots, four of which hold child bindings for the
 * included bars. It registers each child with this binding and marks both itself and the children
 * dirty. executeBindings, hasPendingBindings and invalidateAll each handle this binding's own flag
 * and then pass through to all four children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import easy.co.il.easy3.R;

public class SearchTabsBinding extends TabbedSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIndexes;

  static {
    includes = new ViewDataBinding.IncludedLayouts(8);
    // Layouts included under the view in slot 1 take slots 3 and 4, and those under slot 2 take
    // slots 5 and 6; both pairs use the same search bar layout.
    includes.setIncludes(1, new String[] {"search_edit_bar", "search_edit_bar"}, new int[] {3, 4}, new int[] {R.layout.search_edit_bar, R.layout.search_edit_bar});
    includes.setIncludes(2, new String[] {"search_edit_bar", "search_edit_bar"}, new int[] {5, 6}, new int[] {R.layout.search_edit_bar, R.layout.search_edit_bar});
    viewIndexes = new SparseIntArray();
    // Only the tab layout is found by id; it takes slot 7, the last of the eight.
    viewIndexes.put(R.id.tab_layout, 7);
  }

  @NonNull
  private final LinearLayout firstSearchRow;

  @NonNull
  private final LinearLayout secondSearchRow;

  private long dirtyFlags = -1L;

  public SearchTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIndexes));
  }

  private SearchTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6 and 5, included under slot 2, become searchBarFirst and searchBarSecond. Slots 3 and
    // 4, included under slot 1, become searchBarThird and searchBarFourth. Slot 2 itself becomes
    // searchRouteBox.
    super(bindingComponent, root, 4, (SearchBarBinding2) bindings[6], (SearchBarBinding2) bindings[5], (SearchBarBinding2) bindings[3], (SearchBarBinding2) bindings[4], (LinearLayout) bindings[2], (TabLayout) bindings[7]);
    this.firstSearchRow = (LinearLayout) bindings[0];
    this.firstSearchRow.setTag(null);
    this.secondSearchRow = (LinearLayout) bindings[1];
    this.secondSearchRow.setTag(null);
    // Registers each included binding with this one as its container, so a rebind request from a
    // child is routed through this binding.
    setContainedBinding(searchBarFirst);
    setContainedBinding(searchBarSecond);
    setContainedBinding(searchBarThird);
    setContainedBinding(searchBarFourth);
    this.searchRouteBox.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // The children run after this binding's flag is cleared; the order third, fourth, second,
    // first follows the slot order 3, 4, 5, 6.
    ViewDataBinding.executeBindingsOn(searchBarThird);
    ViewDataBinding.executeBindingsOn(searchBarFourth);
    ViewDataBinding.executeBindingsOn(searchBarSecond);
    ViewDataBinding.executeBindingsOn(searchBarFirst);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Returns true as soon as one child reports pending work, so the later children are not asked.
    if (searchBarThird.hasPendingBindings()) {
      return true;
    }
    if (searchBarFourth.hasPendingBindings()) {
      return true;
    }
    if (searchBarSecond.hasPendingBindings()) {
      return true;
    }
    if (searchBarFirst.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending for hasPendingBindings. This sets bit 0x10, then
        // invalidates all four children before requesting a rebind of this binding.
        dirtyFlags = 0x10L;
    }
    searchBarThird.invalidateAll();
    searchBarFourth.invalidateAll();
    searchBarSecond.invalidateAll();
    searchBarFirst.invalidateAll();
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
