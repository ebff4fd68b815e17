/*
 * Binds one order-table row to an OrderTableData value and an OrderTableActions presenter. Setting
 * either variable marks a dirty bit and requests a rebind; executeBindings then asks the presenter
 * for date and price text and writes them to their views. Five click listeners, each built with
 * its own source id, funnel into handleClick, which calls the presenter: card, root layout and
 * price clicks reach onOrderClicked, the date view reaches onDateClicked and the count view
 * onCountClicked. Views come from a 7-slot mapBindings array with the card in slot 0.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import easy.co.il.easy3.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import ordertable.OrderTableActions;
import easy.co.il.easy3.generated.callback.BindingClickListener;
import easy.co.il.easy3.features.ordertable.model.OrderTableData;
import easy.co.il.easy3.R;

public class OrderTableRowBinding extends OrderTableItemBinding implements BindingClickListener.BindingClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only title_view3 and container2 are located by id, in slots 5 and 6; mapBindings fills the
     * other slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Replaced by 4 in the constructor's invalidateAll; the setters then OR in their own bits.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.title_view3, 5);
        sViewsWithIds.put(R.id.container2, 6);
    }
    
    public OrderTableRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private OrderTableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the card, is the root view given to mapBindings; the ConstraintLayout in slot 1
        // is kept here instead of being passed up.
        super(bindingComponent, root, 0, (TextView)bindings[5], (LinearLayout)bindings[6], (CardView)bindings[0], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[4]);
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[1];
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        this.priceView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Source ids 1 to 5 tell handleClick which view was clicked.
        this.mCallback5 = new BindingClickListener(this, 5);
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback4 = new BindingClickListener(this, 4);
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public final void handleClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            OrderTableActions actions = this.presenter;
                            if (actions != null)
                                actions.onCountClicked();
                        }
                    } else {
                        OrderTableActions actions = this.presenter;
                        if (actions != null)
                            actions.onDateClicked();
                    }
                } else {
                    OrderTableActions actions = this.presenter;
                    if (actions != null)
                        actions.onOrderClicked();
                }
            } else {
                OrderTableActions actions = this.presenter;
                if (actions != null)
                    actions.onOrderClicked();
            }
        } else {
            OrderTableActions actions = this.presenter;
            if (actions != null)
                actions.onOrderClicked();
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OrderTableData data = this.orderData;
        OrderTableActions actions = this.presenter;
        // bit 0: order data, bit 1: presenter, bit 2: full invalidation
        long dataOrPresenterChanged = 7L & dirtyFlags;
        String dateText;
        String priceText;
        // Text is requested only when a watched bit is set and a presenter exists; with a null
        // presenter the views below receive null text.
        if (dataOrPresenterChanged != 0L && actions != null) {
            // Both calls receive the root view's context along with the data, which may be null.
            dateText = actions.getDateText(data, getRoot().getContext());
            priceText = actions.getPriceText(data, getRoot().getContext());
        } else {
            dateText = null;
            priceText = null;
        }
        // Listeners are attached only on a full invalidation; since they read the presenter when
        // clicked, a presenter change needs no re-attach.
        if ((dirtyFlags & 4L) != 0L) {
            this.cardView.setOnClickListener(this.mCallback1);
            this.rootLayout.setOnClickListener(this.mCallback2);
            this.dateView.setOnClickListener(this.mCallback4);
            this.priceView.setOnClickListener(this.mCallback3);
            this.countView.setOnClickListener(this.mCallback5);
        }
        // Worked case: calling setOrderData and then setPresenter before the next pass leaves bits
        // 0 and 1 set, value 3, and one pass fetches and writes both texts.
        if (dataOrPresenterChanged != 0L) {
            TextBindingAdapter.setText(this.dateView, dateText);
            TextBindingAdapter.setText(this.priceView, priceText);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        } 
    }
    
    @Override
    public void setOrderData(OrderTableData orderData) {
        // The field is written before the flag, so the pass this triggers sees the new value.
        this.orderData = orderData;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        } 
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    public void setPresenter(OrderTableActions presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        } 
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        } 
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the BR ids for orderData and presenter; a value of the wrong type throws
        // ClassCastException, and any other id returns false without any change.
        boolean variableSet = true;
        if (BR.orderData == variableId) {
            setOrderData((OrderTableData) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((OrderTableActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
