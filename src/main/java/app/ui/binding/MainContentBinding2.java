/*
 * Abstract binding that exposes fourteen views of a dialog layout, from header, content and footer
 * containers to nine text views, and attaches an existing view tree to it. Both bind overloads end
 * in ViewDataBinding.bind with R.layout.order_table_dialog, and the result is cast to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class MainContentBinding2 extends ViewDataBinding {
    public final ConstraintLayout contentLayout;

    public final TextView countText;

    public final TextView dateText;

    public final View dividerView;

    public final LinearLayout footerLayout;

    public final FrameLayout frameContainer;

    public final LinearLayout headerLayout;

    public final TextView detailText;

    public final TextView primaryText;

    public final TextView priceText;

    public final TextView secondaryText;

    public final TextView statusText;

    public final TextView tertiaryText;

    public final TextView valueText;

    /**
     * Stores each view as passed; the parameter order differs from the field declaration order, so
     * a subclass must follow this signature, not the field list.
     */
    protected MainContentBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, ConstraintLayout contentLayout, FrameLayout frameContainer, View dividerView, LinearLayout footerLayout, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView detailText, TextView valueText, TextView priceText, TextView statusText, TextView dateText, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.countText = countText;
    }

    public static MainContentBinding2 bind(View root) {
        // The default component is fetched and ignored; binding proceeds with a null component.
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static MainContentBinding2 bind(View root, Object bindingComponent) {
        // Throws ClassCastException if the binding made for this layout is not a
        // MainContentBinding2.
        return (MainContentBinding2)ViewDataBinding.bind(bindingComponent, root, R.layout.order_table_dialog);
    }
}
