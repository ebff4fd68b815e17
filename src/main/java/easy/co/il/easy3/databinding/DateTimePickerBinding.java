/*
 * Provides a typed handle for the date_time_picker layout. The layout holds a CalendarView and a
 * custom TimePickerView, each in its own LinearLayout, plus a ViewPager2, two arrow text views and
 * the switchToDateTxt and switchToTimeTxt text views. The constructor stores views that are
 * already located in final fields. The inflate overloads build the tree from the layout, and bind
 * wraps a tree that already exists. Overloads without a component pass DataBindingUtil's default
 * one and end in the Object-typed methods.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.TimePickerView;

public abstract class DateTimePickerBinding extends ViewDataBinding {
  /**
   * All nine view fields are final and non-null, and the constructor sets each of them once.
   */
  @NonNull
  public final CalendarView datePicker;

  @NonNull
  public final LinearLayout datePickerContainer;

  @NonNull
  public final ViewPager2 dateSwitcher;

  @NonNull
  public final TextView endArrow;

  @NonNull
  public final TextView startArrow;

  @NonNull
  public final TextView switchToDateTxt;

  @NonNull
  public final TextView switchToTimeTxt;

  /**
   * This is a project view class rather than a platform widget, so its behaviour is defined
   * outside this binding.
   */
  @NonNull
  public final TimePickerView timePicker;

  @NonNull
  public final LinearLayout timePickerContainer;

  /**
   * Parameters arrive in alphabetical field order. A subclass must pass each view in the matching
   * position: several parameters share the TextView or LinearLayout type, so a swapped pair would
   * still compile.
   */
  protected DateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView datePicker, LinearLayout datePickerContainer, ViewPager2 dateSwitcher,
      TextView endArrow, TextView startArrow, TextView switchToDateTxt, TextView switchToTimeTxt,
      TimePickerView timePicker, LinearLayout timePickerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.datePickerContainer = datePickerContainer;
    this.dateSwitcher = dateSwitcher;
    this.endArrow = endArrow;
    this.startArrow = startArrow;
    this.switchToDateTxt = switchToDateTxt;
    this.switchToTimeTxt = switchToTimeTxt;
    this.timePicker = timePicker;
    this.timePickerContainer = timePickerContainer;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root gives layout parameters only. When it is true, the inflated
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DateTimePickerBinding>inflateInternal(inflater, R.layout.date_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is built detached, and the caller has to attach it.
    return ViewDataBinding.<DateTimePickerBinding>inflateInternal(inflater, R.layout.date_time_picker, null, false, component);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DateTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view. The cast relies on it
    // being this type.
    return (DateTimePickerBinding)bind(component, view, R.layout.date_time_picker);
  }
}
