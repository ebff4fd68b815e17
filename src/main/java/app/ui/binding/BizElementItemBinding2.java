/*
 * Abstract binding base for a business-row layout: it keeps seven views passed by a subclass
 * constructor as public final fields, and holds the bound list element and row listener for
 * subclass binding code to read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bizlist2.BizRowListener;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;

public abstract class BizElementItemBinding2 extends ViewDataBinding {
    public final LinearLayout actionsContainer;

    public final LinearLayout actionsLayout;

    public final LinearLayout footerLayout;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView timeView;

    public final TextView titleView;

    protected BizElementItemBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout actionsLayout, ImageView iconView, TextView titleView, TextView subtitleView, TextView timeView, LinearLayout actionsContainer, LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionsLayout = actionsLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.actionsContainer = actionsContainer;
        this.footerLayout = footerLayout;
    }

    /**
     * Read by BizListItemBinding4 for action titles, actions and response time; a null value is
     * treated there as having none of them.
     */
    protected BizListModel.BizElement bizElement;

    /**
     * Asked by BizListItemBinding4 for favorite and selectable state and notified of action
     * clicks; when null, both states count as false and clicks do nothing.
     */
    protected BizRowListener actionListener;

}
