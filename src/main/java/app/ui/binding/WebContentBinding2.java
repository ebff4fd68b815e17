/*
 * Binds a LinearLayout holding a WebView and a dots layout, both located by id, with no variables.
 * The public constructor maps three slots with the root at 0. Every rebind only resets the dirty
 * flag, so nothing here loads content into the WebView.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class WebContentBinding2 extends WebPageBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  private final LinearLayout rootLayout9;
  
  public WebContentBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  static {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // web_view goes to slot 1 and dots_layout to slot 2, matching the WebView and LinearLayout
    // casts in the private constructor.
    sparseIntArray.put(R.id.web_view, 1);
    sViewsWithIds.put(R.id.dots_layout, 2);
  }
  
  private WebContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (WebView)bindings[1], (LinearLayout)bindings[2]);
    this.rootLayout9 = (LinearLayout)bindings[0];
    this.rootLayout9.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears the flag without touching any view; hasPendingBindings stays false until
      // invalidateAll sets bit 1 again.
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
