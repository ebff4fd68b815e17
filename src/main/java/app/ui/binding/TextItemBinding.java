/*
 * Wraps a ConstraintLayout root and its single TextView. bind looks the view up by the textView id
 * and throws a NullPointerException naming that id's resource when it is absent. Otherwise it
 * casts the root to ConstraintLayout and builds the binding.
 */
package app.ui.binding;

import easy.co.il.easy3.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class TextItemBinding {
  private final ConstraintLayout rootView;

  public final TextView textView;

  private TextItemBinding(ConstraintLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TextItemBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
