/*
 * Builds the grid of extra-detail buttons for a business screen. The constructor copies every
 * extra-detail row of the activity's current business that is not marked outOfGrid. getView turns
 * each copied row into a button with a title, an icon and a click action. Rows without a linkType
 * get no click action. A linkType of discounts opens the discounts view of the main fragment, and
 * any other linkType is wired through BizExtraDetail.setOnClick.
 */
package easy.co.il.easy3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.data.BizExtraDetail;
import easy.co.il.easy3.utils.ImageUtilKt;

import java.util.ArrayList;

public class GridViewAdapterExtraDetails extends BaseAdapter {
    private final String LOG_TAG = "GridViewAdapterExtraDetails";
    private ArrayList<BizExtraDetail> items;
    private BelroDorActivity activity;

    public GridViewAdapterExtraDetails(BelroDorActivity oActivity) {
        activity = oActivity;
        items = new ArrayList<>();
        // The grid items are a snapshot taken here, so later changes to extraDetailsRows do not
        // reach this adapter.
        for (int i = 0; i < activity.currentBiz.extraDetailsRows.size(); i++)
            if (!activity.currentBiz.extraDetailsRows.get(i).outOfGrid)
                items.add(activity.currentBiz.extraDetailsRows.get(i));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LinearLayout buttonLayout = (LinearLayout) ((LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.extra_details_grid_item, parent, false);
        TextView txt = buttonLayout.findViewById(R.id.txt);
        // When calls require login, phone links show the generic phone label instead of their own
        // title.
        if (items.get(position).linkType != null && items.get(position).isPhone() && activity.currentBiz.callrequirelogin) {
            txt.setText(activity.getString(R.string.phone));
        } else {
            txt.setText(items.get(position).title);
        }
        ImageUtilKt.displayImage((ImageView) buttonLayout.findViewById(R.id.img), getIconUrl(position));

        // click action
        if (items.get(position).linkType != null) {
            if (!items.get(position).linkType.equalsIgnoreCase("discounts")) {
                BizExtraDetail.setOnClick(activity, buttonLayout, items.get(position));
            } else {
                activity.mainFrag.openDiscounts(buttonLayout);
            }
        }
        return buttonLayout;
    }


    /**
     * Falls back to the nearest earlier item that has an icon. For example, if items 3 and 2 have
     * no iconURL but item 1 does, position 3 gets item 1's URL. If no earlier item has one, null
     * is returned.
     */
    private String getIconUrl(int position) {
        String res = items.get(position).iconURL;
        if (res == null) {
            //try to search backwards:
            int i = position;
            while (i >= 0) {
                if (items.get(i).iconURL != null)
                    return items.get(i).iconURL;
                i--;
            }
        }
        return res;
    }
}
