package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.views.ProgressImageView;

/**
 * Page header binding with eighteen members. The last, topButtonsScrolled, is another layout's binding
 * rather than a view.
 */
public abstract class BelroDorBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final LinearLayout tabsLayout;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ProgressImageView progressImage;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final ImageView thumbnailSecond;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final IncludedBarBinding topButtonsScrolled;

    /**
     * Many parameters share a type: six ImageViews, four TextViews, three LinearLayouts and two
     * ConstraintLayouts. Swapping two of the same type still compiles and binds the wrong view, so
     * this order must match the assignments below.
     */
    protected BelroDorBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView, TextView subtitleView, ImageView iconView, TextView priceView
            , LinearLayout tabsLayout, ImageView badgeIcon, ConstraintLayout headerLayout
            , ProgressImageView progressImage, ImageView thumbnailView, ImageView thumbnailSecond
            , ImageView arrowView, ConstraintLayout footerLayout, ImageView statusIcon
            , TextView statusView, LinearLayout detailsLayout, LinearLayout actionsLayout
            , HorizontalScrollView scrollView, IncludedBarBinding topButtonsScrolled) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.priceView = priceView;
        this.tabsLayout = tabsLayout;
        this.badgeIcon = badgeIcon;
        this.headerLayout = headerLayout;
        this.progressImage = progressImage;
        this.thumbnailView = thumbnailView;
        this.thumbnailSecond = thumbnailSecond;
        this.arrowView = arrowView;
        this.footerLayout = footerLayout;
        this.statusIcon = statusIcon;
        this.statusView = statusView;
        this.detailsLayout = detailsLayout;
        this.actionsLayout = actionsLayout;
        this.scrollView = scrollView;
        this.topButtonsScrolled = topButtonsScrolled;
    }

}
