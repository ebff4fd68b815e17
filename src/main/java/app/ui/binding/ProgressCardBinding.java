/*
 * Holds the views of a progress card as public final fields: two captions, a header and a footer
 * that each have a TextView and a LinearLayout, and a ProgressBar. The protected constructor
 * stores them once. Four of its seven parameters are TextViews, so a subclass that swaps two of
 * them still compiles.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {
  public final TextView headerText;

  public final LinearLayout headerLayout;

  public final ProgressBar loadingBar;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  public final TextView firstCaption;

  public final TextView secondCaption;

  protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, LinearLayout headerLayout, ProgressBar loadingBar,
      LinearLayout footerLayout, TextView footerText, TextView firstCaption,
      TextView secondCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.loadingBar = loadingBar;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.firstCaption = firstCaption;
    this.secondCaption = secondCaption;
  }
}
