package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.views.Bubble;

/**
 * Holds the bubble scroll layout's views, each assigned once in the constructor.
 */
public abstract class BubbleScrollBindingBase extends ViewDataBinding {
  @NonNull
  public final Bubble bubble;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  protected BubbleScrollBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Bubble bubble, ScrollView scrollView, TextView priceText,
      TextView totalText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bubble = bubble;
    this.scrollView = scrollView;
    this.priceText = priceText;
    this.totalText = totalText;
    this.noteText = noteText;
  }
}
