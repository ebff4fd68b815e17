/*
 * Fills the biz_row_event views from a business element and a layout listener, and sends the card
 * and "more events" clicks back to the listener. Each setter ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, derives
 * texts, visibilities and padding, and writes only to the views whose inputs are covered by the
 * bits set. In each pass the element and the listener are handed to the included bindings first,
 * and those bindings are executed afterwards, so they see the new values in the same pass. Clicks
 * come in through two numbered callbacks and are routed by _internalCallbackOnClick.
 */
package easy.co.il.easy3.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CardViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import easy.co.il.easy3.R;
import easy.co.il.easy3.generated.callback.OnClickListener;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener;
import easy.co.il.easy3.views.Bubble;

@SuppressWarnings("unchecked")
public class BizRowEventBindingImpl extends BizRowEventBinding implements OnClickListener.Listener {

    /**
     * Describes the included layouts across 17 slots. The root (slot 0) includes biz_row_actions,
     * bound at slot 15, and view 5 includes biz_row, bound at slot 14.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"biz_row_actions"},
            new int[] {15},
            new int[] {R.layout.biz_row_actions});
        sIncludes.setIncludes(5, 
            new String[] {"biz_row"},
            new int[] {14},
            new int[] {R.layout.biz_row});
        // divider has an id but no expression, so it is mapped to slot 16 only so that it can be
        // passed to the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView5;
    /**
     * Listener with source id 2, attached to separatorFooterText; the id picks the load-more
     * branch in _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback11;
    /**
     * Listener with source id 1, attached to cardView; the id picks the row-click branch.
     */
    @NonNull
    private final View.OnClickListener mCallback10;

    /**
     * mapBindings finds every tagged, id-bearing and included view and places each one in its slot
     * of a 17-element array.
     */
    public BizRowEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BizRowEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 observes bizRowLayout and slot 1 observes bizRowActions, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (Bubble) bindings[3]
            , (BizRowActionsBinding) bindings[15]
            , (RelativeLayout) bindings[0]
            , (BizRowBinding) bindings[14]
            , (CardView) bindings[4]
            , (TextView) bindings[8]
            , (View) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            );
        // Clears the placeholder tags that were used to locate each view while mapping.
        this.bizListAd.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.bizRowActions);
        this.bizRowEventLayout.setTag(null);
        setContainedBinding(this.bizRowLayout);
        this.cardView.setTag(null);
        this.dayOfWeek.setTag(null);
        // View 5 hosts the included biz_row. It has no public field but is kept here so that its
        // tag can be cleared.
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.month.setTag(null);
        this.monthDay.setTag(null);
        this.place.setTag(null);
        this.price.setTag(null);
        this.separatorFooter.setTag(null);
        this.separatorFooterText.setTag(null);
        this.separatorHeader.setTag(null);
        this.separatorHeaderText.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 1);
        // Sets the initial-pass flag, so the first executeBindings writes every view and attaches
        // both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        bizRowLayout.invalidateAll();
        bizRowActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bizRowLayout.hasPendingBindings()) {
            return true;
        }
        if (bizRowActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Bit 0x4 falls inside masks 0x14 and 0x1c. A new element therefore refreshes the texts, the
     * visibilities and the separators, but does not re-hand the listener to bizRowActions.
     */
    public void setBiz(@Nullable BizListModel.BizElement Biz) {
        this.mBiz = Biz;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls inside 0x18 and 0x1c but not 0x14. A new listener therefore recomputes the
     * padding and the separators and passes the listener to bizRowActions, while the row texts
     * stay untouched.
     */
    public void setLayoutListener(@Nullable IBizListLayoutListener LayoutListener) {
        this.mLayoutListener = LayoutListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bizRowLayout.setLifecycleOwner(lifecycleOwner);
        bizRowActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBizRowLayout((BizRowBinding) object, fieldId);
            case 1 :
                return onChangeBizRowActions((BizRowActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBizRowLayout(BizRowBinding BizRowLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBizRowActions(BizRowActionsBinding BizRowActions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter called during this pass sets
        // fresh bits for the next pass. The choice bits ORed in below go only into the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BizListModel.Bannerpromo bizBannerpromo = null;
        java.lang.String bizBannerpromoAdtitle = null;
        java.lang.String bizPlace = null;
        java.lang.String bizPrice = null;
        BizListModel.Moreevents bizMoreevents = null;
        java.lang.String bizMoreeventsText = null;
        java.lang.String bizMonth = null;
        java.lang.String bizDayofweek = null;
        java.lang.String bizTime = null;
        java.lang.String bizDay = null;
        java.lang.String bizDateseparatortxt = null;
        java.lang.String bizPlacePrefixString = null;
        java.lang.String bizPricePrefixString = null;
        boolean bizPlaceEmpty = false;
        boolean bizPriceEmpty = false;
        boolean bizTimeEmpty = false;
        int placeVisibility = 0;
        int priceVisibility = 0;
        int timeVisibility = 0;
        int contentPaddingBottom = 0;
        boolean separatorFooterVisible = false;
        boolean separatorHeaderVisible = false;
        boolean separatorFooterNotVisible = false;
        boolean separatorHeaderNotVisible = false;
        boolean bizMoreeventsLinkEmpty = false;
        boolean bizDateseparatortxtEmpty = false;
        boolean separatorFooterHidden = false;
        boolean separatorHeaderHidden = false;
        int separatorFooterVisibility = 0;
        int separatorHeaderVisibility = 0;

        // Fields are read once into locals, so that one pass uses a consistent pair of values.
        BizListModel.BizElement biz = mBiz;
        IBizListLayoutListener layoutListener = mLayoutListener;

        // 0x1c covers an element change, a listener change or the initial pass; 0x14 covers only
        // an element change or the initial pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            if ((dirtyFlags & 0x14L) != 0) {

                // With a null element every string stays null, and all the derived checks below
                // treat it as empty.
                if (biz != null) {
                    bizBannerpromo = biz.getBannerpromo();
                    bizPlace = biz.getPlace();
                    bizMoreevents = biz.getMoreevents();
                    bizPrice = biz.getPrice();
                    bizMonth = biz.getMonth();
                    bizDayofweek = biz.getDayofweek();
                    bizTime = biz.getTime();
                    bizDay = biz.getDay();
                    bizDateseparatortxt = biz.getDateseparatortxt();
                }

                if (bizBannerpromo != null) {
                    bizBannerpromoAdtitle = bizBannerpromo.getAdtitle();
                }
                // isEmpty is true for both null and "". For example, a place of "" gives
                // placeVisibility GONE, while "Main St" gives VISIBLE and text formatted through
                // bullet_prefix. The prefixed text is built even when the value is empty, but the
                // view is hidden in that case.
                bizPlaceEmpty = TextUtils.isEmpty(bizPlace);
                bizPlacePrefixString = place.getResources().getString(R.string.bullet_prefix, bizPlace);
                bizPricePrefixString = price.getResources().getString(R.string.bullet_prefix, bizPrice);
                bizPriceEmpty = TextUtils.isEmpty(bizPrice);
                bizTimeEmpty = TextUtils.isEmpty(bizTime);

                // Records which branch was taken in the local flags. This inner test repeats the
                // outer one, so here it always holds.
                if ((dirtyFlags & 0x14L) != 0) {
                    if((bizPlaceEmpty)) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if((bizPriceEmpty)) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if((bizTimeEmpty)) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                if (bizMoreevents != null) {
                    bizMoreeventsText = bizMoreevents.getText();
                }
                placeVisibility = ((bizPlaceEmpty) ? (View.GONE) : (View.VISIBLE));
                priceVisibility = ((bizPriceEmpty) ? (View.GONE) : (View.VISIBLE));
                timeVisibility = ((bizTimeEmpty) ? (View.GONE) : (View.VISIBLE));
            }

            // Without a listener, the padding stays 0 and both separators are treated as not
            // visible.
            if (layoutListener != null) {
                contentPaddingBottom = layoutListener.getContentPaddingBottom(biz);
                separatorFooterVisible = layoutListener.isSeparatorFooterVisible();
                separatorHeaderVisible = layoutListener.isSeparatorHeaderVisible();
            }

            separatorFooterNotVisible = !(separatorFooterVisible);
            separatorHeaderNotVisible = !(separatorHeaderVisible);

            // Bit 0x80 (footer visible) and bit 0x800 (header visible) gate the extra element
            // reads below.
            if ((dirtyFlags & 0x1cL) != 0) {
                if((separatorFooterNotVisible)) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if((separatorHeaderNotVisible)) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // When only the listener changed, the 0x14 block was skipped, so moreevents is read from
        // the element again here. The link is checked only when the listener wants the footer.
        if ((dirtyFlags & 0x80L) != 0) {

                if (biz != null) {
                    bizMoreevents = biz.getMoreevents();
                }

                bizMoreeventsLinkEmpty = TextUtils.isEmpty(bizMoreevents != null ? bizMoreevents.getLink() : null);
        }
        // For the same reason, the date separator text is read again here when the header may be
        // shown.
        if ((dirtyFlags & 0x800L) != 0) {

                if (biz != null) {
                    bizDateseparatortxt = biz.getDateseparatortxt();
                }

                bizDateseparatortxtEmpty = TextUtils.isEmpty(bizDateseparatortxt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The footer shows only if the listener allows it and the link is non-empty; the
            // header shows only if the listener allows it and the date text is non-empty. For
            // example, visible with link "" gives GONE, and visible with a real link gives
            // VISIBLE. When the listener says not visible, the ternary returns true without
            // looking at the link flag, which was left false.
            separatorFooterHidden = ((separatorFooterNotVisible) ? (true) : (bizMoreeventsLinkEmpty));
            separatorHeaderHidden = ((separatorHeaderNotVisible) ? (true) : (bizDateseparatortxtEmpty));

            if ((dirtyFlags & 0x1cL) != 0) {
                if((separatorFooterHidden)) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if((separatorHeaderHidden)) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

            separatorHeaderVisibility = ((separatorHeaderHidden) ? (View.GONE) : (View.VISIBLE));
            separatorFooterVisibility = ((separatorFooterHidden) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // bizListAd shows the banner's ad title, or null when the element has no banner.
            this.bizListAd.setText(bizBannerpromoAdtitle);
            // The nested bindings get the element here and are executed at the end of this pass.
            this.bizRowActions.setBiz(biz);
            this.bizRowLayout.setBiz(biz);
            TextViewBindingAdapter.setText(this.dayOfWeek, bizDayofweek);
            TextViewBindingAdapter.setText(this.month, bizMonth);
            TextViewBindingAdapter.setText(this.monthDay, bizDay);
            TextViewBindingAdapter.setText(this.place, bizPlacePrefixString);
            this.place.setVisibility(placeVisibility);
            TextViewBindingAdapter.setText(this.price, bizPricePrefixString);
            this.price.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.separatorFooterText, bizMoreeventsText);
            TextViewBindingAdapter.setText(this.separatorHeaderText, bizDateseparatortxt);
            TextViewBindingAdapter.setText(this.time, bizTime);
            this.time.setVisibility(timeVisibility);
        }
        // Listener change or initial pass only.
        if ((dirtyFlags & 0x18L) != 0) {
            this.bizRowActions.setLayoutListener(layoutListener);
        }
        // Only the initial-pass bit, so the listeners are attached once per full invalidation and
        // are not reattached on later changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.cardView.setOnClickListener(mCallback10);
            this.separatorFooterText.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            CardViewBindingAdapter.setContentPaddingBottom(this.cardView, contentPaddingBottom);
            this.separatorFooter.setVisibility(separatorFooterVisibility);
            this.separatorHeader.setVisibility(separatorHeaderVisibility);
        }
        executeBindingsOn(bizRowLayout);
        executeBindingsOn(bizRowActions);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Biz
                BizListModel.BizElement biz = mBiz;
                // layoutListener != null
                boolean layoutListenerJavaLangObjectNull = false;
                // layoutListener
                IBizListLayoutListener layoutListener = mLayoutListener;



                layoutListenerJavaLangObjectNull = (layoutListener) != (null);
                if (layoutListenerJavaLangObjectNull) {



                    layoutListener.onBizRowClicked(biz);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Biz
                BizListModel.BizElement biz = mBiz;
                // layoutListener != null
                boolean layoutListenerJavaLangObjectNull = false;
                // layoutListener
                IBizListLayoutListener layoutListener = mLayoutListener;



                layoutListenerJavaLangObjectNull = (layoutListener) != (null);
                if (layoutListenerJavaLangObjectNull) {



                    layoutListener.onLoadMoreEventsClicked(biz);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bizRowLayout
        flag 1 (0x2L): bizRowActions
        flag 2 (0x4L): biz
        flag 3 (0x8L): layoutListener
        flag 4 (0x10L): null
        flag 5 (0x20L): biz.price not empty
        flag 6 (0x40L): biz.price empty
        flag 7 (0x80L): separator footer visible
        flag 8 (0x100L): separator footer not visible
        flag 9 (0x200L): biz.time not empty
        flag 10 (0x400L): biz.time empty
        flag 11 (0x800L): separator header visible
        flag 12 (0x1000L): separator header not visible
        flag 13 (0x2000L): separator footer shown
        flag 14 (0x4000L): separator footer hidden
        flag 15 (0x8000L): biz.place not empty
        flag 16 (0x10000L): biz.place empty
        flag 17 (0x20000L): separator header shown
        flag 18 (0x40000L): separator header hidden
    flag mapping end*/
}
