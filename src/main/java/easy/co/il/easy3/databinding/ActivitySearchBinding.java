/*
 * Holds typed references to the views of the activity_search layout, so callers reach each view
 * through a field instead of looking it up by id. The static inflate methods build the layout from
 * a LayoutInflater, and the bind methods wrap a view that already holds that layout. Both go
 * through ViewDataBinding, which creates the concrete subclass and hands the views it found to the
 * protected constructor. Overloads without a component argument supply DataBindingUtil's default
 * component, and the overloads that take one are marked deprecated.
 */
package easy.co.il.easy3.databinding;

import easy.co.il.easy3.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is protected, so code outside the package and its subclasses gets instances only
 * from inflate or bind, which return a concrete subclass.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final ImageView dstClear;

  @NonNull
  public final ImageView dstFlag;

  @NonNull
  public final RelativeLayout dstImg;

  @NonNull
  public final EditText editDst;

  @NonNull
  public final EditText editSrc;

  @NonNull
  public final ImageView glassView;

  @NonNull
  public final LinearLayout listLocationContainer;

  @NonNull
  public final TextView listLocationTitle;

  @NonNull
  public final LinearLayout listSearchContainer;

  @NonNull
  public final TextView listSearchTitle;

  @NonNull
  public final RecyclerView listViewLocation;

  @NonNull
  public final RecyclerView listViewSearch;

  @NonNull
  public final RelativeLayout locationBoxLayout;

  @NonNull
  public final ImageView micView;

  @NonNull
  public final RelativeLayout routeDst;

  @NonNull
  public final RelativeLayout routeSrc;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final LinearLayout searchEditContainer;

  @NonNull
  public final EditText searchLocationEdit;

  @NonNull
  public final LinearLayout searchLocationEditContainer;

  @NonNull
  public final LinearLayout searchRouteBox;

  @NonNull
  public final View searchRouteMap;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView srcClear;

  @NonNull
  public final RelativeLayout srcImg;

  @NonNull
  public final ImageView srcPin;

  @NonNull
  public final ImageView staticClear;

  @NonNull
  public final TabLayout tabs;

  /**
   * Stores each view in the field of the same name. A subclass must pass the views in exactly this
   * order: many parameters share a type, so a swapped pair still compiles but points a field at
   * the wrong view. _localFieldCount goes straight to ViewDataBinding, which uses it for its
   * tracking of observable fields.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout close, ImageView dstClear, ImageView dstFlag, RelativeLayout dstImg,
      EditText editDst, EditText editSrc, ImageView glassView, LinearLayout listLocationContainer,
      TextView listLocationTitle, LinearLayout listSearchContainer, TextView listSearchTitle,
      RecyclerView listViewLocation, RecyclerView listViewSearch, RelativeLayout locationBoxLayout,
      ImageView micView, RelativeLayout routeDst, RelativeLayout routeSrc, ImageView searchClear,
      LinearLayout searchEditContainer, EditText searchLocationEdit,
      LinearLayout searchLocationEditContainer, LinearLayout searchRouteBox, View searchRouteMap,
      EditText searchView, ImageView srcClear, RelativeLayout srcImg, ImageView srcPin,
      ImageView staticClear, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.dstClear = dstClear;
    this.dstFlag = dstFlag;
    this.dstImg = dstImg;
    this.editDst = editDst;
    this.editSrc = editSrc;
    this.glassView = glassView;
    this.listLocationContainer = listLocationContainer;
    this.listLocationTitle = listLocationTitle;
    this.listSearchContainer = listSearchContainer;
    this.listSearchTitle = listSearchTitle;
    this.listViewLocation = listViewLocation;
    this.listViewSearch = listViewSearch;
    this.locationBoxLayout = locationBoxLayout;
    this.micView = micView;
    this.routeDst = routeDst;
    this.routeSrc = routeSrc;
    this.searchClear = searchClear;
    this.searchEditContainer = searchEditContainer;
    this.searchLocationEdit = searchLocationEdit;
    this.searchLocationEditContainer = searchLocationEditContainer;
    this.searchRouteBox = searchRouteBox;
    this.searchRouteMap = searchRouteMap;
    this.searchView = searchView;
    this.srcClear = srcClear;
    this.srcImg = srcImg;
    this.srcPin = srcPin;
    this.staticClear = staticClear;
    this.tabs = tabs;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers that never set one still get a
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_search and returns its binding. Following LayoutInflater's
    // rules, the hierarchy is added to root only when attachToRoot is true; otherwise root, if
    // given, only supplies layout parameters.
    return (ActivitySearchBinding)ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the hierarchy comes back detached, and the caller must add
    // binding.getRoot() to a parent or set it as content.
    return (ActivitySearchBinding)ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.activity_search, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_search instead of inflating a new one, using the
   * default component.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the activity_search layout id and applies it to the given view.
    return (ActivitySearchBinding)bind(component, view, easy.co.il.easy3.R.layout.activity_search);
  }
}
