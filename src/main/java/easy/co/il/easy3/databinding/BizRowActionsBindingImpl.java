/*
 * Binds a business element and a layout listener to three action TextViews and their container,
 * and routes button clicks back to the listener. Each setter stores its value, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits under
 * the lock and writes only the view properties the bits touch. The first pass, driven by the 0x4
 * bit from invalidateAll, also attaches three click callbacks that report button index 0, 1 or 2
 * through _internalCallbackOnClick. Button texts come from the element's action titles, and each
 * button is shown only when the action list is long enough to reach its slot.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

public class BizRowActionsBindingImpl extends BizRowActionsBinding implements easy.co.il.easy3.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no views that are looked up by id
     * alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Each callback is created once per binding and reused on every rebind. The number passed with
     * it (1, 2 or 3) is the sourceId that _internalCallbackOnClick turns into action index 0, 1 or
     * 2.
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;

    public BizRowActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of view slots to collect: slot 0 is the container and slots 1 to 3 are
        // the buttons, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BizRowActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags that located the views during mapping are cleared once the views are held in
        // fields.
        this.action1.setTag(null);
        this.action2.setTag(null);
        this.action3.setTag(null);
        this.actionsLayout.setTag(null);
        setRootTag(root);
        mCallback13 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 2);
        mCallback14 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 3);
        mCallback12 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the click listeners are attached even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x4 bit alone passes the 0x7, 0x5 and 0x4 checks in
                // executeBindings, so every view group is rewritten.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBiz((easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement) variable);
        }
        else if (2 == variableId) {
            setLayoutListener((easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBiz(easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement Biz) {
        this.mBiz = Biz;
        synchronized(this) {
            // Bit 0x1 reruns the button texts and visibility, and also the container visibility,
            // because the listener is asked about this biz.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setLayoutListener(easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener LayoutListener) {
        this.mLayoutListener = LayoutListener;
        synchronized(this) {
            // Bit 0x2 reruns only the container visibility, since the button texts and visibility
            // don't depend on the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside biz appear only when setBiz is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A setter running meanwhile then adds
        // its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement biz = mBiz;
        easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener layoutListener = mLayoutListener;
        java.lang.String bizActionTitle0 = null;
        java.lang.String bizActionTitle1 = null;
        java.lang.String bizActionTitle2 = null;
        java.util.ArrayList<easy.co.il.easy3.screens.bizlist.model.BizListModel.Action> bizActions = null;
        boolean hasActions = false;
        boolean layoutListenerIsActionLayoutVisible = false;
        int actionsLayoutVisibility = 0;
        int bizActionsSize = 0;
        boolean action1Visible = false;
        boolean action2Visible = false;
        boolean action3Visible = false;
        int action1Visibility = 0;
        int action2Visibility = 0;
        int action3Visibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {

                if (biz != null) {
                    bizActionTitle1 = biz.getActionTitle(1);
                    bizActionTitle2 = biz.getActionTitle(2);
                    bizActions = biz.getActions();
                    bizActionTitle0 = biz.getActionTitle(0);
                }

                hasActions = (bizActions) != (null);
                if(hasActions) {
                        // Bits above 0x7 exist only within this pass and record which branch was
                        // taken. 0x10, 0x400 and 0x4000 enable the size checks for buttons three,
                        // one and two, so the list size is read only when the list exists.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }

            if (layoutListener != null) {
                // The listener decides the visibility of the whole container and may receive a
                // null biz. With no listener the flag stays false and the container is GONE.
                layoutListenerIsActionLayoutVisible = layoutListener.isActionLayoutVisible(biz);
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(layoutListenerIsActionLayoutVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            actionsLayoutVisibility = ((layoutListenerIsActionLayoutVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x4410 is exactly the set of bits added when the list is non-null. Example: two actions
        // give size 2, so action1 (size above 0) and action2 (above 1) qualify, while action3
        // (above 2) does not.
        if ((dirtyFlags & 0x4410L) != 0) {
            if (bizActions != null) {
                bizActionsSize = bizActions.size();
            }
            action2Visible = ((dirtyFlags & 0x4000L) != 0) && (bizActionsSize) > (1);
            action3Visible = ((dirtyFlags & 0x10L) != 0) && (bizActionsSize) > (2);
            action1Visible = ((dirtyFlags & 0x400L) != 0) && (bizActionsSize) > (0);
        }
        if((dirtyFlags & 0x5L) != 0) {
            // without an action list no action button is shown
            if (!hasActions) {
                action3Visible = false;
                action1Visible = false;
                action2Visible = false;
            }
            if(action3Visible) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if(action1Visible) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            if(action2Visible) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

            // GONE rather than INVISIBLE, so a hidden button takes up no space in the container.
            action3Visibility = ((action3Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            action1Visibility = ((action1Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            action2Visibility = ((action2Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Titles are written even for hidden buttons; with a null biz all three are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action1, bizActionTitle0);
            this.action1.setVisibility(action1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action2, bizActionTitle1);
            this.action2.setVisibility(action2Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action3, bizActionTitle2);
            this.action3.setVisibility(action3Visibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.actionsLayout.setVisibility(actionsLayoutVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a pass carrying the initial-bind bit, since the
            // callback objects never change.
            this.action1.setOnClickListener(mCallback12);
            this.action2.setOnClickListener(mCallback13);
            this.action3.setOnClickListener(mCallback14);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener layoutListener = mLayoutListener;
        easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement biz = mBiz;

        if (!(sourceId == 1)) {
            if (!(sourceId == 2)) {
                if ((sourceId == 3)) {
                    if (layoutListener != null) {
                            layoutListener.actionClick(biz, 2);
                    }
                }
            }
            else {
                if (layoutListener != null) {
                        layoutListener.actionClick(biz, 1);
                }
            }
        }
        else {
            if (layoutListener != null) {
                    layoutListener.actionClick(biz, 0);
            }
        }
    }
    // 0x1L: biz, 0x2L: layoutListener, 0x4L: initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
