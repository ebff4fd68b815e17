/*
 * Holds four text views for a layout and offers static bind methods that build the concrete
 * binding from an already inflated view. The bind result is cast to this abstract type, so callers
 * get the same four fields whatever subclass is created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class StatsItemBinding extends ViewDataBinding {
    public final TextView labelPrimary;
    public final TextView labelSecondary;
    public final TextView labelTertiary;
    public final TextView labelQuaternary;

    /**
     * Delegates to the two-argument form with a null component.
     */
    public static StatsItemBinding bind(View v) {
        DataBindingUtil.getDefaultComponent();
        return bind(v, null);
    }

    /**
     * Casts the result of ViewDataBinding.bind for the R.layout.nav_warn_bottom_sheet layout; the
     * cast fails if that call returns another binding type.
     */
    public static StatsItemBinding bind(View v, Object component) {
        return (StatsItemBinding) ViewDataBinding.bind(component, v, R.layout.nav_warn_bottom_sheet);
    }

    /**
     * Subclasses pass the four labels in order, primary to quaternary.
     */
    protected StatsItemBinding(Object bindingComponent, View root, int localFieldCount, TextView labelPrimary, TextView labelSecondary, TextView labelTertiary, TextView labelQuaternary) {
        super(bindingComponent, root, localFieldCount);
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.labelTertiary = labelTertiary;
        this.labelQuaternary = labelQuaternary;
    }
}
