/*
 * Fills the business extra-details grid from the current business's rows, skipping rows flagged
 * out of grid. Each getView call inflates a fresh cell with a title and an icon and attaches a
 * click action: discounts go to the main fragment and other linked rows to BizExtraDetail.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapterExtraDetails  extends BaseAdapter {

    private final String LOG_TAG = GridViewAdapterExtraDetails.class.getSimpleName();

    private BelroDorActivity activity;
    private Context context;
    private ArrayList<BizExtraDetail> items;

    /**
     * The filtered list is built once here, so later changes to the business rows are not seen.
     */
    public GridViewAdapterExtraDetails(BelroDorActivity activity) {
        Trace.i(LOG_TAG, "create");
        this.activity = activity;
        // keep only the rows that belong in the grid
        items = new ArrayList<>();
        for (int i = 0; i < activity.currentBiz.extraDetailsRows.size(); i++) {
            if (!activity.currentBiz.extraDetailsRows.get(i).outOfGrid) {
                items.add(activity.currentBiz.extraDetailsRows.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        Trace.i(LOG_TAG, "getCount");
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        Trace.i(LOG_TAG, "getCount");
        return null;
    }

    @Override
    public long getItemId(int i) {
        Trace.i(LOG_TAG, "getCount");
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Trace.i(LOG_TAG, "getCount");
        View grid;
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        grid = inflater.inflate(R.layout.extra_details_grid_item, viewGroup, false);
        TextView textView = (TextView) grid.findViewById(R.id.txt);
        String title;
        // Phone rows of a business that requires login for calls show a generic phone label
        // instead of their own title.
        if (items.get(i).linkType != null && items.get(i).isPhone() &&
                activity.currentBiz.callrequirelogin) {
            title = activity.getString(R.string.phone);
            textView.setText(title);
        } else {
            title = items.get(i).title;
            textView.setText(title);
        }

        ImageView imageView = (ImageView) grid.findViewById(R.id.img);
        String imgUrl = getIconUrl(i);
        ImageUtils.getInstance(activity.getApplicationContext()).displayImage(imgUrl, imageView);
        // Rows with no link type get no click action.
        if (items.get(i).linkType != null) {
            if (items.get(i).linkType.equalsIgnoreCase("discounts")) {
                activity.mainFrag.openDiscounts(grid);
            } else {
                BizExtraDetail.setOnClick(activity, grid, items.get(i));
            }
        }
        return grid;
    }

    /**
     * A row without an icon borrows the icon of the nearest earlier row that has one, walking back
     * to index 0; for example, icons A, null, null give A for all three. If no earlier row has an
     * icon, the result is null.
     */
    private String getIconUrl(int i) {
        String imgUrl = items.get(i).iconURL;
        if (imgUrl == null) {
            for (int j = i; j >= 0; j--) {
                if (items.get(j).iconURL != null) {
                    return items.get(j).iconURL;
                }
            }
        } else {
            return imgUrl;
        }
        return imgUrl;
    }

}
