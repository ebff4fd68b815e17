/*
 * Binds an already inflated view to three of its TextView children through ViewBindings. bind
 * looks up R.id.banner_title, R.id.banner_subtitle and R.id.label_text in that order, and builds
 * the object only when all three are found. A missing child makes bind throw NullPointerException
 * naming its resource. getRoot returns the root view, which was cast to ConstraintLayout during
 * bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import easy.co.il.easy3.R;

public final class OrderTableBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  private OrderTableBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @NonNull
  public static OrderTableBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.banner_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.banner_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // actionText is filled from R.id.label_text.
      id = R.id.label_text;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only once every child was found.
      return new OrderTableBannerBinding((ConstraintLayout) rootView, titleText, subtitleText,
          actionText);
    }
    // Example: with banner_title present and banner_subtitle missing, id still holds
    // R.id.banner_subtitle, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
