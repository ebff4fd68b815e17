/*
 * Looks up eleven views under a RelativeLayout root and keeps them as public final fields, and
 * getRoot returns the root itself. There is no dirty state or rebind step. The static bind method
 * is the only way to build one, and it either returns a complete binding or throws.
 */
package app.ui.binding;

import easy.co.il.easy3.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

public final class ContentLayoutBinding {
  private final RelativeLayout rootView;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final AppCompatImageView firstIcon;

  public final LinearLayout fourthLayout;

  public final AppCompatImageView secondIcon;

  public final LinearLayout fifthLayout;

  public final LinearLayout sixthLayout;

  public final LinearLayout seventhLayout;

  public final TextView firstLabel;

  public final TextView secondLabel;

  /**
   * Private, so every instance comes from bind, which has already checked that each view argument
   * is non-null.
   */
  private ContentLayoutBinding(RelativeLayout rootView,
      LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, AppCompatImageView firstIcon,
      LinearLayout fourthLayout, AppCompatImageView secondIcon,
      LinearLayout fifthLayout, LinearLayout sixthLayout,
      LinearLayout seventhLayout, TextView firstLabel,
      TextView secondLabel) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstIcon = firstIcon;
    this.fourthLayout = fourthLayout;
    this.secondIcon = secondIcon;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is assigned before its lookup, so when a lookup returns null and the break leaves the
   * labeled block, id still holds the id that failed. Lookups run in field order and stop at the
   * first missing view. For example, if first_layout, second_layout and third_layout are found but
   * first_icon is absent, the exception names first_icon's resource and the later ids are never
   * checked.
   */
  public static ContentLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_layout;
      // findChildViewById searches the views beneath rootView, and if a view of another class
      // carries this id, the cast throws ClassCastException.
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.first_icon;
      AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.fourth_layout;
      LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.fifth_layout;
      LinearLayout fifthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.sixth_layout;
      LinearLayout sixthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.seventh_layout;
      LinearLayout seventhLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // The field secondLabel is filled from the view with id header_text.
      id = R.id.header_text;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed, and rootView must itself be a RelativeLayout
      // or this cast throws.
      return new ContentLayoutBinding((RelativeLayout) rootView, firstLayout, secondLayout,
          thirdLayout, firstIcon, fourthLayout, secondIcon, fifthLayout, sixthLayout,
          seventhLayout, firstLabel, secondLabel);
    }
    // getResourceName turns the failing id into its full resource name for the message, and the
    // missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
