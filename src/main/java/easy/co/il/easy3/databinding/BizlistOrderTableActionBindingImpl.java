/*
 * Binds a business element and a layout listener onto the order-table action row. The button shows
 * the element's talrivo.bizaction text key, and the listener decides whether the actions layout is
 * shown. Setters store the value, set a dirty bit and request a rebind. executeBindings later
 * snapshots and clears the bits under the instance lock, then updates only the views whose inputs
 * changed. Bit 0x1 marks biz, 0x2 the listener and 0x4 a full invalidation.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener;

public class BizlistOrderTableActionBindingImpl extends BizlistOrderTableActionBinding {

    /**
     * sIncludes's entries should be arrays: Index, Layouts, IncludeIds.
     * The first index in the array is the index to the item in the binding.
     * The second is the nested Layouts, and may be null.
     * The third is the nested IncludeIds, and may be null.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only timeOptionsLayout is found by id, at slot 2 of the three-slot bindings array; slots
        // 0 and 1 hold the root layout and the button.
        sViewsWithIds.put(R.id.time_options_layout, 2);
    }

    public BizlistOrderTableActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BizlistOrderTableActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root layout and the button have their tags cleared once captured, while
        // timeOptionsLayout, found by id, keeps its tag.
        this.actionBtn.setTag(null);
        this.actionsLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to 0x4, so the first pass sets both the text and the visibility
        // even though no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x4, which every
                // mask in executeBindings includes.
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

    public void setBiz(@Nullable easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement Biz) {
        this.mBiz = Biz;
        synchronized(this) {
            // OR-ing keeps bits set by the other setter until the next executeBindings clears
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setLayoutListener(@Nullable easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener LayoutListener) {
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
            // Reading and clearing inside the lock means a setter running during this pass marks
            // its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BizListModel.BizElement biz = mBiz;
        java.lang.String bizBizactionTextkey = null;
        boolean ifeLayoutOrderTableLayoutVisibleBizInt0 = false;
        IBizListLayoutListener layoutListener = mLayoutListener;
        int ifeLayoutOrderTableLayoutVisibleBizInt0Int8Int4 = 0;
        easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData bizTalrivo = null;
        easy.co.il.easy3.features.ordertable.model.ProviderBizActionData bizTalrivoBizaction = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // The text is recomputed only under mask 0x5, that is, for a biz change or a full
                // invalidation. For example, a lone setLayoutListener leaves flags at 0x2, so 0x2
                // & 0x5 is 0 and the button text is left as it was.
                if ((dirtyFlags & 0x5L) != 0) {

                        // A null biz, talrivo or bizaction leaves the text null, which clears the
                        // button text.
                        if (biz != null) {
                            // read biz.talrivo
                            bizTalrivo = biz.getTalrivo();
                        }
                        if (bizTalrivo != null) {
                            // read biz.talrivo.bizaction
                            bizTalrivoBizaction = bizTalrivo.getBizaction();
                        }
                        if (bizTalrivoBizaction != null) {
                            // read biz.talrivo.bizaction.textkey
                            bizBizactionTextkey = bizTalrivoBizaction.getTextkey();
                        }
                }
                // Visibility is re-evaluated on any change because it depends on both biz and the
                // listener. With no listener the boolean stays false.
                if (layoutListener != null) {
                    // read layoutListener.isOrderTableLayoutVisible(biz)
                    ifeLayoutOrderTableLayoutVisibleBizInt0 = layoutListener.isOrderTableLayoutVisible(biz);
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (ifeLayoutOrderTableLayoutVisibleBizInt0) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // read layoutListener.isOrderTableLayoutVisible(biz) ? 0 : 8
                ifeLayoutOrderTableLayoutVisibleBizInt0Int8Int4 = ((ifeLayoutOrderTableLayoutVisibleBizInt0) ? (0) : (8));
        }
        // Uses the same mask as the text computation, so the null default for the text is written
        // only when biz changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionBtn, bizBizactionTextkey);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.actionsLayout.setVisibility(ifeLayoutOrderTableLayoutVisibleBizInt0Int8Int4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): biz
        flag 1 (0x2L): layoutListener
        flag 2 (0x4L): null
        flag 3 (0x8L): layoutListener.isOrderTableLayoutVisible(biz) ? 0 : 8
        flag 4 (0x10L): layoutListener.isOrderTableLayoutVisible(biz) ? 0 : 8
    flag mapping end*/
}
