/*
 * Binds an already inflated row to six of its child views through ViewBindings rather than a
 * ViewDataBinding. The static bind looks up each child under the given root and, only when all six
 * are present, passes them to the private constructor. Lookups run in a fixed order. The first id
 * not found is turned into its resource name and thrown in a NullPointerException. The root itself
 * is kept in a private field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import easy.co.il.easy3.R;

public final class IncludedRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout leadingRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout trailingRow;

  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the view found under R.id.label_text.
   */
  @NonNull
  public final TextView badgeText;

  private IncludedRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout leadingRow, @NonNull TextView titleText,
      @NonNull LinearLayout trailingRow, @NonNull TextView subtitleText,
      @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.leadingRow = leadingRow;
    this.titleText = titleText;
    this.trailingRow = trailingRow;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
  }

  @NonNull
  public static IncludedRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.row_icon;
      // Only views below rootView are searched; the root itself is not matched against the id.
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.leading_row;
      LinearLayout leadingRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leadingRow == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.trailing_row;
      LinearLayout trailingRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trailingRow == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children were found. A root of another
      // type throws ClassCastException at this point.
      return new IncludedRowBinding((LinearLayout) rootView, iconImage, leadingRow, titleText,
          trailingRow, subtitleText, badgeText);
    }
    // Example: if row_icon and leading_row are found but row_title is missing, id still equals
    // R.id.row_title here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
