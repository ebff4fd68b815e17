/*
 * Concrete FormBinding2 for a form layout of thirteen slots with no includes, variables or
 * observed fields. The public constructor maps the views by id. The private one casts each slot to
 * the class the superclass expects and passes it on, then clears one tag, tags the root and
 * schedules an empty first bind.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class BizFormBinding extends FormBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 1 to 12 are found by id here. Slot 0, the ScrollView root, is placed through its tag.
   */
  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llBizFormMain, 1);
    sViewsWithIds.put(R.id.lyPhone, 2);
    sViewsWithIds.put(R.id.etPhone, 3);
    sViewsWithIds.put(R.id.tilPhone, 4);
    sViewsWithIds.put(R.id.tilFirstName, 5);
    sViewsWithIds.put(R.id.etFirstName, 6);
    sViewsWithIds.put(R.id.tilFamilyName, 7);
    sViewsWithIds.put(R.id.etFamilyName, 8);
    sViewsWithIds.put(R.id.tilEmail, 9);
    sViewsWithIds.put(R.id.etEmail, 10);
    sViewsWithIds.put(R.id.chkFemale, 11);
    sViewsWithIds.put(R.id.chkMale, 12);
  }

  public BizFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes,
        sViewsWithIds));
  }

  private BizFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are evaluated before the superclass constructor runs. A view whose class no longer
    // matches its slot therefore fails with ClassCastException before any field is set.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.ScrollView) bindings[0],
        (android.widget.TextView) bindings[11],
        (android.widget.CheckBox) bindings[12],
        (com.google.android.material.textfield.TextInputEditText) bindings[10],
        (com.google.android.material.textfield.TextInputLayout) bindings[9],
        (easy.co.il.easy3.views.Bubble) bindings[2],
        (com.google.android.material.textfield.TextInputEditText) bindings[4],
        (com.google.android.material.textfield.TextInputLayout) bindings[3],
        (com.google.android.material.textfield.TextInputEditText) bindings[6],
        (com.google.android.material.textfield.TextInputLayout) bindings[5],
        (com.google.android.material.textfield.TextInputEditText) bindings[8],
        (com.google.android.material.textfield.TextInputLayout) bindings[7]
    );
    // dinerDetails is a superclass field, usable only after super returns. Its tag is cleared
    // because mapping no longer needs it.
    this.dinerDetails.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only value written. Any non-zero value keeps hasPendingBindings true until the
      // next executeBindings.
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
