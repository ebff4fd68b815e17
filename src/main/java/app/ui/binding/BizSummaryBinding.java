/*
 * Abstract holder for the sixteen views of the fragment_pic layout, plus static bind helpers that
 * turn an inflated view into a binding of this type. The constructor only copies its arguments
 * into public final fields. bind(view) delegates to bind(view, null), which asks
 * ViewDataBinding.bind for the binder chosen for fragment_pic and casts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class BizSummaryBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ConstraintLayout rootLayout;

  public final RelativeLayout headerLayout;

  public final TextView description;

  public final ImageView imgThumb;

  public final ProgressBar progressBar;

  public final ImageView imgMain;

  public final TextView nameText;

  public final ImageView logoImage;

  public final TextView priceText;

  public final TextView dateText;

  public final TextView statusText;

  public final ImageView badgeImage;

  public final TextView countText;

  public final TextView detailText;

  public final RelativeLayout footerLayout;

  /**
   * Subclasses such as BizDetailsBinding must pass views in exactly this sequence. The compiler
   * cannot catch a swap between parameters of the same view type.
   */
  protected BizSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout rootLayout, RelativeLayout headerLayout,
      TextView description, ImageView imgThumb, ProgressBar progressBar, ImageView imgMain,
      TextView nameText, ImageView logoImage, TextView priceText, TextView dateText,
      TextView statusText, ImageView badgeImage, TextView countText, TextView detailText,
      RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.description = description;
    this.imgThumb = imgThumb;
    this.progressBar = progressBar;
    this.imgMain = imgMain;
    this.nameText = nameText;
    this.logoImage = logoImage;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.detailText = detailText;
    this.footerLayout = footerLayout;
  }

  public static BizSummaryBinding bind(View view) {
    // the default component is looked up, but the binding is made without one
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The cast succeeds only if the binder chosen for fragment_pic is a BizSummaryBinding; otherwise
   * ClassCastException is thrown.
   */
  public static BizSummaryBinding bind(View view, Object component) {
    return (BizSummaryBinding) bind(component, view, R.layout.fragment_pic);
  }
}
