/*
 * Holds a TextView and a LinearLayout, titleView and mishtalemHomeBannerSections, as public final
 * fields. A subclass assigns them once through the constructor, in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleListItemBinding extends ViewDataBinding {
  public final TextView titleView;

  public final LinearLayout mishtalemHomeBannerSections;

  protected TitleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout mishtalemHomeBannerSections) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.mishtalemHomeBannerSections = mishtalemHomeBannerSections;
  }
}
