/*
 * Supplies home-page grid cells from a list of HomePage_Parser items. Each cell shows a title, a
 * category line and a rounded image, and opens a business list or a business page on tap. getView
 * reuses rows through a ViewHolder kept in the row tag. It binds an item only when the activity's
 * parsed async data has favorites or history longer than the position.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class GridViewAdapter extends ArrayAdapter {
    private final String LOG_TAG = GridViewAdapter.class.getSimpleName();
    private Context context;
    private int layoutResourceId;
    private HomePage_Activity hpact;
    ArrayList<HomePage_Parser.Item> data;


    /**
     * The list is handed to ArrayAdapter and also kept in data for getView; inflation and image
     * loading use the application context.
     */
    public GridViewAdapter(HomePage_Activity hpact, int layoutResourceId, ArrayList data) {
        super(hpact.getApplicationContext(), layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = hpact.getApplicationContext();
        this.hpact = hpact;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        Trace.i(LOG_TAG, "GridViewAdapter position:" + position);

        // A null convertView means a fresh row, so its three views are inflated and cached in a
        // holder; recycled rows reuse the holder from their tag.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) row.findViewById(R.id.title);
            holder.image = (ImageView) row.findViewById(R.id.image);
            holder.subtitle = (TextView) row.findViewById(R.id.subtitle);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // Corner radius for the rounded image, read from the dimension resources in pixels.
        int cornerRadius = (int) hpact.getResources().getDimension(R.dimen.rounded_big_image_corner);

        HomePage_Parser.Item item;
        if (hpact.homepageParser != null && hpact.homepageParser.jsonRootAsyncData != null) {
            item = null;
            // The position is checked against the favorite businesses, favorite categories and
            // history sizes, and any one of them can allow it. With 3 favorite businesses and no
            // history, position 2 binds, while position 5 leaves the row as it was.
            if (hpact.homepageParser.jsonRootAsyncData.favorites != null && (hpact.homepageParser.jsonRootAsyncData.favorites.biz != null && hpact.homepageParser.jsonRootAsyncData.favorites.biz.size() > position
                    || hpact.homepageParser.jsonRootAsyncData.favorites.categories != null && hpact.homepageParser.jsonRootAsyncData.favorites.categories.size() > position)
                    || hpact.homepageParser.jsonRootAsyncData.history != null && hpact.homepageParser.jsonRootAsyncData.history.size() > position) {
                item = data.get(position);
            }
            if (item != null) {
                holder.title.setText(item.title);
                holder.subtitle.setText(item.category);
                // The color filter is cleared first so a recycled row doesn't keep the tint of its
                // previous item.
                holder.image.setColorFilter(null);
                if (item.tintimage) {
                    holder.image.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                }
                ImageUtils.getInstance(hpact.getApplicationContext()).displayImage(item.image, holder.image, cornerRadius);
                // Captured as finals for the click listener. Link types other than "bizlist" and
                // "belrodor" do nothing on click.
                final String linkType = item.linktype;
                final String link = item.link;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (linkType.equalsIgnoreCase("bizlist")) {
                            AppTools.openBizlist(hpact, link);
                        }
                        if (linkType.equalsIgnoreCase("belrodor")) {
                            AppTools.openBelroDor(hpact, link);
                        }
                    }

                });
            }
        }
        return row;
    }

    static class ViewHolder {
        TextView title;
        TextView subtitle;
        ImageView image;
    }
}
