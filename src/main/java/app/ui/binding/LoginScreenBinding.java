/*
 * Binds the login screen layout, whose views include sign-in buttons, a scroll view and a progress
 * bar. The constructor maps seventeen slots from the view tree, hands sixteen of them to the
 * parent by index, keeps slot 0 as the root and marks the binding dirty. No variables are
 * declared, so rebinding only clears the dirty flag and setVariable refuses every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

import easy.co.il.easy3.R;

public class LoginScreenBinding extends LoginProgressBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot 0 is the root, so the sixteen ids here take slots 1 to 16, which gives the
   * seventeen-entry array.
   */
  @Nullable
  private static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    viewIndexes.put(R.id.scroll_view, 1);
    viewIndexes.put(R.id.banner_image, 2);
    viewIndexes.put(R.id.logo_image, 3);
    viewIndexes.put(R.id.title_text, 4);
    viewIndexes.put(R.id.header_text, 5);
    viewIndexes.put(R.id.twitter_layout, 6);
    viewIndexes.put(R.id.twitter_button, 7);
    viewIndexes.put(R.id.facebook_button, 8);
    viewIndexes.put(R.id.SignInButton, 9);
    viewIndexes.put(R.id.ic_google_logo_button, 10);
    viewIndexes.put(R.id.twitter_image, 11);
    viewIndexes.put(R.id.twitter_header, 12);
    viewIndexes.put(R.id.facebook_layout, 13);
    viewIndexes.put(R.id.banner_frame, 14);
    viewIndexes.put(R.id.info_text, 15);
    viewIndexes.put(R.id.progressbar, 16);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public LoginScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 must stay one above the highest slot, which is 16 for progressbar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewIndexes));
  }

  private LoginScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts pick slots by position; for example slot 8, facebook_button, becomes the LoginButton
    // argument and slot 16, progressbar, becomes the ProgressBar. A slot that holds a view of
    // another type fails here with ClassCastException.
    super(bindingComponent, root, 0, (FrameLayout) bindings[7], (TextView) bindings[5], (FrameLayout) bindings[14], (ImageView) bindings[2], (LoginButton) bindings[8], (RelativeLayout) bindings[9], (RelativeLayout) bindings[11], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[3], (LinearLayout) bindings[6], (TextView) bindings[15], (TextView) bindings[13], (ProgressBar) bindings[16], (ScrollView) bindings[1], (TextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping has used it, and setRootTag then attaches this binding to
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so hasPendingBindings stays true until the first
    // executeBindings.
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
