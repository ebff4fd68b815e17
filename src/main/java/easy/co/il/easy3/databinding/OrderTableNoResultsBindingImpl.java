/*
 * Concrete binding for the no-results layout. It locates the views, registers the included banner
 * as a child binding, and forwards the order table data and banner listener to that child. Each
 * setter sets a dirty bit and requests a rebind. executeBindings then takes a snapshot of the
 * bits, pushes only the changed variables into the banner, and runs the banner's own bindings.
 * Dirty state lives in mDirtyFlags and is guarded by this object's lock. Invalidation and pending
 * checks also extend into the child binding.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.features.ordertable.IOrderTableBannerListener;
import easy.co.il.easy3.features.ordertable.model.OrderTableData;
import easy.co.il.easy3.views.Bubble;

public class OrderTableNoResultsBindingImpl extends OrderTableNoResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in total; slot 0, the root, includes order_table_details_banner, and
        // that banner's binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"order_table_details_banner"},
            new int[] {1},
            new int[] {R.layout.order_table_details_banner});
        sViewsWithIds = new SparseIntArray();
        // The remaining IDs map to slots 2 to 5, which the constructor casts to the typed fields,
        // so these numbers must match the indices used there.
        sViewsWithIds.put(R.id.noResultsTextLayout, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.snippet, 4);
        sViewsWithIds.put(R.id.extra_actions_place_holder, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public OrderTableNoResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrderTableNoResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the banner binding be observed as local field 0, which is
        // the case onFieldChange handles.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (LottieAnimationView) bindings[3]
            , (LinearLayout) bindings[2]
            , (OrderTableDetailsBannerBinding) bindings[1]
            , (Bubble) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the banner as a child binding so its changes are reported back through
        // onFieldChange.
        setContainedBinding(this.orderTableBanner);
        setRootTag(root);
        // Sets the catch-all bit so the first bind pushes both variables into the banner.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit, and executeBindings treats it as dirty for both the
                // listener and the data.
                mDirtyFlags = 0x8L;
        }
        orderTableBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included banner also counts as pending here.
        if (orderTableBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: orderTableData, 2: layoutListener
        if (3 == variableId) {
            setOrderTableData((OrderTableData) variable);
        }
        else if (2 == variableId) {
            setLayoutListener((IOrderTableBannerListener) variable);
        }
        else {
            // Unknown ids return false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderTableData(@Nullable OrderTableData OrderTableData) {
        this.mOrderTableData = OrderTableData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are told about property id 3 right away, but the banner receives the value
        // only when executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLayoutListener(@Nullable IOrderTableBannerListener LayoutListener) {
        this.mLayoutListener = LayoutListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included banner the same lifecycle owner, so its observations follow the same
        // lifecycle as this binding's.
        orderTableBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderTableBanner((OrderTableDetailsBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderTableBanner(OrderTableDetailsBannerBinding OrderTableBanner, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting bit 0x1 and returning true asks the framework to rebind; no variable
                    // is re-sent, but the banner is still executed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        OrderTableData orderTableData = mOrderTableData;
        IOrderTableBannerListener layoutListener = mLayoutListener;
        // 0xc is the listener bit (0x4) plus the catch-all (0x8). For example, after only
        // setOrderTableData, dirtyFlags is 0x2: 0x2 & 0xc is 0, so the listener is not re-sent,
        // while 0x2 & 0xa is 0x2, so the data is pushed below.
        if ((dirtyFlags & 0xcL) != 0) {

            this.orderTableBanner.setLayoutListener(layoutListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.orderTableBanner.setOrderTableData(orderTableData);
        }
        // This runs even when only bit 0x1 was set, so the banner's own pending bindings are
        // flushed in the same pass.
        executeBindingsOn(orderTableBanner);
    }
    /**
     * Starts as all ones, but the constructor's call to invalidateAll replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderTableBanner
        flag 1 (0x2L): orderTableData
        flag 2 (0x4L): layoutListener
        flag 3 (0x8L): null
    flag mapping end*/
}
