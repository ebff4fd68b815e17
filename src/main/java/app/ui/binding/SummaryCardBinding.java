/*
 * Abstract binding base for R.layout.biz_update_chooser. It stores the root ConstraintLayout and
 * four text views, and offers static helpers that attach an existing view tree and return its
 * binding cast to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class SummaryCardBinding extends ViewDataBinding {

    /**
     * The root is itself a field here, so ItemSummaryBinding keeps no separate root.
     */
    public final ConstraintLayout rootLayout;

    public final TextView price;

    public final TextView quantity;

    public final TextView subtitle;

    /**
     * ItemSummaryBinding fills this from the view with id title.
     */
    public final TextView total;

    /**
     * Views arrive as rootLayout, subtitle, price, quantity, total; subclasses must pass them in that
     * order.
     */
    protected SummaryCardBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.subtitle = textView;
        this.price = textView2;
        this.quantity = textView3;
        this.total = textView4;
    }

    public static SummaryCardBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // Falls through to the two-argument bind with a null component.
        return bind(view, null);
    }

    public static SummaryCardBinding bind(View view, Object obj) {
        // A binding of another type for this view makes the cast throw ClassCastException.
        return (SummaryCardBinding) ViewDataBinding.bind(obj, view, R.layout.biz_update_chooser);
    }

}
