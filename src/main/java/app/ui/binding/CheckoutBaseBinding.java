/*
 * Abstract data-binding base that gives callers direct access to one layout's child views and to
 * one nested row binding, each held in a public final field. A concrete subclass pulls these out
 * of the slot array built by ViewDataBinding.mapBindings, casts each slot, and passes them to this
 * constructor in parameter order. The order of the parameters, not the order of the fields,
 * decides which slot lands in which field. After construction nothing here reassigns the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds fifteen views plus a nested groupManageLayout binding; all fields are public final and set once.
 */
public abstract class CheckoutBaseBinding extends ViewDataBinding {

    public final LinearLayout manageLayout;

    public final LinearLayout parkingChip;

    public final LinearLayout searchAroundChip;

    public final RelativeLayout actions;

    public final LinearLayout similarLayout;

    public final ImageView openhoursArrow;

    public final LinearLayout openhoursList;

    public final RelativeLayout openhoursButton;

    /**
     * A nested binding, not a view, so its own views are reached through it rather than through
     * this class.
     */
    public final LinearRowBindingBase groupManageLayout;

    public final TextView infoChip;

    public final RecyclerView similiarBizimRecycler;

    public final TextView statusChip;

    public final TextView manageTitle;

    public final RecyclerView itemList;

    public final LinearLayout bizOpenhours;

    public final TextView manageButton;

    public final TextView atmChip;

    /**
     * Arguments arrive in an order unlike the field order, starting atmChip, openhoursButton, manageLayout,
     * statusChip, openhoursList, groupManageLayout; subclasses must cast mapped slots to match. Null
     * arguments are stored as passed.
     */
    protected CheckoutBaseBinding(Object obj, View view, int i, TextView textView, RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView2, LinearLayout linearLayout2, LinearRowBindingBase linearRowBindingBase, TextView textView3, RelativeLayout relativeLayout2, TextView textView4, LinearLayout linearLayout3, RecyclerView recyclerView, TextView textView5, LinearLayout linearLayout4, LinearLayout linearLayout5, RecyclerView recyclerView2, LinearLayout linearLayout6, ImageView imageView) {
        // ViewDataBinding must receive obj, the root view and the local-field count i before any
        // field below is assigned.
        super(obj, view, i);
        this.atmChip = textView;
        this.openhoursButton = relativeLayout;
        this.manageLayout = linearLayout;
        this.statusChip = textView2;
        this.openhoursList = linearLayout2;
        // Stored exactly as passed. No setContainedBinding call happens in this class, whereas
        // LoadingOverlayBinding and OrderTableBinding make that call for their nested bindings.
        this.groupManageLayout = linearRowBindingBase;
        this.manageTitle = textView3;
        this.actions = relativeLayout2;
        this.manageButton = textView4;
        this.bizOpenhours = linearLayout3;
        this.itemList = recyclerView;
        this.infoChip = textView5;
        this.parkingChip = linearLayout4;
        this.searchAroundChip = linearLayout5;
        this.similiarBizimRecycler = recyclerView2;
        this.similarLayout = linearLayout6;
        // Assigned last because it is the last parameter. A subclass that passes slots in field
        // order instead would put views of the wrong type in these fields.
        this.openhoursArrow = imageView;
    }

}
