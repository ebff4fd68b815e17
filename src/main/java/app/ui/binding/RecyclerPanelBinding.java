/*
 * Binds a list panel rooted in a RelativeLayout that has no variables. It passes five id-mapped
 * views to BubbleListBinding and keeps the root. Construction clears the root's layout tag,
 * records the binding on the root and marks it dirty. Each later rebind only resets dirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;

public class RecyclerPanelBinding extends BubbleListBinding {
  private static final IncludedLayouts includedLayout = null;

  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    viewIndexMap.put(R.id.section_title, 1);
    viewIndexMap.put(R.id.toggle_view, 2);
    viewIndexMap.put(R.id.data_list, 3);
    viewIndexMap.put(R.id.title_text, 4);
    viewIndexMap.put(R.id.bubble, 5);
  }

  public RecyclerPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayout, viewIndexMap));
  }

  private RecyclerPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the base by position, with the casts fixed here: data_list (3) as a
    // RecyclerView, bubble (5), title_text (4) and section_title (1) as TextViews, and toggle_view
    // (2) as a Bubble. If the layout changes any of these view types, construction throws
    // ClassCastException.
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (easy.co.il.easy3.views.Bubble) bindings[2]);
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock that invalidateAll and executeBindings write under, so it turns
      // false only after executeBindings has cleared the word.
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
