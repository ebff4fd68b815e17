/*
 * Declares the view fields and two bindable variables of the order_table_details_banner layout,
 * along with static factories that inflate or bind that layout. The constructor stores each view
 * once. The variable setters are abstract, so a subclass decides how a new value reaches the
 * views, while the getters here only return the stored fields. The factories that take no
 * component pass the library's default component to their deprecated overloads.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class OrderTableDetailsBannerBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected easy.co.il.easy3.features.ordertable.model.OrderTableData mOrderTableData;
    /**
     * Written by the subclass setter; it supplies the display strings, the filter check and the
     * click handlers for this layout.
     */
    @Bindable
    protected easy.co.il.easy3.features.ordertable.IOrderTableBannerListener mLayoutListener;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final View filterIndicator;
    @NonNull
    public final android.widget.TextView orderTableDateTime;
    @NonNull
    public final android.widget.TextView orderTableDinersCount;
    @NonNull
    public final android.widget.TextView orderTableFilters;
    @NonNull
    public final android.widget.TextView searchAvailableSeatsBtn;
    @NonNull
    public final android.widget.LinearLayout snippet;
    @NonNull
    public final easy.co.il.easy3.views.Triangle triangle;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * are stored as final fields exactly as given, so they must match the layout.
     */
    protected OrderTableDetailsBannerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , View filterIndicator
        , android.widget.TextView orderTableDateTime
        , android.widget.TextView orderTableDinersCount
        , android.widget.TextView orderTableFilters
        , android.widget.TextView searchAvailableSeatsBtn
        , android.widget.LinearLayout snippet
        , easy.co.il.easy3.views.Triangle triangle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.filterIndicator = filterIndicator;
        this.orderTableDateTime = orderTableDateTime;
        this.orderTableDinersCount = orderTableDinersCount;
        this.orderTableFilters = orderTableFilters;
        this.searchAvailableSeatsBtn = searchAvailableSeatsBtn;
        this.snippet = snippet;
        this.triangle = triangle;
    }
    /**
     * Implementations must store the value in mOrderTableData and schedule a rebind; null is
     * allowed.
     */
    public abstract void setOrderTableData(@Nullable easy.co.il.easy3.features.ordertable.model.OrderTableData OrderTableData);
    /**
     * Returns the last value given to the setter, or null before any set.
     */
    @Nullable
    public easy.co.il.easy3.features.ordertable.model.OrderTableData getOrderTableData() {
        return mOrderTableData;
    }
    public abstract void setLayoutListener(@Nullable easy.co.il.easy3.features.ordertable.IOrderTableBannerListener LayoutListener);
    @Nullable
    public easy.co.il.easy3.features.ordertable.IOrderTableBannerListener getLayoutListener() {
        return mLayoutListener;
    }
    /**
     * Inflates the layout under root, adding the view to root only when attachToRoot is true.
     */
    @NonNull
    public static OrderTableDetailsBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrderTableDetailsBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding made for its root view,
        // typed by the generic argument.
        return ViewDataBinding.<OrderTableDetailsBannerBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.order_table_details_banner, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static OrderTableDetailsBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrderTableDetailsBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OrderTableDetailsBannerBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.order_table_details_banner, null, false, component);
    }
    /**
     * For a view already inflated from order_table_details_banner, using the default component.
     */
    public static OrderTableDetailsBannerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderTableDetailsBannerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for the view, and the result is
        // cast to this type.
        return (OrderTableDetailsBannerBinding)bind(component, view, easy.co.il.easy3.R.layout.order_table_details_banner);
    }
}
