/*
 * Holds the motion layout and web view of the takeover dialog. inflate creates the view tree and
 * hands it to bind, which looks each view up by id and stores it in a final field.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import easy.co.il.easy3.R;

/**
 * View binding for layout/takeover_dialog: the motion layout and the web view it holds.
 */
public final class TakeoverDialogBinding {
  @NonNull
  private final View root;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final WebView webview;

  private TakeoverDialogBinding(@NonNull View root, @NonNull MotionLayout motionLayout,
      @NonNull WebView webview) {
    this.root = root;
    this.motionLayout = motionLayout;
    this.webview = webview;
  }

  @NonNull
  public View getRoot() {
    // Returns the view that bind was given.
    return root;
  }

  @NonNull
  public static TakeoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is given, LayoutInflater returns the parent, so the
    // ids are then searched in the parent's tree.
    return bind(inflater.inflate(R.layout.takeover_dialog, parent, attachToParent));
  }

  @NonNull
  public static TakeoverDialogBinding bind(@NonNull View rootView) {
    return new TakeoverDialogBinding(rootView,
        (MotionLayout) rootView.findViewById(R.id.motion_layout),
        (WebView) rootView.findViewById(R.id.webview));
  }
}
