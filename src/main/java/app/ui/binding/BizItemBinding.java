package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bizlist2.BizRowListener;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;

/**
 * Base for item bindings that expose thirteen views and two variables. Subclasses supply the
 * setters and decide how the variables reach the views.
 */
public abstract class BizItemBinding extends ViewDataBinding {

    /**
     * Last value passed to setBizElement; null until that is called.
     */
    protected BizListModel.BizElement mBizElement;

    /**
     * Last value passed to setViewState; null until that is called.
     */
    protected BizRowListener mViewState;

public final LinearLayout headerLayout;
public final ImageView logoImage;
public final TextView titleText;
public final LinearLayout detailsLayout;
public final ImageView arrowImage;
public final TextView subtitleText;
public final LinearLayout priceLayout;
public final ImageView iconImage;
public final TextView priceText;
public final LinearLayout tagsLayout;
public final RelativeLayout badgeLayout;
public final TextView badgeText;
public final LinearLayout footerLayout;


    /**
     * Subclasses pass views by position, so this order must stay fixed. Swapping two parameters of
     * the same type would still compile and bind the wrong view.
     */
    protected BizItemBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout headerLayout
        , ImageView logoImage
        , TextView titleText
        , LinearLayout detailsLayout
        , ImageView arrowImage
        , TextView subtitleText
        , LinearLayout priceLayout
        , ImageView iconImage
        , TextView priceText
        , LinearLayout tagsLayout
        , RelativeLayout badgeLayout
        , TextView badgeText
        , LinearLayout footerLayout
        ) {
        super(bindingComponent, root, localFieldCount);
this.headerLayout = headerLayout;
this.logoImage = logoImage;
this.titleText = titleText;
this.detailsLayout = detailsLayout;
this.arrowImage = arrowImage;
this.subtitleText = subtitleText;
this.priceLayout = priceLayout;
this.iconImage = iconImage;
this.priceText = priceText;
this.tagsLayout = tagsLayout;
this.badgeLayout = badgeLayout;
this.badgeText = badgeText;
this.footerLayout = footerLayout;
    }

    public BizListModel.BizElement getElement() {
        return mBizElement;
    }

    public BizRowListener getViewModel() {
        return mViewState;
    }

    public abstract void setBizElement(BizListModel.BizElement bizElement);

    public abstract void setViewState(BizRowListener viewState);

}
