/*
 * Fills a business row from one element: name, best subcategory, distance, address and opening
 * hours. It also decides whether the ad container and the external ad image are shown. setBiz
 * stores the element, marks bit 0x1 and requests a rebind. executeBindings reads every needed
 * value once, derives visibility and text color, then writes all view properties together when bit
 * 0x1 or 0x2 is set. Events hide the opening hours and show an event address, when one exists, in
 * place of the regular address.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import easy.co.il.easy3.R;

public class BizRowBindingImpl extends BizRowBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression. 9 to 12 are their slots in the
        // bindings array, after the nine expression views in slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_default, 9);
        sViewsWithIds.put(R.id.bizlogo, 10);
        sViewsWithIds.put(R.id.bizname_row_layout, 11);
        sViewsWithIds.put(R.id.bestsubcat_layout, 12);
    }

    public BizRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: 0 to 8 for views with expressions and 9 to 12 for the id-only views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BizRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Only the nine views located by binding tag have their tags cleared; the four id-only
        // views are left as they are.
        this.ad.setTag(null);
        this.bestsubcat.setTag(null);
        this.bizRow.setTag(null);
        this.bizaddress.setTag(null);
        this.bizdistance.setTag(null);
        this.bizname.setTag(null);
        this.externalAd.setTag(null);
        this.openhoursIcon.setTag(null);
        this.openhoursTxt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 alone to request a full refresh. Every write in executeBindings is
                // guarded by 0x3, so all bound views are rewritten even when biz is null.
                mDirtyFlags = 0x2L;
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBiz(easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement Biz) {
        this.mBiz = Biz;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes to the element's fields appear only after setBiz is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement biz = mBiz;
        java.lang.String bizBizname = null;
        java.lang.String bestsubcat = null;
        java.lang.String bizDistance = null;
        java.lang.String bizEventaddress = null;
        java.lang.String bizOpenhours = null;
        boolean bizIsEvent = false;
        boolean bizEventaddressNull = false;
        int adAdvViewVISIBLEViewGONE = 0;
        int externalAdVisibility = 0;
        int openhoursTxtColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            easy.co.il.easy3.screens.bizlist.model.BizListModel.Bannerpromo bannerPromo = null;
            boolean bizAdv = false;
            boolean bizOpenhourswarning = false;
            java.lang.String bannerPromoIcon = null;

            // With a null biz all strings stay null and all flags false. The row then shows empty
            // texts and hides the ad, the external ad and the opening hours.
            if (biz != null) {
                bizBizname = biz.getBizname();
                bannerPromo = biz.getBannerpromo();
                bestsubcat = biz.getBestsubcat();
                bizDistance = biz.getDistance();
                bizAdv = biz.isAdv();
                bizIsEvent = biz.isEvent();
                bizOpenhourswarning = biz.getOpenhourswarning();
                bizEventaddress = biz.getEventaddress();
                bizOpenhours = biz.getOpenhours();
            }
            if(bizAdv) {
                    // Bits above 0x3 exist only within this pass and record which branch was
                    // taken. Of these, 0x10 (not an event) and 0x200 (no event address) gate reads
                    // further down.
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bizIsEvent) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bizOpenhourswarning) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            if (bannerPromo != null) {
                bannerPromoIcon = bannerPromo.getIcon();
            }
            adAdvViewVISIBLEViewGONE = ((bizAdv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Hours flagged with a warning use rating_low, otherwise mono_mid; the color resource
            // is resolved through the openhoursTxt view.
            openhoursTxtColor = getColorFromResource(openhoursTxt, bizOpenhourswarning ? R.color.rating_low : R.color.mono_mid);
            bizEventaddressNull = (bizEventaddress) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(bizEventaddressNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            boolean bannerPromoIconEmpty = android.text.TextUtils.isEmpty(bannerPromoIcon);
            if((dirtyFlags & 0x3L) != 0) {
                if(bannerPromoIconEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // A null or empty banner icon hides the external ad image, and any other value shows
            // it.
            externalAdVisibility = ((bannerPromoIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // the opening hours are only checked for businesses that aren't events
        boolean hideOpenhours = ((dirtyFlags & 0x10L) != 0) ? android.text.TextUtils.isEmpty(bizOpenhours) : false;
        // The regular address is read only when the event address is null (bit 0x200), so
        // getAddress is skipped for rows that will show the event address.
        java.lang.String bizAddress = ((dirtyFlags & 0x200L) != 0 && biz != null) ? biz.getAddress() : null;
        java.lang.String bizaddressText = null;
        int openhoursVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // An event hides the opening hours whatever they contain. A non-event hides them only
            // when its hours are null or empty.
            if (bizIsEvent) {
                hideOpenhours = true;
            }
            // the event address takes precedence over the business address
            bizaddressText = bizEventaddressNull ? bizAddress : bizEventaddress;
            if(hideOpenhours) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // The icon and the text share this one value, so they appear or disappear together.
            openhoursVisibility = ((hideOpenhours) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All writes sit in one block guarded by 0x3, so any pass with a pending bit refreshes
            // every bound view together.
            this.ad.setVisibility(adAdvViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestsubcat, bestsubcat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bizaddress, bizaddressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bizdistance, bizDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bizname, bizBizname);
            this.externalAd.setVisibility(externalAdVisibility);
            this.openhoursIcon.setVisibility(openhoursVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openhoursTxt, bizOpenhours);
            // Color and visibility are rewritten on every such pass, so nothing from an earlier
            // element stays on the row.
            this.openhoursTxt.setTextColor(openhoursTxtColor);
            this.openhoursTxt.setVisibility(openhoursVisibility);
        }
    }
    // 0x1L: biz, 0x2L: initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
