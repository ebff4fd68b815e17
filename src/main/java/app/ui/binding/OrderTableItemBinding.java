/*
 * Abstract binding for an order card: six views held in final fields plus two binding variables,
 * presenter and orderData, whose setters a subclass implements. The getters return the protected
 * fields as they stand, so each is null until its setter has run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ordertable.OrderTableActions;
import easy.co.il.easy3.features.ordertable.model.OrderTableData;

public abstract class OrderTableItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView countView;

    protected OrderTableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView, LinearLayout contentLayout, CardView cardView
            , TextView dateView, TextView priceView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.dateView = dateView;
        this.priceView = priceView;
        this.countView = countView;
    }

    /**
     * Protected so subclass setters can assign them directly; nothing here synchronizes access to
     * them.
     */
    protected OrderTableActions presenter;
    protected OrderTableData orderData;

    @Nullable
    public OrderTableActions getPresenter() {
        return presenter;
    }

    @Nullable
    public OrderTableData getOrderData() {
        return orderData;
    }

    /**
     * Abstract: what a stored value does to the views is left to the subclass.
     */
    public abstract void setPresenter(@Nullable OrderTableActions presenter);
    public abstract void setOrderData(@Nullable OrderTableData orderData);

}
