/*
 * Displays one BizDiscount as a list row showing its title. Click opens a dialog titled with that
 * title and offering two entries. The first entry passes the discount's link to the activity's
 * navigateUrlBrowser; the second only closes the dialog.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ListView_Row_Biz_Discount extends BizListRow {
    BizDiscount bizDiscount;

    private static final CharSequence EXTRA_INFO_STR = "מידע נוסף";
    private static final CharSequence MORE_STR = "עוד כאלה";

    public ListView_Row_Biz_Discount(BizDiscount data) {
        super("");
        this.bizDiscount = data;
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity act, int position) {
        InitView(inflater, parent, act, position);

        // Each call inflates a fresh row from biz_row_bizdiscount without a parent; no recycled
        // view is reused.
        View rowView = InitView(inflater, parent, act, position);
        return rowView;
    }

    private View InitView(LayoutInflater inflater, ViewGroup parent, Activity act, int position) {

        View rowView;
        rowView = (View) inflater.inflate(R.layout.biz_row_bizdiscount, null, true);
        TextView titleTextView = (TextView) rowView.findViewById(R.id.title);
        TextView categoryTextView = (TextView) rowView.findViewById(R.id.category);
        titleTextView.setText(bizDiscount.title);
        return rowView;
    }

    /**
     * The dialog's entries are the two constants, in order, so index 0 is EXTRA_INFO_STR.
     */
    public void Click(final BelroDorActivity act) {

        CharSequence[] items = {EXTRA_INFO_STR, MORE_STR};

        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(bizDiscount.title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    act.navigateUrlBrowser(bizDiscount.link, "");
                } else {
                    return;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
