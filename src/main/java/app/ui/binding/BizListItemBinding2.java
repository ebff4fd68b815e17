/*
 * Binds one business list row from two variables, a list element and a row listener, to the text
 * and visibility of nine views. setElement, setPresenter and invalidateAll each raise bits in
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, derives every value from the element and listener, and writes only the view groups whose
 * inputs changed. Element fields drive the texts and the ad, rating and banner icon visibility.
 * The listener's isEnabled and isHighlighted answers about the current element drive the label,
 * status, avatar and bottom row.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import easy.co.il.easy3.BR;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.bizlist2.BizRowListener;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.R;

public class BizListItemBinding2 extends BizListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills, so each found view lands at a
     * fixed index that the private constructor casts from; indices 0 to 9 are not in this map.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 1: element changed, bit 2: presenter changed, bit 4: invalidate all
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.badge_layout, 10);
        sViewsWithIds.put(R.id.snippet_title, 11);
        sViewsWithIds.put(R.id.address_openhours, 12);
        sViewsWithIds.put(R.id.divider_view2, 13);
        sViewsWithIds.put(R.id.bizlogo, 14);
        sViewsWithIds.put(R.id.actions_container, 15);
        sViewsWithIds.put(R.id.details_layout, 16);
        sViewsWithIds.put(R.id.bestsubcat, 17);
        sViewsWithIds.put(R.id.alt_group, 18);
        sViewsWithIds.put(R.id.subtitle_text, 19);
        sViewsWithIds.put(R.id.content_barrier, 20);
        sViewsWithIds.put(R.id.gallery_counter_frame, 21);
        sViewsWithIds.put(R.id.pager, 22);
        sViewsWithIds.put(R.id.gallery_layout, 23);
        sViewsWithIds.put(R.id.gallery_counter, 24);
        sViewsWithIds.put(R.id.badges_layout, 25);
        sViewsWithIds.put(R.id.badges_scrollview, 26);
        sViewsWithIds.put(R.id.badges_header, 27);
        sViewsWithIds.put(R.id.content_group, 28);
        sViewsWithIds.put(R.id.buttons_layout, 29);
    }

    public BizListItemBinding2(DataBindingComponent dataBindingComponent, View view) {
        // Thirty slots cover index 0 through 29, the largest index in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    @Override // app.ui.binding.BizListItemBinding
    public void setElement(BizListModel.BizElement bizElement) {
        this.element = bizElement;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // app.ui.binding.BizListItemBinding
    public void setPresenter(BizRowListener bizRowListener) {
        this.presenter = bizRowListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True from construction or any setter call until executeBindings clears the flags.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // This assigns bit 4 rather than ORing it in; the bit falls inside both masks 5 and 7 in
        // executeBindings, so every view group is rewritten on the next pass.
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Snapshot and clear under the lock: a setter running during this pass raises fresh bits
        // and requests another rebind instead of being lost.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BizListModel.BizElement bizElement = this.element;
        BizRowListener bizRowListener = this.presenter;
        String bannerTitle = null;
        int advVisibility;
        int bannerIconVisibility;
        boolean isEnabled;
        boolean isHighlighted;
        int bannerTitleVisibility;
        int ratingVisibility;
        String easyrating;
        String bizname;
        String distance;
        int disabledIconVisibility;
        int highlightVisibility;
        // Mask 7 means any of element, presenter or full invalidation; with none set, nothing is
        // computed and neither view block below runs.
        if ((dirty & 7L) != 0L) {
            // Mask 5 means an element change or full invalidation; a presenter-only change (dirty
            // 2) skips the element reads, and the placeholder values from the else branch are
            // never written because the 5-mask view block is skipped too.
            long elementDirty = dirty & 5L;
            if (elementDirty != 0L) {
                BizListModel.Bannerpromo bannerpromo;
                boolean isAdv;
                // A null element leaves all texts null and isAdv false, so adContainer is hidden,
                // and the rating and banner icon views are hidden because their strings count as
                // empty.
                if (bizElement != null) {
                    bannerpromo = bizElement.getBannerpromo();
                    isAdv = bizElement.isAdv();
                    easyrating = bizElement.getEasyrating();
                    bizname = bizElement.getBizname();
                    distance = bizElement.getDistance();
                } else {
                    bannerpromo = null;
                    easyrating = null;
                    bizname = null;
                    distance = null;
                    isAdv = false;
                }
                if (elementDirty != 0L) {
                    dirty |= isAdv ? 16384L : 8192L;
                }
                String icon;
                String title;
                if (bannerpromo != null) {
                    icon = bannerpromo.getIcon();
                    title = bannerpromo.getTitle();
                } else {
                    icon = null;
                    title = null;
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                advVisibility = isAdv ? 0 : 8;
                // TextUtils.isEmpty treats both null and "" as empty, so a missing rating hides
                // discountText.
                boolean ratingEmpty = TextUtils.isEmpty(easyrating);
                if ((dirty & 5L) != 0L) {
                    dirty |= ratingEmpty ? 4096L : 2048L;
                }
                // Only the icon decides externalAd visibility; the banner title text is set
                // regardless, and its visibility comes from the listener below.
                boolean iconEmpty = TextUtils.isEmpty(icon);
                ratingVisibility = ratingEmpty ? 8 : 0;
                if ((dirty & 5L) != 0L) {
                    dirty |= iconEmpty ? 256L : 128L;
                }
                bannerTitle = title;
                bannerIconVisibility = iconEmpty ? 8 : 0;
            } else {
                easyrating = null;
                bizname = null;
                distance = null;
                bannerIconVisibility = 0;
                advVisibility = 0;
                ratingVisibility = 0;
            }
            // The listener is asked about the element even when that element is null; with no
            // listener both answers are false, which hides labelText and statusText and shows
            // snippetAvatar.
            if (bizRowListener != null) {
                isEnabled = bizRowListener.isEnabled(bizElement);
                isHighlighted = bizRowListener.isHighlighted(bizElement);
            } else {
                isHighlighted = false;
                isEnabled = false;
            }
            if ((dirty & 7L) != 0L) {
                dirty |= isEnabled ? 263232L : 131616L;
            }
            if ((dirty & 7L) != 0L) {
                dirty |= isHighlighted ? 16L : 8L;
            }
            // Example: enabled and not highlighted gives labelText VISIBLE, snippetAvatar GONE and
            // statusText GONE, and the status row is shown through the enabled branch.
            bannerTitleVisibility = isEnabled ? 0 : 8;
            disabledIconVisibility = isEnabled ? 8 : 0;
            highlightVisibility = isHighlighted ? 0 : 8;
        } else {
            easyrating = null;
            bizname = null;
            distance = null;
            isHighlighted = false;
            bannerTitleVisibility = 0;
            bannerIconVisibility = 0;
            advVisibility = 0;
            isEnabled = false;
            ratingVisibility = 0;
            disabledIconVisibility = 0;
            highlightVisibility = 0;
        }
        long listenerDirty = dirty & 7L;
        int statusVisibility;
        if (listenerDirty != 0L) {
            // The status row shows when the element is enabled or highlighted
            boolean showStatus = isHighlighted;
            if (isEnabled) {
                showStatus = true;
            }
            if (listenerDirty != 0L) {
                dirty |= showStatus ? 65536L : 32768L;
            }
            statusVisibility = showStatus ? 0 : 8;
        } else {
            statusVisibility = 0;
        }
        // Texts and element-driven visibility are written only when the element changed or
        // everything was invalidated.
        if ((5L & dirty) != 0L) {
            this.adContainer.setVisibility(advVisibility);
            TextViewBindingAdapter.setText(this.badgeText, distance);
            TextViewBindingAdapter.setText(this.nameText, bizname);
            TextViewBindingAdapter.setText(this.discountText, easyrating);
            this.discountText.setVisibility(ratingVisibility);
            this.externalAd.setVisibility(bannerIconVisibility);
            TextViewBindingAdapter.setText(this.labelText, bannerTitle);
        }
        // These four views depend on the listener answers, which can change with either variable,
        // so they are rewritten on any dirty bit.
        if ((dirty & 7L) != 0L) {
            this.labelText.setVisibility(bannerTitleVisibility);
            this.statusText.setVisibility(highlightVisibility);
            this.snippetAvatar.setVisibility(disabledIconVisibility);
            this.bottomRowLayout.setVisibility(statusVisibility);
        }
    }

    private BizListItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments are positional: each cast must match the superclass constructor's parameter
        // type and order, and the index picks the view mapBindings placed there; for example,
        // bindings[22] is the ViewPager2 with id pager.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[2], (TextView) bindings[12], (TextView) bindings[19], (LinearLayout) bindings[27], (FrameLayout) bindings[25], (HorizontalScrollView) bindings[26], (TextView) bindings[17], (LinearLayout) bindings[16], (ConstraintLayout) bindings[0], (TextView) bindings[1], (FrameLayout) bindings[10], (ImageView) bindings[14], (TextView) bindings[5], (LinearLayout) bindings[15], (TextView) bindings[13], (LinearLayout) bindings[29], (TextView) bindings[4], (ImageView) bindings[3], (ViewPager2) bindings[22], (ConstraintLayout) bindings[21], (TextView) bindings[24], (FrameLayout) bindings[23], (Barrier) bindings[20], (LinearLayout) bindings[18], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[9], (ImageView) bindings[7], (LinearLayout) bindings[28], (LinearLayout) bindings[6]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        // Clears these views' tags; setRootTag then tags the root view with this binding so it can
        // be found from the view.
        this.adContainer.setTag(null);
        this.footerLayout.setTag(null);
        this.badgeText.setTag(null);
        this.nameText.setTag(null);
        this.discountText.setTag(null);
        this.externalAd.setTag(null);
        this.labelText.setTag(null);
        this.statusText.setTag(null);
        this.snippetAvatar.setTag(null);
        this.bottomRowLayout.setTag(null);
        setRootTag(view);
        // Forces a first full pass, so the views start from the state of a null element and a null
        // listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.element == variableId) {
            setElement((BizListModel.BizElement) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((BizRowListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
