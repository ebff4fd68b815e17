/*
 * Holds fourteen views, mostly layouts plus a few text views, for a subclass to supply, and offers
 * static helpers that return the binding created for the report_options layout on an existing
 * view. The constructor stores each view in its parameter order, which differs from the field
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class SettingsRowBinding extends ViewDataBinding {
    public final LinearLayout actionLayout;

    public final TextView actionText;

    public final LinearLayout addressLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout detailsLayout;

    public final TextView detailsText;

    public final RelativeLayout footerLayout;

    public final LinearLayout headerLayout;

    public final LinearLayout hoursLayout;

    public final LinearLayout phoneLayout;

    public final LinearLayout priceLayout;

    public final RelativeLayout ratingLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * DetailsPanelBinding fills these parameters by position from its own view array, so any
     * change to this order must be mirrored there.
     */
    protected SettingsRowBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout headerLayout, TextView titleText, TextView subtitleText, RelativeLayout ratingLayout, LinearLayout contentLayout, LinearLayout actionLayout, TextView actionText, RelativeLayout footerLayout, LinearLayout detailsLayout, TextView detailsText, LinearLayout priceLayout, LinearLayout phoneLayout, LinearLayout addressLayout, LinearLayout hoursLayout) {
        super(bindingComponent, view, localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingLayout = ratingLayout;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.footerLayout = footerLayout;
        this.detailsLayout = detailsLayout;
        this.detailsText = detailsText;
        this.priceLayout = priceLayout;
        this.phoneLayout = phoneLayout;
        this.addressLayout = addressLayout;
        this.hoursLayout = hoursLayout;
    }

    /**
     * Binds an already inflated view with a null component rather than inflating anything.
     */
    public static SettingsRowBinding inflate(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static SettingsRowBinding bind(View view, Object component) {
        // The result is cast to SettingsRowBinding; a different binding type for this layout
        // throws ClassCastException.
        return (SettingsRowBinding) ViewDataBinding.bind(component, view, R.layout.report_options);
    }
}
