/*
 * Holds typed references to the views of the biz_ad_layout layout, so code that fills it reads and
 * writes views through fields rather than looking them up by id. Callers get instances from
 * inflate, which builds the layout, or from bind, which wraps an existing view that holds it. Both
 * paths go through ViewDataBinding, which creates the concrete subclass and passes the views it
 * found to the protected constructor. Every field is final and set once, so a binding stays tied
 * to one view hierarchy for its whole life.
 */
package easy.co.il.easy3.databinding;

import easy.co.il.easy3.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The constructor is protected, so code outside the package and its subclasses gets instances only
 * from the static inflate and bind methods.
 */
public abstract class BizAdLayoutBinding extends ViewDataBinding {
  /**
   * Numbered views such as action1 and action2, or propIcon1 to propIcon3 and propText1 to
   * propText3, are separate fields with no array behind them. Code that handles all of them must
   * name each one.
   */
  @NonNull
  public final TextView action1;

  @NonNull
  public final TextView action1Event;

  @NonNull
  public final TextView action2;

  @NonNull
  public final TextView action2Event;

  /**
   * Each field is typed LinearLayout, ConstraintLayout, TextView or ImageView, so callers use that
   * type's methods without casting.
   */
  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final LinearLayout actionsEvent;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final TextView adDefault;

  @NonNull
  public final TextView address2;

  @NonNull
  public final ConstraintLayout addressview;

  @NonNull
  public final TextView bestsubcat;

  @NonNull
  public final LinearLayout bizLogoLinearLayout;

  @NonNull
  public final TextView bizaddress;

  @NonNull
  public final TextView bizdistance;

  @NonNull
  public final ImageView bizlogo;

  @NonNull
  public final TextView bizname;

  @NonNull
  public final LinearLayout biznameRowLayout;

  @NonNull
  public final LinearLayout bizrowBiz;

  @NonNull
  public final LinearLayout bizrowDetails;

  @NonNull
  public final ConstraintLayout bizrowTop;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView easyRating;

  @NonNull
  public final ImageView externalAd;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView monthDay;

  @NonNull
  public final ImageView openhoursIcon;

  @NonNull
  public final TextView openhoursTxt;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final LinearLayout promoTextLayout;

  @NonNull
  public final ImageView propIcon1;

  @NonNull
  public final ImageView propIcon2;

  @NonNull
  public final ImageView propIcon3;

  @NonNull
  public final TextView propText1;

  @NonNull
  public final TextView propText2;

  @NonNull
  public final TextView propText3;

  @NonNull
  public final ImageView rankingImg;

  @NonNull
  public final TextView rankingTxt;

  @NonNull
  public final LinearLayout ratingAndProps;

  @NonNull
  public final LinearLayout separatorFooter;

  @NonNull
  public final TextView separatorFooterText;

  @NonNull
  public final ConstraintLayout separatorHeader;

  @NonNull
  public final TextView separatorHeaderText;

  @NonNull
  public final TextView time;

  /**
   * Takes the views in the same order as the fields and stores each one unchanged. Many parameters
   * share a type, such as the long runs of TextView, so two arguments passed in swapped order
   * still compile but bind a field to the wrong view.
   */
  protected BizAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action1, TextView action1Event, TextView action2, TextView action2Event,
      LinearLayout actions, LinearLayout actionsEvent, LinearLayout actionsLayout,
      LinearLayout ad, TextView adDefault, TextView address2, ConstraintLayout addressview,
      TextView bestsubcat, LinearLayout bizLogoLinearLayout, TextView bizaddress,
      TextView bizdistance, ImageView bizlogo, TextView bizname, LinearLayout biznameRowLayout,
      LinearLayout bizrowBiz, LinearLayout bizrowDetails, ConstraintLayout bizrowTop,
      LinearLayout date, TextView dayOfWeek, TextView easyRating, ImageView externalAd,
      ImageView locationPin, TextView month, TextView monthDay, ImageView openhoursIcon,
      TextView openhoursTxt, TextView price, TextView promoText, LinearLayout promoTextLayout,
      ImageView propIcon1, ImageView propIcon2, ImageView propIcon3, TextView propText1,
      TextView propText2, TextView propText3, ImageView rankingImg, TextView rankingTxt,
      LinearLayout ratingAndProps, LinearLayout separatorFooter, TextView separatorFooterText,
      ConstraintLayout separatorHeader, TextView separatorHeaderText, TextView time) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it for its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.action1 = action1;
    this.action1Event = action1Event;
    this.action2 = action2;
    this.action2Event = action2Event;
    this.actions = actions;
    this.actionsEvent = actionsEvent;
    this.actionsLayout = actionsLayout;
    this.ad = ad;
    this.adDefault = adDefault;
    this.address2 = address2;
    this.addressview = addressview;
    this.bestsubcat = bestsubcat;
    this.bizLogoLinearLayout = bizLogoLinearLayout;
    this.bizaddress = bizaddress;
    this.bizdistance = bizdistance;
    this.bizlogo = bizlogo;
    this.bizname = bizname;
    this.biznameRowLayout = biznameRowLayout;
    this.bizrowBiz = bizrowBiz;
    this.bizrowDetails = bizrowDetails;
    this.bizrowTop = bizrowTop;
    this.date = date;
    this.dayOfWeek = dayOfWeek;
    this.easyRating = easyRating;
    this.externalAd = externalAd;
    this.locationPin = locationPin;
    this.month = month;
    this.monthDay = monthDay;
    this.openhoursIcon = openhoursIcon;
    this.openhoursTxt = openhoursTxt;
    this.price = price;
    this.promoText = promoText;
    this.promoTextLayout = promoTextLayout;
    this.propIcon1 = propIcon1;
    this.propIcon2 = propIcon2;
    this.propIcon3 = propIcon3;
    this.propText1 = propText1;
    this.propText2 = propText2;
    this.propText3 = propText3;
    this.rankingImg = rankingImg;
    this.rankingTxt = rankingTxt;
    this.ratingAndProps = ratingAndProps;
    this.separatorFooter = separatorFooter;
    this.separatorFooterText = separatorFooterText;
    this.separatorHeader = separatorHeader;
    this.separatorHeaderText = separatorHeaderText;
    this.time = time;
  }

  @NonNull
  public static BizAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers that never set one still get a
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates biz_ad_layout and returns its binding. Following LayoutInflater's
    // rules, the hierarchy is added to root only when attachToRoot is true; otherwise root, if
    // given, only supplies layout parameters.
    return (BizAdLayoutBinding)ViewDataBinding.<BizAdLayoutBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.biz_ad_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BizAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the hierarchy comes back detached, and the caller must add
    // binding.getRoot() to a parent itself.
    return (BizAdLayoutBinding)ViewDataBinding.<BizAdLayoutBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.biz_ad_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from biz_ad_layout instead of inflating a new one, using the
   * default component.
   */
  public static BizAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the biz_ad_layout layout id and applies it to the given view.
    return (BizAdLayoutBinding)bind(component, view, easy.co.il.easy3.R.layout.biz_ad_layout);
  }
}
