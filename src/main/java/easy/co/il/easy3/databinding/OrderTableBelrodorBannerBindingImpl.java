/*
 * Connects one inflated banner layout to two variables, an OrderTableData and an
 * IOrderTableBannerListener, and keeps its views in step with them. Setters and invalidateAll only
 * record dirty bits under a lock and request a rebind. executeBindings later takes and clears
 * those bits, asks the listener for both display strings and, only after invalidateAll, attaches
 * the click callbacks. Each callback carries a source id, and _internalCallbackOnClick maps that
 * id to a listener method. The listener is read at click time, so it can be set or replaced after
 * the views are bound.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.generated.callback.OnClickListener;

/**
 * Binds the belrodor banner layout: sets the date-time and diners texts from the layout listener,
 * and sends clicks on three views back to that listener by callback id.
 */
public class OrderTableBelrodorBannerBindingImpl extends OrderTableBelrodorBannerBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, each with its slot in the bindings
     * array; slot 0 is the root and the other slots come from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.snippet, 4);
        sViewsWithIds.put(com.google.android.material.R.id.container, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Source id 2, set on orderTableDateTime; the field number and the source id differ, so match
     * them through the constructor, not by name.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 3, set on search.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 1, set on orderTableDinersCount.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Walks the root's view tree into a six-slot array: the root at 0, snippet at 4, container at
     * 5, and the three TextViews in slots 1 to 3. The array is then handed to the private
     * constructor.
     */
    public OrderTableBelrodorBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type for the base class, so a layout whose views change type
     * fails here with a ClassCastException.
     */
    private OrderTableBelrodorBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to place these views, leaving them null from here
        // on.
        this.mboundView0.setTag(null);
        this.orderTableDateTime.setTag(null);
        this.orderTableDinersCount.setTag(null);
        this.search.setTag(null);
        // Records this binding on the root view so the data binding library can find it from that
        // view.
        setRootTag(root);
        // listeners
        mCallback3 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 2);
        mCallback4 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 3);
        mCallback2 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 1);
        // Must come after the callbacks are built: it sets bit 0x4, and the first executeBindings
        // uses that bit to attach them.
        invalidateAll();
    }

    /**
     * Replaces every bit with 0x4 rather than adding it. This still forces a full pass, because
     * 0x4 lies inside the 0x7 mask for the texts and is also the bit that attaches the click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    /**
     * True while any dirty bit is set, read under the same lock the setters and executeBindings
     * use. The field starts at all ones, but the constructor's invalidateAll narrows it to 0x4.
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
        // 3 and 2 are the generated ids for orderTableData and layoutListener. Any other id
        // returns false so callers know this layout has no such variable, and a value of the wrong
        // type throws a ClassCastException at the cast.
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
        // The field is written before the bit is set under the lock, so a pass that sees bit 0x1
        // also sees the new value.
        this.mOrderTableData = OrderTableData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLayoutListener(@Nullable easy.co.il.easy3.features.ordertable.IOrderTableBannerListener LayoutListener) {
        // Only bit 0x2 is marked and the click callbacks are not reattached, because they read
        // mLayoutListener when a click arrives.
        this.mLayoutListener = LayoutListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count is 0), so a field change never
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        easy.co.il.easy3.features.ordertable.model.OrderTableData orderTableData = mOrderTableData;
        java.lang.String layoutListenerGetDisplayDateTimeOrderTableDataGetContextJavaLangStringVar = null;
        easy.co.il.easy3.features.ordertable.IOrderTableBannerListener layoutListener = mLayoutListener;
        java.lang.String layoutListenerGetDisplayDinersOrderTableDataGetContextJavaLangString = null;

        // Any of bits 0x1, 0x2 or 0x4 recomputes both strings; with a null listener both stay null
        // and the two TextViews are given null text. For example, setOrderTableData alone leaves
        // dirtyFlags at 0x1, which passes this test but not the 0x4 test below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (layoutListener != null) {
                    // read layoutListener.getDisplayDateTime(orderTableData, getRoot().getContext())
                    layoutListenerGetDisplayDateTimeOrderTableDataGetContextJavaLangStringVar = layoutListener.getDisplayDateTime(orderTableData, getRoot().getContext());
                    // read layoutListener.getDisplayDiners(orderTableData, getRoot().getContext())
                    layoutListenerGetDisplayDinersOrderTableDataGetContextJavaLangString = layoutListener.getDisplayDiners(orderTableData, getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTableDateTime, layoutListenerGetDisplayDateTimeOrderTableDataGetContextJavaLangStringVar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTableDinersCount, layoutListenerGetDisplayDinersOrderTableDataGetContextJavaLangString);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on the first pass and after
        // any later invalidateAll, never on a plain setter change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.orderTableDateTime.setOnClickListener(mCallback3);
            this.orderTableDinersCount.setOnClickListener(mCallback2);
            this.search.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids come from the constructor: 1 for the diners count, 2 for the date-time, 3 for
        // search; any other id does nothing. Because the listener is read once into a local, the
        // null check and the call use the same object.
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




                    layoutListener.onOrderTableDateTimeClicked();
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
    flag mapping end*/
}
