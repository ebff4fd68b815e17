/*
 * Abstract binding base holding a row's name, value and unit text views and a LinearLayout, each
 * stored once from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TableRowBaseBinding extends ViewDataBinding {

    public final TextView nameText;

    public final LinearLayout row;

    public final TextView unitText;

    public final TextView valueText;

    /**
     * Order is nameText, valueText, unitText, row. PriceRowBinding passes slots 2, 4, 3, 1 to
     * match.
     */
    protected TableRowBaseBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout) {
        super(obj, view, i);
        this.nameText = textView;
        this.valueText = textView2;
        this.unitText = textView3;
        this.row = linearLayout;
    }

}
