package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View binding for a plain included panel: its users read only its root.
 */
public final class IncludePanelBinding {
  @NonNull
  private final View root;

  private IncludePanelBinding(@NonNull View root) {
    this.root = root;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludePanelBinding bind(@NonNull View rootView) {
    return new IncludePanelBinding(rootView);
  }
}
