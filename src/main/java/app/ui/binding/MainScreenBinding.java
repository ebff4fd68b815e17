/*
 * Holds twenty-two view references for the home screen layout, among them a map view, an app bar,
 * a toolbar, a view pager and a bottom sheet. A subclass maps the inflated views and passes them,
 * in parameter order, to the protected constructor, which stores each one once. The two static
 * bind methods turn a view that is already inflated into this binding by handing the layout id to
 * the data binding library.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import easy.co.il.easy3.R;

public abstract class MainScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final ImageView myProfile;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final CardView promoCard;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  /**
   * Parameters arrive by position from the subclass, and many share the types ImageView, TextView
   * and RelativeLayout. A reordering would therefore still compile while wiring the wrong views
   * into these fields.
   */
  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, TextView titleText, ConstraintLayout contentLayout,
      CoordinatorLayout coordinatorLayout, MapView mapView, RelativeLayout headerLayout,
      RelativeLayout footerLayout, AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbar, TextView subtitleText, ImageView logoImage,
      FrameLayout frameContainer, AppCompatImageView menuIcon, ImageView myProfile,
      ImageView closeImage, ViewPager2 viewPager, Toolbar toolbar, TextView emptyText,
      FrameLayout bottomSheet, CardView promoCard, RelativeLayout actionLayout,
      ConstraintLayout overlayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.mapView = mapView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.frameContainer = frameContainer;
    this.menuIcon = menuIcon;
    this.myProfile = myProfile;
    this.closeImage = closeImage;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.bottomSheet = bottomSheet;
    this.promoCard = promoCard;
    this.actionLayout = actionLayout;
    this.overlayLayout = overlayLayout;
  }

  /**
   * Delegates to the two-argument bind with a null component, so both entry points resolve the
   * binding through the same layout id.
   */
  @NonNull
  public static MainScreenBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The view comes from homepage or a layout the mapper binds as homepage, because that layout id
   * is what the binding is looked up by.
   */
  @NonNull
  public static MainScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to MainScreenBinding, so the layout id passed here and this binding type
    // must stay in step.
    return (MainScreenBinding) ViewDataBinding.bind(component, view, R.layout.homepage);
  }
}
