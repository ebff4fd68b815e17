/*
 * Wraps an inflated order-table search bar and exposes its date text. inflate produces the tree,
 * and bind resolves the single id before storing it with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;

/**
 * View binding for layout/belrodor_order_table_search_bar: the order-table search bar's date.
 */
public final class OrderTableSearchBarBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView orderTableDateText;

  private OrderTableSearchBarBinding(@NonNull View root, @NonNull TextView orderTableDateText) {
    this.root = root;
    this.orderTableDateText = orderTableDateText;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static OrderTableSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the same kind of object as bind, only after inflating the layout first.
    return bind(inflater.inflate(R.layout.belrodor_order_table_search_bar, parent, attachToParent));
  }

  @NonNull
  public static OrderTableSearchBarBinding bind(@NonNull View rootView) {
    // If the view under order_table_date_text is not a TextView, the cast throws
    // ClassCastException.
    return new OrderTableSearchBarBinding(rootView,
        (TextView) rootView.findViewById(R.id.order_table_date_text));
  }
}
