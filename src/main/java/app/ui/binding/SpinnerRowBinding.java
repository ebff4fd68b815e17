/*
 * Finds three TextViews and a Spinner under a ConstraintLayout root and keeps them as public final
 * fields. The constructor is private, so bind is the only way to build one.
 */
package app.ui.binding;

import easy.co.il.easy3.R;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class SpinnerRowBinding {
  private final ConstraintLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final Spinner unitSpinner;

  private SpinnerRowBinding(ConstraintLayout rootView, TextView firstText,
      TextView secondText, TextView thirdText, Spinner unitSpinner) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.unitSpinner = unitSpinner;
  }

  /**
   * Lookups run in order and stop at the first null, and id is set before each lookup so that the
   * exception names the view that failed. For example, if first_text and second_text are found but
   * header_text is not, the message carries header_text's resource name.
   */
  public static SpinnerRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // thirdText is filled from the view with id header_text.
      id = R.id.header_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.unitSpinner;
      Spinner unitSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new SpinnerRowBinding((ConstraintLayout) rootView, firstText, secondText, thirdText,
          unitSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
