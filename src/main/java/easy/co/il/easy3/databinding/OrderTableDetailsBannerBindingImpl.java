/*
 * Implements the details banner binding: it fills the date-time and diners texts and the filter
 * indicator's visibility from the layout listener, and routes five clickable views to listener
 * methods. Setters and invalidateAll only set dirty bits and request a rebind. executeBindings
 * takes and clears the bits and asks the listener for two strings and the filter state when any
 * data bit is set. It attaches the click listeners only after invalidateAll.
 * _internalCallbackOnClick turns each source id into one listener call, reading the current
 * listener at click time.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so one object receives the clicks of all five callbacks,
 * told apart by source id.
 */
public class OrderTableDetailsBannerBindingImpl extends OrderTableDetailsBannerBinding implements OnClickListener.Listener {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for views with an id but no expression: triangle at 7 and container at 8. Slot 0 is
     * the root, and slots 1 to 6 come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.triangle, 7);
        sViewsWithIds.put(com.google.android.material.R.id.container, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Source id 5, set on searchAvailableSeatsBtn.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Source id 3, set on orderTableDateTime.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Source id 4, set on orderTableFilters.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Source id 1, set on snippet.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 2, set on orderTableDinersCount.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Collects the root's views into nine slots, with slot 0 being the root.
     */
    public OrderTableDetailsBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderTableDetailsBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to fields in the base constructor's order: 8 container, 5 filterIndicator, 3
        // orderTableDateTime, 2 orderTableDinersCount, 4 orderTableFilters, 6
        // searchAvailableSeatsBtn, 1 snippet, 7 triangle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (easy.co.il.easy3.views.Triangle) bindings[7]
            );
        // Clears the tags used to find the root and the six views that have expressions; triangle
        // and container are left as they are.
        this.filterIndicator.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderTableDateTime.setTag(null);
        this.orderTableDinersCount.setTag(null);
        this.orderTableFilters.setTag(null);
        this.searchAvailableSeatsBtn.setTag(null);
        this.snippet.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback9 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 5);
        mCallback7 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 3);
        mCallback8 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 4);
        mCallback5 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 1);
        mCallback6 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 2);
        // Comes after the callbacks are built, because the first pass attaches them when bit 0x4
        // is set.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x4. That bit lies inside the 0x7 mask that recomputes the texts
     * and visibility, and it is also the bit that attaches the listeners, so one pass refreshes
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, read under the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setOrderTableData((easy.co.il.easy3.features.ordertable.model.OrderTableData) variable);
        }
        else if (2 == variableId) {
            setLayoutListener((easy.co.il.easy3.features.ordertable.IOrderTableBannerListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderTableData(@Nullable easy.co.il.easy3.features.ordertable.model.OrderTableData OrderTableData) {
        this.mOrderTableData = OrderTableData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLayoutListener(@Nullable easy.co.il.easy3.features.ordertable.IOrderTableBannerListener LayoutListener) {
        this.mLayoutListener = LayoutListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Nothing observable is tracked, so field changes never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so bits set by a setter during this pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        easy.co.il.easy3.features.ordertable.model.OrderTableData orderTableData = mOrderTableData;
        java.lang.String layoutListenerGetDisplayDinersOrderTableDataGetContextJavaLangString = null;
        java.lang.String layoutListenerGetDisplayDateTimeOrderTableDataGetContextJavaLangStringVar = null;
        easy.co.il.easy3.features.ordertable.IOrderTableBannerListener layoutListener = mLayoutListener;
        // Defaults used when the listener is null: the filter state stays false, which later
        // becomes GONE.
        boolean layoutListenerIsFilterOnOrderTableData = false;
        int layoutListenerIsFilterOnOrderTableData1 = 0;

        // Any of bits 0x1, 0x2 or 0x4 makes the binding ask the listener again for all three
        // values.
        if ((dirtyFlags & 0x7L) != 0) {



                if (layoutListener != null) {
                    // read layoutListener.getDisplayDiners(orderTableData, getRoot().getContext())
                    layoutListenerGetDisplayDinersOrderTableDataGetContextJavaLangString = layoutListener.getDisplayDiners(orderTableData, getRoot().getContext());
                    // read layoutListener.getDisplayDateTime(orderTableData, getRoot().getContext())
                    layoutListenerGetDisplayDateTimeOrderTableDataGetContextJavaLangStringVar = layoutListener.getDisplayDateTime(orderTableData, getRoot().getContext());
                    // read layoutListener.isFilterOn(orderTableData)
                    layoutListenerIsFilterOnOrderTableData = layoutListener.isFilterOn(orderTableData);
                }
            // Notes the filter branch in the local copy only, as 0x10 for true and 0x8 for false.
            // Visibility then becomes VISIBLE when isFilterOn returns true and GONE otherwise. For
            // example, a null listener leaves the flag false, so the indicator is GONE and both
            // texts are set to null.
            if((dirtyFlags & 0x7L) != 0) {
                if(layoutListenerIsFilterOnOrderTableData) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read layoutListener.isFilterOn(orderTableData) ? View.VISIBLE : View.GONE
                layoutListenerIsFilterOnOrderTableData1 = ((layoutListenerIsFilterOnOrderTableData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility and both texts are written together, so a listener change that turns the
        // filter off also hides the indicator in the same pass.
        if ((dirtyFlags & 0x7L) != 0) {

            this.filterIndicator.setVisibility(layoutListenerIsFilterOnOrderTableData1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTableDateTime, layoutListenerGetDisplayDateTimeOrderTableDataGetContextJavaLangStringVar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTableDinersCount, layoutListenerGetDisplayDinersOrderTableDataGetContextJavaLangString);
        }
        // Only invalidateAll sets 0x4, so the five listeners are attached on the first pass and
        // after a full invalidation, never on a setter alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.orderTableDateTime.setOnClickListener(mCallback7);
            this.orderTableDinersCount.setOnClickListener(mCallback6);
            this.orderTableFilters.setOnClickListener(mCallback8);
            this.searchAvailableSeatsBtn.setOnClickListener(mCallback9);
            this.snippet.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to views as built in the constructor. Ids 1 (snippet) and 2 (diners
        // count) both call onOrderTableDinersClicked, 3 is the date-time, 4 the filters and 5 the
        // search button. Each case reads the listener once and skips the call when it is null, and
        // unknown ids do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // layoutListener != null
                boolean layoutListenerJavaLangObjectNull = false;
                // layoutListener
                easy.co.il.easy3.features.ordertable.IOrderTableBannerListener layoutListener = mLayoutListener;


                layoutListenerJavaLangObjectNull = (layoutListener) != (null);
                if (layoutListenerJavaLangObjectNull) {




                    layoutListener.onOrderTableDinersClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // layoutListener != null
                boolean layoutListenerJavaLangObjectNull = false;
                // layoutListener
                easy.co.il.easy3.features.ordertable.IOrderTableBannerListener layoutListener = mLayoutListener;


                layoutListenerJavaLangObjectNull = (layoutListener) != (null);
                if (layoutListenerJavaLangObjectNull) {




                    layoutListener.onOrderTableDinersClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // layoutListener != null
                boolean layoutListenerJavaLangObjectNull = false;
                // layoutListener
                easy.co.il.easy3.features.ordertable.IOrderTableBannerListener layoutListener = mLayoutListener;


                layoutListenerJavaLangObjectNull = (layoutListener) != (null);
                if (layoutListenerJavaLangObjectNull) {




                    layoutListener.onOrderTableDateTimeClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // layoutListener != null
                boolean layoutListenerJavaLangObjectNull = false;
                // layoutListener
                easy.co.il.easy3.features.ordertable.IOrderTableBannerListener layoutListener = mLayoutListener;


                layoutListenerJavaLangObjectNull = (layoutListener) != (null);
                if (layoutListenerJavaLangObjectNull) {




                    layoutListener.onOrderTableFiltersClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // layoutListener != null
                boolean layoutListenerJavaLangObjectNull = false;
                // layoutListener
                easy.co.il.easy3.features.ordertable.IOrderTableBannerListener layoutListener = mLayoutListener;


                layoutListenerJavaLangObjectNull = (layoutListener) != (null);
                if (layoutListenerJavaLangObjectNull) {




                    layoutListener.onSearchAvailableSeatsClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderTableData
        flag 1 (0x2L): layoutListener
        flag 2 (0x4L): null
        flag 3 (0x8L): layoutListener.isFilterOn(orderTableData) is false
        flag 4 (0x10L): layoutListener.isFilterOn(orderTableData) is true
    flag mapping end*/
}
