/*
 * Gives typed access to the six views of the belrodor_buttons_bar layout without data binding.
 * inflate builds the layout and hands its root to bind, which finds each view by id once and keeps
 * it in a final field. Callers reach the layout's top view through getRoot.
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
 * View binding for layout/belrodor_buttons_bar: the business bar: logo, name, address, distance and rating.
 */
public final class ButtonsBarBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView bizlogo;

  @NonNull
  public final ImageView buttonsBizLogo;

  @NonNull
  public final TextView bizname;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView buttonsRating;

  private ButtonsBarBinding(@NonNull View root, @NonNull ImageView bizlogo, @NonNull ImageView buttonsBizLogo, @NonNull TextView bizname, @NonNull TextView address, @NonNull TextView distance, @NonNull TextView buttonsRating) {
    this.root = root;
    this.bizlogo = bizlogo;
    this.buttonsBizLogo = buttonsBizLogo;
    this.bizname = bizname;
    this.address = address;
    this.distance = distance;
    this.buttonsRating = buttonsRating;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ButtonsBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // LayoutInflater returns the parent itself when attachToParent is true and parent is not null.
    // In that case bind searches from the parent rather than from the inflated bar.
    return bind(inflater.inflate(R.layout.belrodor_buttons_bar, parent, attachToParent));
  }

  @NonNull
  public static ButtonsBarBinding bind(@NonNull View rootView) {
    // Each lookup runs once, here. findViewById gives null for an id that is absent from the tree,
    // so the NonNull fields depend on the layout holding all six ids.
    return new ButtonsBarBinding(rootView,
        (ImageView) rootView.findViewById(R.id.bizlogo),
        (ImageView) rootView.findViewById(R.id.buttons_biz_logo),
        (TextView) rootView.findViewById(R.id.bizname),
        (TextView) rootView.findViewById(R.id.address),
        (TextView) rootView.findViewById(R.id.distance),
        (TextView) rootView.findViewById(R.id.buttons_rating));
  }
}
