/*
 * Holds six final view references for a scrolling bubble layout. Each one is set once by the
 * constructor and read by screens through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.views.Bubble;

public abstract class BubbleScrollBindingBase extends ViewDataBinding {
  @NonNull
  public final Bubble bubble;

  @NonNull
  public final ScrollView webContent;

  @NonNull
  public final TextView staticContentLink;

  @NonNull
  public final TextView showFacesBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView reviewAgreeBt;

  /**
   * Subclasses pass views by position in this parameter order, which differs from the field order
   * above, so each argument must line up with its parameter.
   */
  protected BubbleScrollBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Bubble bubble, ScrollView webContent, TextView showFacesBtn,
      TextView reviewAgreeBt, TextView staticContentLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bubble = bubble;
    this.webContent = webContent;
    this.showFacesBtn = showFacesBtn;
    this.reviewAgreeBt = reviewAgreeBt;
    this.staticContentLink = staticContentLink;
  }
}
