/*
 * Binds one business list row. setBizElement and setPresenter store their value, mark a dirty bit
 * and request a rebind; executeBindings later reads both values to fill the label and to show or
 * hide the whole row. The label's text key comes from the bizElement, talrivo, bizaction, textkey
 * chain. The row is VISIBLE only when a non-null presenter returns true from isAd(bizElement), and
 * GONE otherwise. Every read and write of dirtyFlags happens under the object's own lock.
 */
package app.ui.binding;

import easy.co.il.easy3.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.bizlist2.BizRowListener;
import easy.co.il.easy3.features.ordertable.model.ProviderBizActionData;
import easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.R;

public class BizListItemBindingImpl extends BizListItemBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        // time_options_layout gets slot 2 in the bindings array; the container and label occupy
        // slots 0 and 1.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.time_options_layout, 2);
    }
    // dirty bits: 0x1 bizElement, 0x2 presenter, 0x4 invalidateAll
    private long dirtyFlags = -1L;

    public BizListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 3-slot array: the root at 0, the
        // label at 1 and the options container at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private BizListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the markers mapBindings used to find these views, so later tag use on them starts
        // from an empty tag.
        this.labelView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Forces a full first bind even before any variable is set. With both variables null, the
        // label receives a null key and the row is GONE.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone passes both the 0x5 and the 0x7 masks in
            // executeBindings, so both outputs are recomputed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public void setBizElement(@Nullable BizListModel.BizElement bizElement) {
        this.bizElement = bizElement;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) informs registered property callbacks; requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable BizRowListener presenter) {
        // Bit 0x2 alone reaches only the visibility branch, because the text key depends on
        // bizElement alone.
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A setter that runs after this point sets its bit in
        // the field again and gets its own rebind, while this pass works from the copied bits.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxBizElementTalrivoBizactionTextkey = null;
        boolean dataPresenterIsAdBizElementInt0VISIBLEInt1GONE = false;
        int dataPresenterIsAdBizElementInt0VISIBLEInt1GONE1 = 0;
        BizListModel.BizElement bizElement = this.bizElement;
        BizRowListener presenter = this.presenter;

        // Example: after setPresenter alone, dirtyFlags is 0x2. 0x2 & 0x7 is non-zero, so isAd is
        // recomputed, but 0x2 & 0x5 is 0, so the key is neither read nor set.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {

                        // A null at any step of bizElement.talrivo.bizaction leaves the key null,
                        // and setTextKey then receives null.
                        if (bizElement != null) {
                            // read bizElement.talrivo
                            RestProviderSeatsData bizElementTalrivo = bizElement.getTalrivo();

                            if (bizElementTalrivo != null) {
                                // read bizElement.talrivo.bizaction
                                ProviderBizActionData bizElementTalrivoBizaction = bizElementTalrivo.getBizaction();

                                if (bizElementTalrivoBizaction != null) {
                                    // read bizElement.talrivo.bizaction.textkey
                                    androidxDatabindingViewDataBindingSafeUnboxBizElementTalrivoBizactionTextkey = bizElementTalrivoBizaction.getTextkey();
                                }
                            }
                        }
                }

                // isAd receives the current bizElement, so it is asked again when either variable
                // changes; a null presenter leaves the flag false and the row GONE.
                if (presenter != null) {
                    // read presenter.isAd(bizElement)
                    dataPresenterIsAdBizElementInt0VISIBLEInt1GONE = presenter.isAd(bizElement);
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(dataPresenterIsAdBizElementInt0VISIBLEInt1GONE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read presenter.isAd(bizElement) ? View.VISIBLE : View.GONE
                dataPresenterIsAdBizElementInt0VISIBLEInt1GONE1 = ((dataPresenterIsAdBizElementInt0VISIBLEInt1GONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same 0x5 mask as the key lookup, so setTextKey only receives a freshly computed
        // key, never the initial null left by a skipped lookup.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setTextKey(this.labelView, androidxDatabindingViewDataBindingSafeUnboxBizElementTalrivoBizactionTextkey);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.containerLayout.setVisibility(dataPresenterIsAdBizElementInt0VISIBLEInt1GONE1);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException at the cast; an unknown id stores
        // nothing and returns false.
        if (BR.bizElement == variableId) {
            setBizElement((BizListModel.BizElement) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((BizRowListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0 in the constructor), so no
        // field change here triggers a rebind.
        return false;
    }
}
