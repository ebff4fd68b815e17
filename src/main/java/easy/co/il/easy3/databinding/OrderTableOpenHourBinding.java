/*
 * Binding for the open-hour row layout; it exposes the row's day and hours TextViews as final
 * fields and has no bindable variables. The inflate overloads create the row from
 * R.layout.order_table_open_hour. The bind overloads wrap a view already inflated from that
 * layout, using the default component unless one is passed.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class OrderTableOpenHourBinding extends ViewDataBinding {
  @NonNull
  public final TextView openHourDay;

  @NonNull
  public final TextView openHours;

  protected OrderTableOpenHourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView openHourDay, TextView openHours) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openHourDay = openHourDay;
    this.openHours = openHours;
  }

  @NonNull
  public static OrderTableOpenHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTableOpenHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<OrderTableOpenHourBinding>inflateInternal(inflater, R.layout.order_table_open_hour, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTableOpenHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTableOpenHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the row is returned detached, and its layout_* attributes are not resolved
    // against a parent.
    return ViewDataBinding.<OrderTableOpenHourBinding>inflateInternal(inflater, R.layout.order_table_open_hour, null, false, component);
  }

  public static OrderTableOpenHourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderTableOpenHourBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from order_table_open_hour.
    return (OrderTableOpenHourBinding)bind(component, view, R.layout.order_table_open_hour);
  }
}
