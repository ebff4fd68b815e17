/*
 * Abstract data-binding holder for a business list item. It keeps final references to the item's
 * views and two bound variables: the element and a BizRowListener presenter. Subclasses receive
 * the views through the constructor and implement both setters. The getters return whatever was
 * last stored in the protected fields, and null before any set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.bizlist2.BizRowListener;

import easy.co.il.easy3.screens.bizlist.model.BizListModel;

public abstract class BizListItemBinding extends ViewDataBinding {

    /**
     * Bound variables, written by subclass setters and read back by getElement and getPresenter.
     * Either may be null.
     */
    protected BizListModel.BizElement element;
    protected BizRowListener presenter;
    @NonNull
    public final ImageView bizlogo;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final FrameLayout badgeLayout;
    @NonNull
    public final FrameLayout galleryLayout;
    @NonNull
    public final LinearLayout contentGroup;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView snippetAvatar;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final LinearLayout bottomRowLayout;
    @NonNull
    public final Barrier dividerBarrier;
    @NonNull
    public final HorizontalScrollView badgesScrollview;
    @NonNull
    public final TextView addressOpenhours;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout badgesHeader;
    @NonNull
    public final FrameLayout badgesLayout;
    @NonNull
    public final TextView bestsubcat;
    @NonNull
    public final LinearLayout altGroup;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView snippetTitle;
    @NonNull
    public final ImageView externalAd;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final LinearLayout discountsLayout;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView dividerView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView galleryCounter;
    @NonNull
    public final ConstraintLayout galleryCounterLayout;

    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass each view in this parameter order. A swapped view of the same type would compile and
     * land in the wrong field.
     */
    protected BizListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adContainer, TextView addressOpenhours, TextView subtitleText, LinearLayout badgesHeader, FrameLayout badgesLayout, HorizontalScrollView badgesScrollview, TextView bestsubcat, LinearLayout tagsLayout, ConstraintLayout footerLayout, TextView badgeText, FrameLayout badgeLayout, ImageView bizlogo, TextView discountText, LinearLayout discountsLayout, TextView dividerView, LinearLayout priceLayout, TextView nameText, ImageView externalAd, ViewPager2 pager, ConstraintLayout galleryCounterLayout, TextView galleryCounter, FrameLayout galleryLayout, Barrier dividerBarrier, LinearLayout altGroup, TextView labelText, TextView snippetTitle, TextView statusText, ImageView snippetAvatar, LinearLayout contentGroup, LinearLayout bottomRowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.addressOpenhours = addressOpenhours;
        this.subtitleText = subtitleText;
        this.badgesHeader = badgesHeader;
        this.badgesLayout = badgesLayout;
        this.badgesScrollview = badgesScrollview;
        this.bestsubcat = bestsubcat;
        this.tagsLayout = tagsLayout;
        this.footerLayout = footerLayout;
        this.badgeText = badgeText;
        this.badgeLayout = badgeLayout;
        this.bizlogo = bizlogo;
        this.discountText = discountText;
        this.discountsLayout = discountsLayout;
        this.dividerView = dividerView;
        this.priceLayout = priceLayout;
        this.nameText = nameText;
        this.externalAd = externalAd;
        this.pager = pager;
        this.galleryCounterLayout = galleryCounterLayout;
        this.galleryCounter = galleryCounter;
        this.galleryLayout = galleryLayout;
        this.dividerBarrier = dividerBarrier;
        this.altGroup = altGroup;
        this.labelText = labelText;
        this.snippetTitle = snippetTitle;
        this.statusText = statusText;
        this.snippetAvatar = snippetAvatar;
        this.contentGroup = contentGroup;
        this.bottomRowLayout = bottomRowLayout;
    }

    /**
     * getElement returns the protected element field, so an implementation that never writes that
     * field leaves getElement unchanged.
     */
    public abstract void setElement(@Nullable BizListModel.BizElement element);

    @Nullable
    public BizListModel.BizElement getElement() {
        return element;
    }

    @Nullable
    public BizRowListener getPresenter() {
        return presenter;
    }

    /**
     * Same contract as setElement, for the presenter field that getPresenter returns.
     */
    public abstract void setPresenter(@Nullable BizRowListener presenter);

}
