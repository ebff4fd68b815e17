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
    public final TextView address;
    @NonNull
    public final TextView bizName;
    @NonNull
    public final ImageView reviewsButton;
    @NonNull
    public final TextView category;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final ImageView website;
    @NonNull
    public final ConstraintLayout belrodorDataLayout;
    @NonNull
    public final ProgressImageView progressImage;
    @NonNull
    public final ImageView nameContainer;
    @NonNull
    public final ImageView thumbnailSecond;
    @NonNull
    public final ImageView titleLabel;
    @NonNull
    public final ConstraintLayout belrodorTopButtons;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView distance;
    @NonNull
    public final LinearLayout headerButtonsContainer;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final HorizontalScrollView topActionButtons;
    @NonNull
    public final IncludedBarBinding topButtonsScrolled;

    /**
     * Many parameters share a type: six ImageViews, four TextViews, three LinearLayouts and two
     * ConstraintLayouts. Swapping two of the same type still compiles and binds the wrong view, so
     * this order must match the assignments below.
     */
    protected BelroDorBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView address, TextView bizName, ImageView reviewsButton, TextView category
            , LinearLayout actionsContainer, ImageView website, ConstraintLayout belrodorDataLayout
            , ProgressImageView progressImage, ImageView nameContainer, ImageView thumbnailSecond
            , ImageView titleLabel, ConstraintLayout belrodorTopButtons, ImageView statusIcon
            , TextView distance, LinearLayout headerButtonsContainer, LinearLayout actionsLayout
            , HorizontalScrollView topActionButtons, IncludedBarBinding topButtonsScrolled) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.bizName = bizName;
        this.reviewsButton = reviewsButton;
        this.category = category;
        this.actionsContainer = actionsContainer;
        this.website = website;
        this.belrodorDataLayout = belrodorDataLayout;
        this.progressImage = progressImage;
        this.nameContainer = nameContainer;
        this.thumbnailSecond = thumbnailSecond;
        this.titleLabel = titleLabel;
        this.belrodorTopButtons = belrodorTopButtons;
        this.statusIcon = statusIcon;
        this.distance = distance;
        this.headerButtonsContainer = headerButtonsContainer;
        this.actionsLayout = actionsLayout;
        this.topActionButtons = topActionButtons;
        this.topButtonsScrolled = topButtonsScrolled;
    }

}
