/*
 * Binds a ConstraintLayout panel that has no variables. It maps thirteen ids to slots 1 to 13 and
 * passes all fourteen slots, root included, to MainContentBinding2. It keeps no root field of its
 * own; the tag cleared after mapping belongs to the base's contentLayout. After construction the
 * dirtyFlags word is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it without writing any view.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class SummaryPanelBinding extends MainContentBinding2 {
  private static final IncludedLayouts includedLayout = null;

  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  private long dirtyFlags = -1;

  static {
    // Slots are fixed by this map, 1 to 13 with 0 for the root, so mapBindings is given 14. Adding
    // an id needs a new slot number and a larger size.
    viewIndexMap.put(R.id.action_col, 1);
    viewIndexMap.put(R.id.section_title, 2);
    viewIndexMap.put(R.id.overview_container, 3);
    viewIndexMap.put(R.id.kpi_1, 4);
    viewIndexMap.put(R.id.panel_title, 5);
    viewIndexMap.put(R.id.stats_bars, 6);
    viewIndexMap.put(R.id.menu_chart_container, 7);
    viewIndexMap.put(R.id.date_filter_container, 8);
    viewIndexMap.put(R.id.table_header, 9);
    viewIndexMap.put(R.id.table_col_1, 10);
    viewIndexMap.put(R.id.table_col_2, 11);
    viewIndexMap.put(R.id.table_required_col, 12);
    viewIndexMap.put(R.id.table_actions_col, 13);
  }

  public SummaryPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayout, viewIndexMap));
  }

  private SummaryPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments reach the base by position, not in slot order: action_col (1), the root (0),
    // date_filter_container (8), menu_chart_container (7) as a plain View, overview_container (3),
    // then nine TextViews from slots 11, 13, 5, 10, 4, 6, 12, 9 and 2.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.FrameLayout) bindings[8], (android.view.View) bindings[7], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[2]);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The constructor's call replaces the initial -1 with this single bit. Later calls set it
        // again and schedule another empty rebind.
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
