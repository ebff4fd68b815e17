/*
 * Declares the bound row for one business in a list, exposing thirteen views of layout biz_row as
 * final fields and one bindable business element. Instances come from inflate or bind, which
 * resolve to the concrete binding for biz_row. setBiz is implemented in that subclass, and getBiz
 * returns whatever it stored last.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;

public abstract class BizRowBinding extends ViewDataBinding {
  /**
   * Container whose visibility follows the element's adv flag: VISIBLE when set, GONE otherwise.
   */
  public final LinearLayout ad;

  public final TextView adDefault;

  public final TextView bestsubcat;

  public final LinearLayout bestsubcatLayout;

  public final ConstraintLayout bizRow;

  public final TextView bizaddress;

  public final TextView bizdistance;

  public final ImageView bizlogo;

  public final TextView bizname;

  public final LinearLayout biznameRowLayout;

  /**
   * Shown only when the element has a banner promo whose icon is neither null nor empty.
   */
  public final ImageView externalAd;

  public final ImageView openhoursIcon;

  public final TextView openhoursTxt;

  /**
   * Null until setBiz runs; the subclass fills every bound text view from it and treats null as
   * empty.
   */
  @Bindable
  protected BizListModel.BizElement mBiz;

  /**
   * _localFieldCount is the number of observed fields, and the subclass passes 0. The views arrive
   * already resolved from the inflated layout.
   */
  protected BizRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ad, TextView adDefault, TextView bestsubcat, LinearLayout bestsubcatLayout,
      ConstraintLayout bizRow, TextView bizaddress, TextView bizdistance, ImageView bizlogo,
      TextView bizname, LinearLayout biznameRowLayout, ImageView externalAd,
      ImageView openhoursIcon, TextView openhoursTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ad = ad;
    this.adDefault = adDefault;
    this.bestsubcat = bestsubcat;
    this.bestsubcatLayout = bestsubcatLayout;
    this.bizRow = bizRow;
    this.bizaddress = bizaddress;
    this.bizdistance = bizdistance;
    this.bizlogo = bizlogo;
    this.bizname = bizname;
    this.biznameRowLayout = biznameRowLayout;
    this.externalAd = externalAd;
    this.openhoursIcon = openhoursIcon;
    this.openhoursTxt = openhoursTxt;
  }

  public abstract void setBiz(BizListModel.BizElement biz);

  public BizListModel.BizElement getBiz() {
    return mBiz;
  }

  public static BizRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; attachToRoot has the usual LayoutInflater meaning of
    // adding the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<BizRowBinding>inflateInternal(inflater, R.layout.biz_row, root, attachToRoot, component);
  }

  public static BizRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is not attached and the caller must add it to a
   * view group.
   */
  @Deprecated
  public static BizRowBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<BizRowBinding>inflateInternal(inflater, R.layout.biz_row, null, false, component);
  }

  /**
   * Binds a view that already holds the biz_row layout instead of inflating a new one.
   */
  public static BizRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizRowBinding bind(View view, Object component) {
    return (BizRowBinding)bind(component, view, R.layout.biz_row);
  }
}
