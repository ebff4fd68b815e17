/*
 * Wraps one inflated questions section and exposes its row layout and button. inflate builds the
 * tree, and bind resolves both ids on it before the private constructor stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;

/**
 * View binding for layout/belrodor_questions_section: the questions row and its button.
 */
public final class QuestionsSectionBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout questionsLayout;

  @NonNull
  public final TextView questionsButton;

  private QuestionsSectionBinding(@NonNull View root, @NonNull LinearLayout questionsLayout, @NonNull TextView questionsButton) {
    this.root = root;
    this.questionsLayout = questionsLayout;
    this.questionsButton = questionsButton;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static QuestionsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent so its layout params apply to the section's root, then delegates the
    // lookups to bind.
    return bind(inflater.inflate(R.layout.belrodor_questions_section, parent, attachToParent));
  }

  @NonNull
  public static QuestionsSectionBinding bind(@NonNull View rootView) {
    // A view under questions_button that is not a TextView makes the cast throw
    // ClassCastException.
    return new QuestionsSectionBinding(rootView,
        (LinearLayout) rootView.findViewById(R.id.questions_layout),
        (TextView) rootView.findViewById(R.id.questions_button));
  }
}
