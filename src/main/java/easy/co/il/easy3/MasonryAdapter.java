/*
 * Supplies grid cells for one gallery tab of the business shown in BelroDorActivity. The
 * constructor picks one media list from activity.currentBiz.velroRel by category and records its
 * size as the item count. Binding fills each cell with the thumbnail and name, shows or hides the
 * play icon and the title/price strip by item type, and installs a click handler. That handler
 * opens the item, in the browser for external pictures and videos or in the in-app gallery
 * otherwise, and sends a view event to analytics. The count is fixed at construction, so later
 * changes to the list's size are not reflected.
 */
package easy.co.il.easy3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Biz Media Adapter - Handle the different gallery tabs grid items
 */
public class MasonryAdapter extends RecyclerView.Adapter<MasonryAdapter.MasonryView> {

    private String LOG_TAG = MasonryAdapter.class.getSimpleName();

    /**
     * The same list object that currentBiz holds; it is null when the business has no media of
     * that kind.
     */
    private ArrayList<VelroRelItem> items;
    private BelroDorActivity activity;
    /**
     * Equals items.size() at construction, or 0 when the list is null, so a null list yields an
     * empty grid and onBindViewHolder is never called.
     */
    private int numOfPics;


    public MasonryAdapter(BelroDorActivity activity, int mediaCategory) {
        this.activity = activity;

        // 0: internal pics, 1: external pics, 2: videos, anything else: all pics
        switch (mediaCategory) {
            case 0:
                this.items = activity.currentBiz.velroRel.picsInternal;
                break;
            case 1:
                this.items = activity.currentBiz.velroRel.picsExternal;
                break;
            case 2:
                this.items = activity.currentBiz.velroRel.videos;
                break;
            default:
                this.items = activity.currentBiz.velroRel.picsAll;
                break;
        }

        //number of pics
        numOfPics = 0;
        if(items != null) {
            for (int i = 0; i < items.size(); i++) {
                numOfPics++;
            }
        }

    }



    @Override
    public MasonryView onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_image, viewGroup, false);
        return new MasonryView(view);
    }

    @Override
    public void onBindViewHolder(MasonryView masonryView, final int position) {

        // Media type 2 is video; every other value is handled as a picture.
        if (items.get(position).getMediaItemType() != 2) { //Picture Type (2 is video):

            // Cells are recycled, so each branch sets the visibility of both the play icon and the
            // title strip; otherwise a reused cell could keep a video's play icon.
            masonryView.videoView.setVisibility(View.GONE);

            //Load thumbnail
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(items.get(position).thumbnail, masonryView.imageView);

            //Headline for products
            if (items.get(position).texts != null) {
                // Only items with texts, such as products, show the title and price strip.
                masonryView.textViewTitle.setText(items.get(position).texts.title);
                masonryView.textViewPrice.setText(items.get(position).texts.price);
                masonryView.viewTitlePrice.setVisibility(View.VISIBLE);
            } else {
                masonryView.viewTitlePrice.setVisibility(View.GONE);
            }

            //Caption for all other types
            masonryView.textView.setText(items.get(position).name);

            // The handler reads items.get(position) at click time, using the position fixed at
            // bind time.
            final String title = items.get(position).name;
            masonryView.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // type 1 is an external image, opened in the browser
                    if (items.get(position).getMediaItemType() == 1) {
                        // Type 1 opens its source URL outside the app; any other picture type
                        // opens the in-app gallery at this position.
                        activity.navigateUrlBrowser(items.get(position).source);
                    } else {
                        activity.showFragment_GalleryInternal(position, "");
                    }

                    // Keys and values are paired by index, so both arrays must keep the same
                    // order; "exit-site" carries the item name.
                    String[] args1 = {"bizname", "bizid", "exit-site"};
                    String[] args2 = {activity.currentBiz.bizname, activity.currentBiz.bizid, title};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("photo-view", args1, args2);
                }
            });


        } else { //Video Type

            // Video cells show the play icon and never show the title and price strip.
            masonryView.videoView.setVisibility(View.VISIBLE);
            masonryView.viewTitlePrice.setVisibility(View.GONE);

            //Load thumbnail
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(items.get(position).thumbnail, masonryView.imageView);

            //Caption
            masonryView.textView.setText(items.get(position).name);

            final String title = items.get(position).name;
            masonryView.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Videos always open their source URL outside the app, and their event is
                    // "video-view" rather than "photo-view".
                    activity.navigateUrlBrowser(items.get(position).source);
                    String[] args1 = {"bizname", "bizid", "exit-site"};
                    String[] args2 = {activity.currentBiz.bizname, activity.currentBiz.bizid, title};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("video-view", args1, args2);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        return numOfPics;
    }

    /**
     * Holds the views looked up once per inflated cell, so binding does not search the layout
     * again.
     */
    class MasonryView extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView videoView;
        TextView textView;
        TextView textViewTitle;
        TextView textViewPrice;
        View viewTitlePrice;


        public MasonryView(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            textView = (TextView) itemView.findViewById(R.id.img_name);
            textViewTitle = (TextView) itemView.findViewById(R.id.img_title);
            textViewPrice = (TextView) itemView.findViewById(R.id.img_price);
            viewTitlePrice = itemView.findViewById(R.id.img_title_price);
            videoView = (ImageView) itemView.findViewById(R.id.play_icon);
        }
    }
}
