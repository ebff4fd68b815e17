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
  public final ScrollView webContent;

  @NonNull
  public final TextView staticContentLink;

  @NonNull
<<<<<<< HEAD
  public final TextView reviewAgreeBt;
=======
  public final TextView showFacesBtn;
>>>>>>> main

  @NonNull
  public final TextView titleText;

  @NonNull
<<<<<<< HEAD
  public final TextView showFacesBtn;

  protected BubbleScrollBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Bubble bubble, ScrollView webContent, TextView reviewAgreeBt,
      TextView showFacesBtn, TextView staticContentLink) {
=======
  public final TextView reviewAgreeBt;

  protected BubbleScrollBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Bubble bubble, ScrollView webContent, TextView showFacesBtn,
      TextView reviewAgreeBt, TextView staticContentLink) {
>>>>>>> main
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bubble = bubble;
    this.webContent = webContent;
<<<<<<< HEAD
    this.reviewAgreeBt = reviewAgreeBt;
    this.showFacesBtn = showFacesBtn;
=======
    this.showFacesBtn = showFacesBtn;
    this.reviewAgreeBt = reviewAgreeBt;
>>>>>>> main
    this.staticContentLink = staticContentLink;
  }
}
