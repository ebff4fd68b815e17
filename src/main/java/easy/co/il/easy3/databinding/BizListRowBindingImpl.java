/*
 * Binds one row of a business list by pushing a BizElement and an IBizListLayoutListener into a
 * card's texts, colors and visibilities, and by handing both on to three included row bindings.
 * Each setter sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes those
 * bits and updates only the views that depend on what changed, then lets the included bindings
 * run. The listener decides which parts of the row are shown and also receives the card click,
 * which reads the current row at click time. Bits 0x1 to 0x4 are the included layouts, 0x8 is biz,
 * 0x10 is the listener and 0x20 is full invalidation.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BizListRowBindingImpl extends BizListRowBinding implements easy.co.il.easy3.generated.callback.OnClickListener.Listener {

    /**
     * Describes where other layouts are included in this row and how many binding slots the row
     * has in total.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 is the size of the slot array that mapBindings fills. Slots 0 to 13 hold views with
        // bound expressions, 14 to 16 hold the included bindings and 17 to 19 hold views that have
        // only an id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The root in slot 0 hosts the actions and order-table includes in slots 15 and 16. The
        // ConstraintLayout in slot 3, kept as mboundView3, hosts the biz_row include in slot 14.
        sIncludes.setIncludes(0, 
            new String[] {"biz_row_actions", "bizlist_order_table_action"},
            new int[] {15, 16},
            new int[] {easy.co.il.easy3.R.layout.biz_row_actions,
                easy.co.il.easy3.R.layout.bizlist_order_table_action});
        sIncludes.setIncludes(3, 
            new String[] {"biz_row"},
            new int[] {14},
            new int[] {easy.co.il.easy3.R.layout.biz_row});
        // These views have an id but no bound expression; mapBindings still places them in slots
        // 17 to 19 so the base binding can expose them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(easy.co.il.easy3.R.id.labelBarrier, 17);
        sViewsWithIds.put(easy.co.il.easy3.R.id.rateInfoPrice, 18);
        sViewsWithIds.put(easy.co.il.easy3.R.id.prop_text, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * mboundView9, mboundView10 and mboundView11 are the three price symbols, darkened in that
     * order as the level rises past 0, 1 and 2. mboundView13 shows the response time text in its
     * response color.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root using sIncludes and sViewsWithIds and fills a 20-slot array, which
     * the private constructor then unpacks.
     */
    public BizListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BizListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one per included binding; their indices 0 to 2
        // are the localFieldId values that onFieldChange handles.
        super(bindingComponent, root, 3
            , (easy.co.il.easy3.databinding.BizRowActionsBinding) bindings[15]
            , (easy.co.il.easy3.views.Bubble) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (easy.co.il.easy3.databinding.BizRowBinding) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (easy.co.il.easy3.databinding.BizlistOrderTableActionBinding) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (easy.co.il.easy3.views.Bubble) bindings[5]
            );
        // setContainedBinding registers an included binding as a child of this one, so changes to
        // it are reported to onFieldChange.
        setContainedBinding(this.actionsLayout);
        // Each setTag(null) clears the binding marker tag that mapBindings read in order to find
        // that view.
        this.bizListAd.setTag(null);
        this.bizListRowLayout.setTag(null);
        setContainedBinding(this.bizRowLayout);
        this.cardView.setTag(null);
        this.easyRating.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.orderTableLayout);
        this.priceLayout.setTag(null);
        this.promoText.setTag(null);
        this.ratingAndProps.setTag(null);
        this.responseTime.setTag(null);
        this.snippet.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can look it up again from
        // the view.
        setRootTag(root);
        // listeners
        mCallback1 = new easy.co.il.easy3.generated.callback.OnClickListener(this, 1);
        // mCallback1 must exist before any binding pass, because the 0x20 branch attaches it to
        // the card. The field initializer has already set mDirtyFlags to all ones, and
        // invalidateAll narrows that to 0x20.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20 instead of adding to them. Every mask tested in executeBindings
     * contains that bit, so the next pass rebinds every view and reattaches the click listener.
     * The included bindings are invalidated as well, so they also rebind in full.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        bizRowLayout.invalidateAll();
        actionsLayout.invalidateAll();
        orderTableLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of the three included bindings has changes not yet
     * applied. The own flags are read under the same lock the setters use.
     */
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
        if (actionsLayout.hasPendingBindings()) {
            return true;
        }
        if (orderTableLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends variable id 1 to setBiz and id 2 to setLayoutListener, and returns false for any other
     * id. A value of the wrong type fails the cast with a ClassCastException.
     */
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

    /**
     * Stores the row, sets bit 0x8 and schedules a rebind. There is no equality check, so setting
     * the same object again still rebinds every view that depends on biz.
     */
    @Override
    public void setBiz(@Nullable easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement Biz) {
        this.mBiz = Biz;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives forwarding the listener to the includes (mask 0x30). Because the visibility
     * checks ask the listener, it also drives every view under mask 0x38.
     */
    @Override
    public void setLayoutListener(@Nullable easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener LayoutListener) {
        this.mLayoutListener = LayoutListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the owner on so that the three included bindings observe the same lifecycle as this
     * row.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bizRowLayout.setLifecycleOwner(lifecycleOwner);
        this.actionsLayout.setLifecycleOwner(lifecycleOwner);
        this.orderTableLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when an observed child binding changes. localFieldId selects which included binding
     * changed, and only fieldId 0, the data binding id for all properties, sets a dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderTableLayout((easy.co.il.easy3.databinding.BizlistOrderTableActionBinding) object, fieldId);
            case 1 :
                return onChangeBizRowLayout((easy.co.il.easy3.databinding.BizRowBinding) object, fieldId);
            case 2 :
                return onChangeActionsLayout((easy.co.il.easy3.databinding.BizRowActionsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 for the order-table include; returning true tells the base class that a rebind is
     * needed.
     */
    private boolean onChangeOrderTableLayout(easy.co.il.easy3.databinding.BizlistOrderTableActionBinding OrderTableLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 for the biz_row include, with the same fieldId rule as above.
     */
    private boolean onChangeBizRowLayout(easy.co.il.easy3.databinding.BizRowBinding BizRowLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 for the actions include, with the same fieldId rule as above.
     */
    private boolean onChangeActionsLayout(easy.co.il.easy3.databinding.BizRowActionsBinding ActionsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a setter that runs during this pass sets
     * fresh bits for the next pass instead of being lost. biz and layoutListener are read once
     * into locals, and each group of views is updated only when its mask overlaps the copied
     * flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement biz = mBiz;
        easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener layoutListener = mLayoutListener;
        easy.co.il.easy3.screens.bizlist.model.BizListModel.ResponseTime bizResponsetime = null;
        easy.co.il.easy3.screens.bizlist.model.BizListModel.Bannerpromo bizBannerpromo = null;
        easy.co.il.easy3.screens.bizlist.model.BizListModel.Pricelevel bizPricelevel = null;
        java.lang.String bizSnippet = null;
        java.lang.String bizEasyrating = null;
        java.lang.String bizResponsetimeText = null;
        int bizResponsetimeResponseColor = 0;
        java.lang.String bizBannerpromoTitle = null;
        java.lang.String bizBannerpromoAdtitle = null;
        java.lang.String bizPricelevelSymbol = null;
        long bizPricelevelLevel = 0;
        boolean bizEasyratingIsEmpty = false;
        boolean bizPricelevelNull = false;
        boolean bizPricelevelSymbolNull = false;
        boolean bizPricelevelLevelGreaterThan2 = false;
        boolean bizPricelevelLevelGreaterThan1 = false;
        boolean bizPricelevelLevelGreaterThan0 = false;
        int easyRatingVisibility = 0;
        int priceLayoutVisibility = 0;
        int priceLevel1Color = 0;
        int priceLevel2Color = 0;
        int priceLevel3Color = 0;
        java.lang.String bizPricelevelSymbolOrZero = null;
        boolean layoutListenerIsPromoTextVisibleBiz = false;
        boolean layoutListenerIsResponseTimeVisibleBiz = false;
        boolean layoutListenerIsSnippetVisibleBiz = false;
        boolean layoutListenerIsRatingPropsVisibleBiz = false;
        int layoutListenerGetContentPaddingBottomBiz = 0;
        int promoTextVisibility = 0;
        int responseTimeVisibility = 0;
        int snippetVisibility = 0;
        int ratingAndPropsVisibility = 0;

        // 0x38 covers biz, the listener or full invalidation; the visibility values further down
        // depend on both biz and the listener.
        if ((dirtyFlags & 0x38L) != 0) {
            // Values taken from biz are recomputed only when biz changed or everything is invalid
            // (0x28). With a null biz every getter is skipped, so the rating and price layout end
            // up GONE, the three symbols read "0" in the light color, and the texts are null.
            if ((dirtyFlags & 0x28L) != 0) {

                if (biz != null) {
                    // read biz.responsetime
                    bizResponsetime = biz.getResponsetime();
                    // read biz.snippet
                    bizSnippet = biz.getSnippet();
                    // read biz.bannerpromo
                    bizBannerpromo = biz.getBannerpromo();
                    // read biz.easyrating
                    bizEasyrating = biz.getEasyrating();
                    // read biz.pricelevel
                    bizPricelevel = biz.getPricelevel();
                }

                // The nested objects may be null. Their texts then stay null and the response
                // color stays 0, which setTextColor treats as a fully transparent color.
                if (bizResponsetime != null) {
                    // read biz.responsetime.text
                    bizResponsetimeText = bizResponsetime.getText();
                    // read biz.responsetime.responseColor
                    bizResponsetimeResponseColor = bizResponsetime.getResponseColor();
                }
                if (bizBannerpromo != null) {
                    // read biz.bannerpromo.title
                    bizBannerpromoTitle = bizBannerpromo.getTitle();
                    // read biz.bannerpromo.adtitle
                    bizBannerpromoAdtitle = bizBannerpromo.getAdtitle();
                }

                // read TextUtils.isEmpty(biz.easyrating)
                bizEasyratingIsEmpty = android.text.TextUtils.isEmpty(bizEasyrating);
                // read biz.pricelevel == null
                bizPricelevelNull = bizPricelevel == null;
                // These extra bits are ORed into the local copy only. They record which branch of
                // each condition was taken and never reach mDirtyFlags.
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= bizEasyratingIsEmpty ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= bizPricelevelNull ? 0x800000L : 0x400000L;
                }

                // A missing price level leaves the level at 0 and the symbol null.
                if (bizPricelevel != null) {
                    // read biz.pricelevel.symbol
                    bizPricelevelSymbol = bizPricelevel.getSymbol();
                    // read biz.pricelevel.level
                    bizPricelevelLevel = bizPricelevel.getLevel();
                }

                // read TextUtils.isEmpty(biz.easyrating) ? GONE : VISIBLE
                easyRatingVisibility = bizEasyratingIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read biz.pricelevel == null ? GONE : VISIBLE
                priceLayoutVisibility = bizPricelevelNull ? android.view.View.GONE : android.view.View.VISIBLE;
                // read biz.pricelevel.symbol == null
                bizPricelevelSymbolNull = bizPricelevelSymbol == null;
                // read biz.pricelevel.level > 2
                bizPricelevelLevelGreaterThan2 = bizPricelevelLevel > 2;
                // read biz.pricelevel.level > 1
                bizPricelevelLevelGreaterThan1 = bizPricelevelLevel > 1;
                // read biz.pricelevel.level > 0
                bizPricelevelLevelGreaterThan0 = bizPricelevelLevel > 0;
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= bizPricelevelSymbolNull ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= bizPricelevelLevelGreaterThan2 ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= bizPricelevelLevelGreaterThan1 ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= bizPricelevelLevelGreaterThan0 ? 0x2000L : 0x1000L;
                }

                // the price level is shown by darkening one symbol per level
                priceLevel3Color = bizPricelevelLevelGreaterThan2
                        ? getColorFromResource(this.mboundView11, easy.co.il.easy3.R.color.mono_dark)
                        : getColorFromResource(this.mboundView11, easy.co.il.easy3.R.color.mono_light);
                // Example: level 2 makes mboundView9 and mboundView10 dark and leaves mboundView11
                // light. A level of 0 or below leaves all three light, and any level above 2
                // darkens all three.
                priceLevel2Color = bizPricelevelLevelGreaterThan1
                        ? getColorFromResource(this.mboundView10, easy.co.il.easy3.R.color.mono_dark)
                        : getColorFromResource(this.mboundView10, easy.co.il.easy3.R.color.mono_light);
                priceLevel1Color = bizPricelevelLevelGreaterThan0
                        ? getColorFromResource(this.mboundView9, easy.co.il.easy3.R.color.mono_dark)
                        : getColorFromResource(this.mboundView9, easy.co.il.easy3.R.color.mono_light);
            }

            // Without a listener, all four flags stay false and the padding stays 0, so the promo
            // text, response time, snippet and rating props are all GONE. Each check receives biz,
            // which may be null.
            if (layoutListener != null) {
                // read layoutListener.isPromoTextVisible(biz)
                layoutListenerIsPromoTextVisibleBiz = layoutListener.isPromoTextVisible(biz);
                // read layoutListener.isResponseTimeVisible(biz)
                layoutListenerIsResponseTimeVisibleBiz = layoutListener.isResponseTimeVisible(biz);
                // read layoutListener.isSnippetVisible(biz)
                layoutListenerIsSnippetVisibleBiz = layoutListener.isSnippetVisible(biz);
                // read layoutListener.getContentPaddingBottom(biz)
                layoutListenerGetContentPaddingBottomBiz = layoutListener.getContentPaddingBottom(biz);
                // read layoutListener.isRatingPropsVisible(biz)
                layoutListenerIsRatingPropsVisibleBiz = layoutListener.isRatingPropsVisible(biz);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                dirtyFlags |= layoutListenerIsPromoTextVisibleBiz ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                dirtyFlags |= layoutListenerIsResponseTimeVisibleBiz ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                dirtyFlags |= layoutListenerIsSnippetVisibleBiz ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                dirtyFlags |= layoutListenerIsRatingPropsVisibleBiz ? 0x2000000L : 0x1000000L;
            }

            // read layoutListener.isPromoTextVisible(biz) ? VISIBLE : GONE
            promoTextVisibility = layoutListenerIsPromoTextVisibleBiz ? android.view.View.VISIBLE : android.view.View.GONE;
            // read layoutListener.isResponseTimeVisible(biz) ? VISIBLE : GONE
            responseTimeVisibility = layoutListenerIsResponseTimeVisibleBiz ? android.view.View.VISIBLE : android.view.View.GONE;
            // read layoutListener.isSnippetVisible(biz) ? VISIBLE : GONE
            snippetVisibility = layoutListenerIsSnippetVisibleBiz ? android.view.View.VISIBLE : android.view.View.GONE;
            // read layoutListener.isRatingPropsVisible(biz) ? VISIBLE : GONE
            ratingAndPropsVisibility = layoutListenerIsRatingPropsVisibleBiz ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // A null symbol, which includes a missing price level or a missing biz, is shown as the
        // text "0" in all three price views.
        if ((dirtyFlags & 0x28L) != 0) {
            // read biz.pricelevel.symbol == null ? "0" : biz.pricelevel.symbol
            bizPricelevelSymbolOrZero = bizPricelevelSymbolNull ? "0" : bizPricelevelSymbol;
        }
        // batch finished

        if ((dirtyFlags & 0x28L) != 0) {
            // biz is handed to all three included bindings as well as being applied to this row's
            // own views.
            this.actionsLayout.setBiz(biz);
            this.bizListAd.setText(bizBannerpromoAdtitle);
            this.bizRowLayout.setBiz(biz);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.easyRating, bizEasyrating);
            this.easyRating.setVisibility(easyRatingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, bizPricelevelSymbolOrZero);
            this.mboundView10.setTextColor(priceLevel2Color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, bizPricelevelSymbolOrZero);
            this.mboundView11.setTextColor(priceLevel3Color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, bizResponsetimeText);
            this.mboundView13.setTextColor(bizResponsetimeResponseColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, bizPricelevelSymbolOrZero);
            this.mboundView9.setTextColor(priceLevel1Color);
            this.orderTableLayout.setBiz(biz);
            this.priceLayout.setVisibility(priceLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoText, bizBannerpromoTitle);
            this.snippet.setText(bizSnippet);
        }
        // The listener is forwarded only to the actions and order-table includes; the biz_row
        // include receives biz alone.
        if ((dirtyFlags & 0x30L) != 0) {
            this.actionsLayout.setLayoutListener(layoutListener);
            this.orderTableLayout.setLayoutListener(layoutListener);
        }
        // The click listener is attached only on full invalidation. The callback reads mBiz and
        // mLayoutListener at click time, so later changes need no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
                this.cardView.setOnClickListener(mCallback1);
        }
        // The bottom padding and the four visibilities driven by the listener need both biz and
        // the listener, so they refresh when either one changes.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.CardViewBindingAdapter.setContentPaddingBottom(this.cardView, layoutListenerGetContentPaddingBottomBiz);
            this.promoText.setVisibility(promoTextVisibility);
            this.ratingAndProps.setVisibility(ratingAndPropsVisibility);
            this.responseTime.setVisibility(responseTimeVisibility);
            this.snippet.setVisibility(snippetVisibility);
        }
        // The included bindings apply their own pending bindings last, after they have received
        // the new biz and listener above.
        executeBindingsOn(bizRowLayout);
        executeBindingsOn(actionsLayout);
        executeBindingsOn(orderTableLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement biz = mBiz;
        easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener layoutListener = mLayoutListener;
        // layoutListener != null
        boolean layoutListenerJavaLangObjectNull = false;



        // The click is dropped when no listener is set. biz is forwarded as it is, even when null,
        // and sourceId is not checked because mCallback1 is the only callback here.
        layoutListenerJavaLangObjectNull = (layoutListener) != (null);
        if (layoutListenerJavaLangObjectNull) {



            layoutListener.onBizRowClicked(biz);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
