/*
 * Connects the order-table banner's two clickable views to the layout listener. The constructor
 * creates two click callbacks that report back through _internalCallbackOnClick with source ids 1
 * and 2. executeBindings installs them on the snippet and the search button when the 0x4 flag from
 * invalidateAll is set. A click reads mLayoutListener at that moment, so changing the listener
 * needs no reattachment. setVariable routes id 1 to setBiz and id 2 to setLayoutListener.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener;

public class OrderTableBannerBindingImpl extends OrderTableBannerBinding implements easy.co.il.easy3.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id table, mapBindings finds the two views by their binding tags, placing them in
        // slots 1 and 2 after the root in slot 0. That is why the array size is 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public OrderTableBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrderTableBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to find these two views.
        this.searchAvailableSeatsBtn.setTag(null);
        this.snippet.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 2);
        mCallback15 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit, which is the one executeBindings tests, so a full
                // invalidation reattaches both click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(2, l) acts like setLayoutListener(l) and returns true, while
        // setVariable(3, x) returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setBiz((BizListModel.BizElement) variable);
        }
        else if (2 == variableId) {
            setLayoutListener((IBizListLayoutListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBiz(@Nullable BizListModel.BizElement Biz) {
        this.mBiz = Biz;
    }
    @Override
    public void setLayoutListener(@Nullable IBizListLayoutListener LayoutListener) {
        // Marks flag 0x2, notifies observers of property 2, and schedules a rebind.
        // executeBindings acts only on 0x4, so that rebind leaves the views alone, and clicks
        // still reach the new listener because they read this field when fired.
        this.mLayoutListener = LayoutListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set by a setter during this
            // pass stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener layoutListener = mLayoutListener;

        // Only the 0x4 bit attaches listeners. For example, flags of 0x2 from setLayoutListener
        // fail this test.
        if ((dirtyFlags & 0x4L) != 0) {

            this.searchAvailableSeatsBtn.setOnClickListener(mCallback16);
            this.snippet.setOnClickListener(mCallback15);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // both the snippet (1) and the search button (2) open the order table dialog
        if (sourceId == 1 || sourceId == 2) {
            // localize variables for thread safety
            easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener layoutListener = mLayoutListener;
            // layoutListener != null
            boolean layoutListenerJavaLangObjectNull = false;

            layoutListenerJavaLangObjectNull = (layoutListener) != (null);
            // Any source id other than 1 or 2 is ignored.
            if (layoutListenerJavaLangObjectNull) {

                layoutListener.onOpenOrderTableDialogClicked();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): biz
        flag 1 (0x2L): layoutListener
        flag 2 (0x4L): null
    flag mapping end*/
}
