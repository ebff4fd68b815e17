/*
 * Wraps one inflated image-upload overlay and exposes its two option buttons and its cancel icon.
 * inflate builds the tree and bind resolves the three ids on it, after which the private
 * constructor fixes the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;

/**
 * View binding for layout/upload_image_overlay: the two options and the cancel button.
 */
public final class UploadImageOverlayBinding {
  @NonNull
  private final View root;

  @NonNull
  public final Button optionOne;

  @NonNull
  public final Button optionTwo;

  @NonNull
  public final ImageView cancelButton;

  private UploadImageOverlayBinding(@NonNull View root, @NonNull Button optionOne,
      @NonNull Button optionTwo, @NonNull ImageView cancelButton) {
    this.root = root;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static UploadImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same lookups as bind, preceded by inflating the overlay layout against parent.
    return bind(inflater.inflate(R.layout.upload_image_overlay, parent, attachToParent));
  }

  @NonNull
  public static UploadImageOverlayBinding bind(@NonNull View rootView) {
    // option_one and option_two must be Buttons and cancel_button an ImageView, or the cast throws
    // ClassCastException.
    return new UploadImageOverlayBinding(rootView,
        (Button) rootView.findViewById(R.id.option_one),
        (Button) rootView.findViewById(R.id.option_two),
        (ImageView) rootView.findViewById(R.id.cancel_button));
  }
}
