/*
 * Wraps one inflated temporary-closure banner and exposes its title, message and close button.
 * inflate builds the tree, and bind resolves the three ids on it before the private constructor
 * stores the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;

/**
 * View binding for layout/belrodor_temp_close: the temporary-closure banner.
 */
public final class TempCloseBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView closeButton;

  private TempCloseBinding(@NonNull View root, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull ImageView closeButton) {
    this.root = root;
    this.titleText = titleText;
    this.messageText = messageText;
    this.closeButton = closeButton;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TempCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater's result goes to bind unchanged, so both entry points share the same lookups.
    return bind(inflater.inflate(R.layout.belrodor_temp_close, parent, attachToParent));
  }

  @NonNull
  public static TempCloseBinding bind(@NonNull View rootView) {
    // title_text and message_text are both cast to TextView and close_button to ImageView; a
    // mismatch throws ClassCastException.
    return new TempCloseBinding(rootView,
        (TextView) rootView.findViewById(R.id.title_text),
        (TextView) rootView.findViewById(R.id.message_text),
        (ImageView) rootView.findViewById(R.id.close_button));
  }
}
