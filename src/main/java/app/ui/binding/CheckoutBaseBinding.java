package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds fifteen views plus a nested summary binding; all fields are public final and set once.
 */
public abstract class CheckoutBaseBinding extends ViewDataBinding {

    public final LinearLayout body;

    public final LinearLayout parkingChip;

    public final LinearLayout searchAroundChip;

    public final RelativeLayout actions;

    public final LinearLayout similarLayout;

    public final LinearLayout footerLayout;

    public final RelativeLayout headerLayout;

    /**
     * A nested binding, not a view.
     */
    public final LinearRowBindingBase summary;

    public final TextView infoChip;

    public final RecyclerView similiarBizimRecycler;

    public final TextView statusChip;

    public final TextView summaryTitle;

    public final RecyclerView itemList;

    public final LinearLayout priceRow;

    public final TextView priceText;

    public final TextView atmChip;

    /**
     * Arguments arrive in an order unlike the field order, starting atmChip, headerLayout, body,
     * statusChip, footerLayout, summary; subclasses must cast mapped slots to match. Null
     * arguments are stored as passed.
     */
    protected CheckoutBaseBinding(Object obj, View view, int i, TextView textView, RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView2, LinearLayout linearLayout2, LinearRowBindingBase linearRowBindingBase, TextView textView3, RelativeLayout relativeLayout2, TextView textView4, LinearLayout linearLayout3, RecyclerView recyclerView, TextView textView5, LinearLayout linearLayout4, LinearLayout linearLayout5, RecyclerView recyclerView2, LinearLayout linearLayout6) {
        super(obj, view, i);
        this.atmChip = textView;
        this.headerLayout = relativeLayout;
        this.body = linearLayout;
        this.statusChip = textView2;
        this.footerLayout = linearLayout2;
        this.summary = linearRowBindingBase;
        this.summaryTitle = textView3;
        this.actions = relativeLayout2;
        this.priceText = textView4;
        this.priceRow = linearLayout3;
        this.itemList = recyclerView;
        this.infoChip = textView5;
        this.parkingChip = linearLayout4;
        this.searchAroundChip = linearLayout5;
        this.similiarBizimRecycler = recyclerView2;
        this.similarLayout = linearLayout6;
    }

}
