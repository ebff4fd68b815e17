/*
 * Holds the views of a detail screen as public final fields: frames, layouts, cards, text and
 * image views, a Barrier, a HorizontalScrollView and two nested ToolbarBinding objects. The
 * protected constructor stores each argument once, and a subclass finds the views and passes them
 * in. The static inflate methods build the screen from the discounts_search_banner layout with no
 * parent, so the returned root is not attached to any view hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

/**
 * allBizTab and bestDiscountsTab are nested ToolbarBinding objects. They are null when the
 * included view is absent (see DetailScreenBindingImpl).
 */
public abstract class DetailScreenBinding2 extends ViewDataBinding {
  public final ToolbarBinding allBizTab;

  public final FrameLayout mainFrame;

  public final Barrier barrier;

  public final AppCompatImageView iconImage;

  public final ToolbarBinding bestDiscountsTab;

  public final FrameLayout extraFrame;

  public final ConstraintLayout contentLayout;

  public final LinearLayout actionLayout;

  public final HorizontalScrollView tabScroll;

  public final CardView topCard;

  public final ConstraintLayout firstPanel;

  public final ConstraintLayout secondPanel;

  public final ConstraintLayout thirdPanel;

  public final LinearLayout infoLayout;

  public final CardView bottomCard;

  public final LinearLayout buttonLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView labelText;

  public final TextView priceText;

  public final TextView dateText;

  public final TextView noteText;

  public final TextView counterText;

  public final FrameLayout overlayFrame;

  public final AppCompatImageView arrowImage;

  public final AppCompatImageView closeImage;

  /**
   * Parameters are positional and many share a type: eight TextViews, four ConstraintLayouts,
   * three FrameLayouts, three LinearLayouts, three AppCompatImageViews and two CardViews. A
   * subclass that passes two views of the same type in swapped order still compiles and puts each
   * view in the other's field.
   */
  protected DetailScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding allBizTab, FrameLayout mainFrame, Barrier barrier,
      AppCompatImageView iconImage, ToolbarBinding bestDiscountsTab, FrameLayout extraFrame,
      ConstraintLayout contentLayout, LinearLayout actionLayout, HorizontalScrollView tabScroll,
      CardView topCard, ConstraintLayout firstPanel, ConstraintLayout secondPanel,
      ConstraintLayout thirdPanel, LinearLayout infoLayout, CardView bottomCard,
      LinearLayout buttonLayout, TextView titleText, TextView subtitleText, TextView valueText,
      TextView labelText, TextView priceText, TextView dateText, TextView noteText,
      TextView counterText, FrameLayout overlayFrame, AppCompatImageView arrowImage,
      AppCompatImageView closeImage) {
    // _localFieldCount sizes the superclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.allBizTab = allBizTab;
    this.mainFrame = mainFrame;
    this.barrier = barrier;
    this.iconImage = iconImage;
    this.bestDiscountsTab = bestDiscountsTab;
    this.extraFrame = extraFrame;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.tabScroll = tabScroll;
    this.topCard = topCard;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.infoLayout = infoLayout;
    this.bottomCard = bottomCard;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.noteText = noteText;
    this.counterText = counterText;
    this.overlayFrame = overlayFrame;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
  }

  /**
   * Delegates to the two-argument form with a null binding component.
   */
  public static DetailScreenBinding2 inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static DetailScreenBinding2 inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // inflateInternal inflates the layout with a null parent and attachToParent set to false, then
    // returns its binding cast to this type.
    return (DetailScreenBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.discounts_search_banner, null, false,
        bindingComponent);
  }
}
