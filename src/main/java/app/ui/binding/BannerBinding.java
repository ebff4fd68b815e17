/*
 * Holds typed references to seven views of a banner-style layout and turns an existing view into
 * that binding. Subclasses hand the views to the constructor once. The static bind overloads
 * delegate to the data binding library, and the one-argument form passes a null component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class BannerBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final TextView titleText;

  public final TextView text2;

  public final TextView actionText;

  public final TextView dateText;

  public final TextView footerText;

  public final CardView bannerCard;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView titleText, TextView text2, TextView actionText,
      TextView dateText, TextView footerText, CardView bannerCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.text2 = text2;
    this.actionText = actionText;
    this.dateText = dateText;
    this.footerText = footerText;
    this.bannerCard = bannerCard;
  }

  public static BannerBinding bind(View view) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static BannerBinding bind(View view, Object component) {
    // Passes R.layout.pros_team_dialog as the expected layout. The cast throws ClassCastException
    // if the binding produced for that layout is not a BannerBinding.
    return (BannerBinding)bind(component, view, R.layout.pros_team_dialog);
  }
}
