/*
 * Groups the views of a panel built around a MapView: several text views, an icon, a close icon, a
 * FrameLayout container and two ConstraintLayouts. All nine are public final fields set once in
 * the constructor, which stores each argument in the field of the same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

public abstract class MapPanelBindingBase extends ViewDataBinding {
  public final TextView titleView;

  public final androidx.appcompat.widget.AppCompatImageView iconView;

  public final TextView subtitleView;

  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  public final android.widget.FrameLayout mapContainer;

  public final androidx.appcompat.widget.AppCompatImageView closeIcon;

  public final com.google.android.gms.maps.MapView mapView;

  public final TextView footerView;

  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  /**
   * Arguments follow the field declaration order. A subclass must pass the nine views in exactly
   * this sequence, or fields of the same type, such as the two ConstraintLayouts or the three
   * TextViews, would swap with no error.
   */
  protected MapPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, AppCompatImageView iconView, TextView subtitleView,
      ConstraintLayout headerLayout, FrameLayout mapContainer, AppCompatImageView closeIcon,
      MapView mapView, TextView footerView, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.headerLayout = headerLayout;
    this.mapContainer = mapContainer;
    this.closeIcon = closeIcon;
    this.mapView = mapView;
    this.footerView = footerView;
    this.contentLayout = contentLayout;
  }
}
