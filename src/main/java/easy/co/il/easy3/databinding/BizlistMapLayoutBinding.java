/*
 * Gives typed access to the bizlist_map_layout views: a Google Maps MapView, a ViewPager2 named
 * mapPager, the changeLocationText text, the cross and satImage images, and the satMap
 * RelativeLayout. It creates the binding by inflating that layout or by binding an existing view;
 * the overloads without a component pass DataBindingUtil's default one to the deprecated
 * Object-typed overloads, which give this layout id to ViewDataBinding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.MapView;

import easy.co.il.easy3.R;

public abstract class BizlistMapLayoutBinding extends ViewDataBinding {
  public final TextView changeLocationText;

  public final ImageView cross;

  /**
   * ViewPager2 shows no pages until the caller gives it an adapter.
   */
  public final ViewPager2 mapPager;

  /**
   * The Maps SDK requires a MapView to receive its host's lifecycle calls such as onCreate,
   * onResume and onDestroy; this binding only exposes the view and forwards none of them.
   */
  public final MapView mapview;

  public final ImageView satImage;

  public final RelativeLayout satMap;

  protected BizlistMapLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeLocationText, ImageView cross, ViewPager2 mapPager, MapView mapview,
      ImageView satImage, RelativeLayout satMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLocationText = changeLocationText;
    this.cross = cross;
    this.mapPager = mapPager;
    this.mapview = mapview;
    this.satImage = satImage;
    this.satMap = satMap;
  }

  public static BizlistMapLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds getRoot()
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistMapLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_map_layout, root, attachToRoot, component);
  }

  public static BizlistMapLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistMapLayoutBinding inflate(LayoutInflater inflater, Object component) {
    // Inflating with no parent leaves the map layout without container layout parameters until the
    // caller attaches getRoot().
    return ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_map_layout, null, false, component);
  }

  public static BizlistMapLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BizlistMapLayoutBinding bind(View view, Object component) {
    // view must be the root of a bizlist_map_layout inflation, since the layout id selects the
    // binding class behind the cast.
    return (BizlistMapLayoutBinding)bind(component, view, R.layout.bizlist_map_layout);
  }
}
