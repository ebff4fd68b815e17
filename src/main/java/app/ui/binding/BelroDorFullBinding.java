/*
 * Abstract holder for the views and nested bindings of the complete_table_order_dialog layout,
 * plus static helpers that bind an already inflated view. The constructor only stores what a
 * concrete subclass passes in. The bind methods hand the view and layout id to
 * ViewDataBinding.bind, which picks the binder, and return the result cast to this type.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class BelroDorFullBinding extends ViewDataBinding {
  public final TextView titleText;

  public final Barrier barrier;

  public final TextView labelText;

  public final TextView valueText;

  /**
   * Nested binding of an included layout, through which callers reach that layout's views.
   * formInclude and bannerInclude below are held the same way.
   */
  public final BubbleMessageBindingBase toolbar;

  public final ConstraintLayout bodyLayout;

  public final AppCompatImageView logoImage;

  public final ImageView iconImage;

  public final TextView subtitleText;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  public final FrameLayout mapContainer;

  public final FormBinding2 formInclude;

  public final TextView captionText;

  public final ImageView thumbImage;

  public final View divider;

  public final LinearLayout tabsLayout;

  public final ConstraintLayout cardLayout;

  public final TextView priceText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView countText;

  public final TextView detailText;

  public final LinearLayout notesLayout;

  public final TextView noteText;

  public final ScrollableFormBinding bannerInclude;

  public final WebView webView;

  /**
   * Stores every argument in its final field exactly as given, with no null checks. A null passed
   * by a subclass therefore shows up only when a caller uses that field.
   */
  protected BelroDorFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Barrier barrier, TextView labelText, TextView valueText,
      BubbleMessageBindingBase toolbar, ConstraintLayout bodyLayout, AppCompatImageView logoImage,
      ImageView iconImage, TextView subtitleText, ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, FrameLayout mapContainer, FormBinding2 formInclude,
      TextView captionText, ImageView thumbImage, View divider, LinearLayout tabsLayout,
      ConstraintLayout cardLayout, TextView priceText, TextView dateText, TextView statusText,
      TextView countText, TextView detailText, LinearLayout notesLayout, TextView noteText,
      ScrollableFormBinding bannerInclude, WebView webView) {
    // ViewDataBinding sizes its table of observed fields from the local field count, so it has to
    // be set before anything else.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.barrier = barrier;
    this.labelText = labelText;
    this.valueText = valueText;
    this.toolbar = toolbar;
    this.bodyLayout = bodyLayout;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.mapContainer = mapContainer;
    this.formInclude = formInclude;
    this.captionText = captionText;
    this.thumbImage = thumbImage;
    this.divider = divider;
    this.tabsLayout = tabsLayout;
    this.cardLayout = cardLayout;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.countText = countText;
    this.detailText = detailText;
    this.notesLayout = notesLayout;
    this.noteText = noteText;
    this.bannerInclude = bannerInclude;
    this.webView = webView;
  }

  /**
   * Gives the same result as bind(view, null). The default component is looked up but not used, so
   * setting one does not change what this returns.
   */
  public static BelroDorFullBinding bind(View view) {
    // the default component is looked up, but the binding is made without one
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The cast holds only if the binder found for this layout number is a BelroDorFullBinding.
   * Passing null binds without a component.
   */
  public static BelroDorFullBinding bind(View view, Object component) {
    // R.layout.complete_table_order_dialog selects the binder that DataBindingUtil builds for
    // view. The component, possibly null, is passed along unchanged.
    return (BelroDorFullBinding) bind(component, view, R.layout.complete_table_order_dialog);
  }
}
