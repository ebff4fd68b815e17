/*
 * Exposes six references of a data-bound layout: two LinearLayout containers, a back button, a
 * progress bar, a text view and a nested LoginBinding. A subclass passes them to the protected
 * constructor, which stores each one once after ViewDataBinding is set up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * This is a LoginBinding object for an included layout, not a view, so callers reach the
   * included views through that binding.
   */
  @NonNull
  public final LoginBinding loginDialog;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView privacyText;

  protected BaseProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, AppCompatImageView backButton, LoginBinding loginDialog,
      LinearLayout progressLayout, ProgressBar progressBar, TextView privacyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.backButton = backButton;
    this.loginDialog = loginDialog;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.privacyText = privacyText;
  }
}
