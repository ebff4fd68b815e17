/*
 * Maps a thirteen-slot data-binding array, with a ScrollView root in slot 0, onto the twelve view
 * arguments of the LoginBinding parent. The static table numbers twelve ids 1 to 12. The private
 * constructor casts each slot to the type the parent's parameter expects, in parameter order
 * rather than slot order. After construction a rebind is pending. executeBindings only clears the
 * dirty flags, and no variable or observed field is accepted.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

import easy.co.il.easy3.R;

public class ScrollContentBinding extends LoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.root_linear, 1);
    sViewsWithIds.put(R.id.iv_email_icon, 2);
    sViewsWithIds.put(R.id.label_text, 3);
    sViewsWithIds.put(R.id.email_layout, 4);
    sViewsWithIds.put(R.id.container_layout, 5);
    sViewsWithIds.put(R.id.phone_layout, 6);
    sViewsWithIds.put(R.id.iv_phone_icon, 7);
    sViewsWithIds.put(R.id.iv_pin_icon, 8);
    sViewsWithIds.put(R.id.tv_pin_text, 9);
    sViewsWithIds.put(R.id.pin_layout, 10);
    sViewsWithIds.put(R.id.facebook_layout, 11);
    sViewsWithIds.put(R.id.rl_auth_fb, 12);
  }
  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1L;
  @NonNull
  private final ScrollView rootLayout;

  public ScrollContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 13 slots: the root plus the twelve ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ScrollContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot from 1 to 12 is passed once, and its type comes from the parent's parameter list.
    // So slot 10 (R.id.pin_layout) must be a LoginButton, slot 9 (R.id.tv_pin_text) an ImageView
    // and slot 12 (R.id.rl_auth_fb) a ProgressBar. A view of another type throws
    // ClassCastException.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[5]
      , (LoginButton) bindings[10]
      , (RelativeLayout) bindings[6]
      , (RelativeLayout) bindings[8]
      , (ImageView) bindings[7]
      , (ImageView) bindings[9]
      , (ImageView) bindings[2]
      , (TextView) bindings[4]
      , (TextView) bindings[11]
      , (ProgressBar) bindings[12]
      , (RelativeLayout) bindings[1]
      , (TextView) bindings[3]
      );
    // Slot 0 is the ScrollView root. Its tag is cleared, and then setRootTag stores this binding
    // on the root view.
    this.rootLayout = (ScrollView) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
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
