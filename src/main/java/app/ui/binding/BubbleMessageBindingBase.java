/*
 * Holds the four views of a message row (a Bubble, its ConstraintLayout row, an icon and a text
 * view) as public final fields that a subclass fills once through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.views.Bubble;

public abstract class BubbleMessageBindingBase extends ViewDataBinding {
  public final Bubble bubbleView;

  public final ConstraintLayout rowLayout;

  public final AppCompatImageView iconView;

  public final TextView messageView;

  /**
   * Each view argument is stored as given. _localFieldCount goes straight to ViewDataBinding and
   * sets how many observable fields this binding can track.
   */
  protected BubbleMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Bubble bubbleView, ConstraintLayout rowLayout, AppCompatImageView iconView,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleView = bubbleView;
    this.rowLayout = rowLayout;
    this.iconView = iconView;
    this.messageView = messageView;
  }
}
