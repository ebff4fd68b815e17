/*
 * Wraps one inflated progress dialog view and exposes its message text, result icon and spinner.
 * inflate creates the tree, bind finds the three views by id, and the private constructor stores
 * them for the object's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;

/**
 * View binding for layout/dialog_progress: the message, the result icon and the spinner.
 */
public final class ProgressScreenBaseBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressScreenBaseBinding(@NonNull View root, @NonNull TextView messageText,
      @NonNull ImageView iconView, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.messageText = messageText;
    this.iconView = iconView;
    this.progressBar = progressBar;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ProgressScreenBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is passed straight to bind, so both paths build the object the same way.
    return bind(inflater.inflate(R.layout.dialog_progress, parent, attachToParent));
  }

  @NonNull
  public static ProgressScreenBaseBinding bind(@NonNull View rootView) {
    // Lookups run in constructor argument order; any cast to the wrong widget type throws
    // ClassCastException.
    return new ProgressScreenBaseBinding(rootView,
        (TextView) rootView.findViewById(R.id.message_text),
        (ImageView) rootView.findViewById(R.id.icon_view),
        (ProgressBar) rootView.findViewById(R.id.progress_bar));
  }
}
