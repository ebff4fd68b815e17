/*
 * Lays out a business's gallery as a staggered masonry grid. getItemViewType passes on each item's
 * type. onCreateViewHolder then inflates a full-span header for type 4 and an image cell for every
 * other type, and onBindViewHolder fills the cell by the same type: a header shows a name, types
 * 0, 1 and 3 are photos, and type 2 is a video with a play icon. Image heights follow each item's
 * ratio. A tap opens either the internal gallery or the item's source in a browser, then sends an
 * analytics event with the business name, the business id and the item name.
 */
package easy.co.il.easy3.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.data.VelroRelItem;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.DynamicHeightImageView;
import easy.co.il.easy3.utils.ImageUtilKt;

import java.util.ArrayList;

public class MasonryAdapter extends RecyclerView.Adapter<MasonryAdapter.MasonryBaseView> {

    private BelroDorActivity activity;
    private ArrayList<VelroRelItem> items;
    /**
     * Gallery tab this adapter shows. The value all makes every photo show its name, and the tab
     * is forwarded to the internal gallery on tap. It must not be null, since binding calls equals
     * on it.
     */
    private String tabType;

    public MasonryAdapter(BelroDorActivity oActivity, ArrayList<VelroRelItem> items, String tabType) {
        this.activity = oActivity;
        this.items = items;
        this.tabType = tabType;
    }

    @Override
    public MasonryBaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        MasonryBaseView userView;

        // view type 4 is a full-span header row
        if (viewType == 4) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_header, parent, false);
            userView = new MasonryBaseView(headerView);
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes the header stretch across every column of the staggered grid instead
            // of sitting in one column.
            layoutParams.setFullSpan(true);
            userView.itemView.setLayoutParams(layoutParams);
        } else {
            View userPictureView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_image, parent, false);
            userView = new MasonryImageBaseView(userPictureView);
        }

        return userView;
    }

    @Override
    public void onBindViewHolder(MasonryBaseView baseView, int i) {
        VelroRelItem item = items.get(i);
        String name;

        // A ratio of 0 becomes 0.5, and the change is written back to the item, so later binds
        // reuse it.
        if (item.ratio == 0)
            item.ratio = 0.5f;

        switch (item.getItemType()) {
            case 4:
                baseView.textView.setText(item.name);
                break;
            case 0:
            case 1:
            case 3:
                // The cast holds because getItemViewType gave this position the same type, so
                // onCreateViewHolder built an image holder for it.
                MasonryImageBaseView masonryImageBaseView = (MasonryImageBaseView) baseView;
                // A recycled cell may have shown a video, so the play icon is hidden explicitly.
                masonryImageBaseView.videoView.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) masonryImageBaseView.imageView.getLayoutParams();
                // Height is derived from the current width: a width of 300 px with a ratio of 1.5
                // gives 450 px, and the default ratio of 0.5 gives 150 px.
                layoutParams.height = (int) (layoutParams.width * item.ratio);
                masonryImageBaseView.imageView.setLayoutParams(layoutParams);
                masonryImageBaseView.imageView.setRatio(item.ratio);

                ImageUtilKt.displayImageFade(masonryImageBaseView.imageView, item.thumbnail, true, 300);

                if (item.texts != null) {
                    masonryImageBaseView.textViewTitle.setText(item.texts.title);
                    masonryImageBaseView.textViewPrice.setText(item.texts.price);
                    masonryImageBaseView.viewTitlePrice.setVisibility(View.VISIBLE);
                } else {
                    masonryImageBaseView.viewTitlePrice.setVisibility(View.GONE);
                }

                // In the all tab every photo shows its name. In other tabs only items with
                // showLegal do, and INVISIBLE keeps the caption's space in the layout.
                if (tabType.equals("all")) {
                    baseView.textView.setVisibility(View.VISIBLE);
                    baseView.textView.setText(item.name);
                } else if (item.showLegal) {
                    baseView.textView.setVisibility(View.VISIBLE);
                    baseView.textView.setText(item.name);
                } else {
                    baseView.textView.setVisibility(View.INVISIBLE);
                }

                name = item.name;
                masonryImageBaseView.imageView.setOnClickListener(click -> {
                    // type 1 items open externally, the rest in the internal gallery
                    if (items.get(i).getItemType() == 1) {
                        activity.navigateUrlBrowser(items.get(i).source);
                    } else {
                        activity.showFragmentGalleryInternal(i, "", tabType);
                    }

                    // The event records the business name and id, plus the tapped item's name
                    // under exit-site.
                    String[] keys = new String[]{
                            "bizname",
                            "bizid",
                            "exit-site"};
                    String[] vals = new String[]{
                            activity.currentBiz.bizname,
                            activity.currentBiz.bizid,
                            name};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent(
                            "photo-view", keys, vals);
                });

                break;
            case 2:
                masonryImageBaseView = (MasonryImageBaseView) baseView;
                // A video cell shows the play icon and always opens the item's source in a browser
                // rather than in the internal gallery.
                masonryImageBaseView.videoView.setVisibility(View.VISIBLE);

                layoutParams = (RelativeLayout.LayoutParams) masonryImageBaseView.imageView.getLayoutParams();
                layoutParams.height = (int) (layoutParams.width * item.ratio);
                masonryImageBaseView.imageView.setLayoutParams(layoutParams);
                masonryImageBaseView.imageView.setRatio(item.ratio);

                ImageUtilKt.displayImageFade(masonryImageBaseView.imageView, item.thumbnail, true, 300);

                baseView.textView.setText(item.name);
                name = item.name;
                masonryImageBaseView.imageView.setOnClickListener(click -> {
                    activity.navigateUrlBrowser(items.get(i).source);
                    String[] keys = new String[]{
                            "bizname",
                            "bizid",
                            "exit-site"};
                    String[] vals = new String[]{
                            activity.currentBiz.bizname,
                            activity.currentBiz.bizid,
                            name};
                    // Same keys as the photo event, but logged as video-view.
                    Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent(
                            "video-view", keys, vals);
                });

                break;
            default:
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // This type selects the holder in onCreateViewHolder, so it must match the cases handled
        // in onBindViewHolder.
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Base holder for headers and image cells. Both layouts need a view with id img_name for the
     * caption.
     */
    static class MasonryBaseView extends RecyclerView.ViewHolder {
        TextView textView;

        public MasonryBaseView(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.img_name);
        }
    }

    /**
     * Holder for image cells, with its views looked up once per inflated gallery_image view. The
     * image is a DynamicHeightImageView, so it can be given the item's ratio.
     */
    static class MasonryImageBaseView extends MasonryBaseView {
        DynamicHeightImageView imageView;
        ImageView videoView;
        CardView imageCard;
        TextView textViewTitle;
        TextView textViewPrice;
        View viewTitlePrice;

        public MasonryImageBaseView(View itemView) {
            super(itemView);

            imageCard = itemView.findViewById(R.id.image_card);
            imageView = itemView.findViewById(R.id.img);
            textViewTitle = itemView.findViewById(R.id.img_title);
            textViewPrice = itemView.findViewById(R.id.img_price);
            viewTitlePrice = itemView.findViewById(R.id.img_title_price);
            videoView = itemView.findViewById(R.id.play_icon);
        }
    }
}
