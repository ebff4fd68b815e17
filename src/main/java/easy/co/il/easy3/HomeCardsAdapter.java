/*
 * Shows a grid of home-page cards in a RecyclerView, each card drawn from one item of a list held
 * by the home-page activity's parser. The constructor picks that list once, from its type and mode
 * arguments. The adapter keeps a reference to the list rather than a copy. Binding fills the
 * title, category and image, and sets a click that opens a business list or a business page,
 * depending on the item's link type.
 */
package easy.co.il.easy3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

@SuppressWarnings({"unused", "deprecation"})
public class HomeCardsAdapter extends RecyclerView.Adapter<HomeCardsAdapter.ViewHolder> {
    private HomePage_Activity hpact;
    ArrayList<HomePage_Parser.Item> data;
    // Selects the backing list: type 0 with mode 0 gives favorite businesses, type 0 with mode 1
    // gives history, and type 1 with mode 0 gives favorite categories. Any other pair leaves data
    // null, and so does a missing activity, parser or async data; the grid then shows no cards.
    // For example, type 1 with mode 1 matches no branch.
    public HomeCardsAdapter(HomePage_Activity activity, int type, int mode) {
        hpact = activity;

        if (type == 0) {
            if (mode == 0 && hpact != null && hpact.homepageParser != null && hpact.homepageParser.jsonRootAsyncData != null && hpact.homepageParser.jsonRootAsyncData.favorites != null) {
                data = hpact.homepageParser.jsonRootAsyncData.favorites.biz;
            }
            if (mode == 1 && hpact != null && hpact.homepageParser != null && hpact.homepageParser.jsonRootAsyncData != null && hpact.homepageParser.jsonRootAsyncData != null) {
                data = hpact.homepageParser.jsonRootAsyncData.history;
            }
        }

        if (type == 1 && mode == 0) {
            if (hpact != null && hpact.homepageParser != null && hpact.homepageParser.jsonRootAsyncData != null && hpact.homepageParser.jsonRootAsyncData.favorites != null) {
                data = hpact.homepageParser.jsonRootAsyncData.favorites.categories;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates from the activity's application context rather than the parent's; attachToRoot
        // is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(hpact.getApplicationContext()).inflate(
                R.layout.home_grid_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Corner radius in pixels, read from a dimension resource and truncated to int, then
        // passed to the image loader for rounded corners.
        final int bigImgRadius = (int) hpact.getResources().getDimension(R.dimen.rounded_big_image_corner);

        HomePage_Parser.Item item = null;

        // A null or empty list leaves item null, so the holder keeps its old content and gets no
        // new click listener.
        if (data != null && data.size() > 0) {
            item = data.get(position);
        }

        if (item != null) {

            holder.title.setText(item.title);
            holder.subtitle.setText(item.category);

            // Holders are recycled, so the tint is cleared first; otherwise a card tinted earlier
            // would keep that tint for an untinted item.
            holder.image.setColorFilter(null);
            if (item.tintimage) {
                holder.image.setColorFilter(ContextCompat.getColor(hpact.getApplicationContext(), R.color.colorPrimaryDark));
            }

            ImageUtils.getInstance(hpact.getApplicationContext()).displayImage(item.image, holder.image, bigImgRadius);

            // Copied into finals so the listener captures this item's values at bind time.
            final String linkType = item.linktype;
            final String link = item.link;
            // Only "bizlist" and "belrodor" (case-insensitive) open anything; any other link type
            // makes the card do nothing.
            holder.view.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    // Caches the card's views so that binding skips repeated findViewById lookups.
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView image;
        TextView title;
        TextView subtitle;


        public ViewHolder(View view) {
            super(view);
            this.view = view;
            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            subtitle = (TextView) view.findViewById(R.id.subtitle);
        }
    }

}
