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

/**
 * Abstract holder for the business list row. It exposes every view with an id plus the two bound
 * variables. Subclasses implement the setters and decide which views they update.
 */
public abstract class BizListItemBinding extends ViewDataBinding {

    /**
     * Set by subclasses through setElement. It may stay null until then, and getElement returns it
     * as it is.
     */
    protected BizListModel.BizElement element;
    /**
     * There is no public getter, so only subclasses read it while binding.
     */
    protected BizRowListener presenter;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final FrameLayout badgeLayout;
    @NonNull
    public final FrameLayout promoLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final LinearLayout bottomRowLayout;
    @NonNull
    public final Barrier dividerBarrier;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final LinearLayout sponsorLayout;
    @NonNull
    public final TextView sponsorText;
    @NonNull
    public final TextView favoriteText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ViewPager2 imagePager;
    @NonNull
    public final LinearLayout discountLayout;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView responseTimeText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ConstraintLayout actionLayout;

    /**
     * Parameters are not in field declaration order, and callers must pass views in exactly this
     * order. Swapping two views of the same type, such as two TextViews, still compiles and
     * silently binds the wrong view.
     */
    protected BizListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView titleText, TextView subtitleText, LinearLayout contentLayout, FrameLayout imageFrame, HorizontalScrollView scrollView, TextView infoText, LinearLayout tagsLayout, ConstraintLayout footerLayout, TextView badgeText, FrameLayout badgeLayout, ImageView arrowImage, TextView discountText, LinearLayout discountLayout, TextView priceText, LinearLayout priceLayout, TextView responseTimeText, ImageView logoImage, ViewPager2 imagePager, ConstraintLayout actionLayout, TextView actionText, FrameLayout promoLayout, Barrier dividerBarrier, LinearLayout sponsorLayout, TextView sponsorText, TextView favoriteText, TextView headerText, ImageView headerIcon, LinearLayout bottomLayout, LinearLayout bottomRowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.imageFrame = imageFrame;
        this.scrollView = scrollView;
        this.infoText = infoText;
        this.tagsLayout = tagsLayout;
        this.footerLayout = footerLayout;
        this.badgeText = badgeText;
        this.badgeLayout = badgeLayout;
        this.arrowImage = arrowImage;
        this.discountText = discountText;
        this.discountLayout = discountLayout;
        this.priceText = priceText;
        this.priceLayout = priceLayout;
        this.responseTimeText = responseTimeText;
        this.logoImage = logoImage;
        this.imagePager = imagePager;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.promoLayout = promoLayout;
        this.dividerBarrier = dividerBarrier;
        this.sponsorLayout = sponsorLayout;
        this.sponsorText = sponsorText;
        this.favoriteText = favoriteText;
        this.headerText = headerText;
        this.headerIcon = headerIcon;
        this.bottomLayout = bottomLayout;
        this.bottomRowLayout = bottomRowLayout;
    }

    /**
     * Null is accepted, and the subclass decides how a row without an element is shown.
     */
    public abstract void setElement(@Nullable BizListModel.BizElement element);

    @Nullable
    public BizListModel.BizElement getElement() {
        return element;
    }

    /**
     * Null is accepted, and the subclass decides how a row without a presenter is shown.
     */
    @Nullable
    public BizRowListener getPresenter() {
        return presenter;
    }

    public abstract void setPresenter(@Nullable BizRowListener presenter);

}
