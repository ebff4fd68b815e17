/*
 * Abstract data-binding base for a business-list row that keeps final references to thirteen row
 * views and two variables, a BizListModel.BizElement and a BizRowListener. A subclass constructor
 * supplies the views together with the ViewDataBinding arguments. The two getters return whatever
 * the protected variable fields hold at the time of the call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bizlist2.BizRowListener;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;

public abstract class BizItemBinding extends ViewDataBinding {

    /**
     * Stays null until something assigns it; getElement returns it unchanged.
     */
    protected BizListModel.BizElement mBizElement;

    /**
     * Stays null until assigned; it is read back through getViewModel.
     */
    protected BizRowListener mViewState;

public final LinearLayout headerLayout;
public final ImageView action1Img;
public final TextView action1Txt;
public final LinearLayout detailsLayout;
public final ImageView action2Img;
public final TextView action2Txt;
public final LinearLayout priceLayout;
public final ImageView action3Img;
public final TextView action3Txt;
public final LinearLayout tagsLayout;
public final RelativeLayout badgeLayout;
public final TextView badgeText;
public final LinearLayout footerLayout;


    /**
     * Views arrive in the same order as the fields. The three ImageView and TextView action pairs
     * share types, so swapping two of them at the call site still compiles but binds the wrong
     * views.
     */
    protected BizItemBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout headerLayout
        , ImageView action1Img
        , TextView action1Txt
        , LinearLayout detailsLayout
        , ImageView action2Img
        , TextView action2Txt
        , LinearLayout priceLayout
        , ImageView action3Img
        , TextView action3Txt
        , LinearLayout tagsLayout
        , RelativeLayout badgeLayout
        , TextView badgeText
        , LinearLayout footerLayout
        ) {
        super(bindingComponent, root, localFieldCount);
this.headerLayout = headerLayout;
this.action1Img = action1Img;
this.action1Txt = action1Txt;
this.detailsLayout = detailsLayout;
this.action2Img = action2Img;
this.action2Txt = action2Txt;
this.priceLayout = priceLayout;
this.action3Img = action3Img;
this.action3Txt = action3Txt;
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

    /**
     * Abstract, so whether the value ever reaches mBizElement depends on the subclass; getElement
     * only reads that field.
     */
    public abstract void setBizElement(BizListModel.BizElement bizElement);

    /**
     * As with setBizElement, getViewModel sees the value only if the subclass stores it in
     * mViewState.
     */
    public abstract void setViewState(BizRowListener viewState);

}
