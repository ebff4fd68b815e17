/*
 * Fills a StaggeredGridLayoutManager grid with media items of a business: images, videos and
 * full-width section titles. Each item's type is also its view type, so onCreateViewHolder and
 * bindMedia branch on the same number. Taps go back to the owning BelroDorActivity, which opens a
 * link, a photo viewer or an external video URL. Each photo or video tap is then reported to
 * Mixpanel with the current business and the caption text as the exit site. The filter string
 * chosen at construction decides which caption each image shows.
 */
package app.belrodor.adapters;

import app.ui.Analytics;
import app.ui.ImageLoaderKt;

import android.text.TextUtils;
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
import easy.co.il.easy3.screens.belrodor.BelroDorActivity;
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem;
import easy.co.il.easy3.utils.DynamicHeightImageView;

import java.util.ArrayList;

public class VelroRelAdapter extends RecyclerView.Adapter<VelroRelAdapter.MediaViewHolder> {

    private BelroDorActivity activity;
    private ArrayList<VelroRelItem> items;
    /**
     * Compared with "all" and "easyUser" for every bind and passed on to the photo viewer, so it
     * must not be null.
     */
    private String filter;

    public VelroRelAdapter(BelroDorActivity activity, ArrayList<VelroRelItem> items, String filter) {
        this.activity = activity;
        this.items = items;
        this.filter = filter;
    }

    /**
     * Type 1 items are links, and the other image types open the activity's photo viewer at the
     * item's own stored position instead of its adapter index.
     */
    private void onPhotoClick(int position, String exitSite, View v) {

        VelroRelItem item = items.get(position);

        if(item.getItemType() == 1) {
            // A missing yetzia falls back to "external" and a missing action value falls back to
            // an empty string.
            String yetzia = item.getYetzia() != null ? item.getYetzia() : "external";
            String pikudId = item.getActionValue() != null ? item.getActionValue() : "";

            activity.openLink(item.source, yetzia, pikudId);
        } else {
            activity.onPhotoClicked(
                    items.get(position).getPosition(),
                    "",
                    filter);
        }
        // Runs after either branch. is-adv is the text "true" or "false" from canOrder.
        Analytics.getInstance(activity.getApplicationContext()).trackMixpanelArrays("photo-view",
                new String[]{"bizname", "bizid", "exit-site", "is-adv"},
                new String[]{
                        activity.currentBiz.bizname,
                        activity.currentBiz.bizid,
                        exitSite,
                        String.valueOf(activity.canOrder())
                });
    }

    /**
     * Opens the item's source through the activity and then logs a video-view event with the same
     * fields as photo-view.
     */
    private void onVideoClick(int position, String exitSite, View v) {

        activity.openExternalUrl(items.get(position).source);

        Analytics.getInstance(activity.getApplicationContext()).trackMixpanelArrays("video-view",
                new String[]{"bizname", "bizid", "exit-site", "is-adv"},
                new String[]{
                        activity.currentBiz.bizname,
                        activity.currentBiz.bizid,
                        exitSite,
                        String.valueOf(activity.canOrder())
                });
    }

    /**
     * Sizes the image from the item's ratio, loads the picture, then sets the caption and the
     * click action for the item's type.
     */
    public void bindMedia(MediaViewHolder holder, int position) {

        VelroRelItem item = items.get(position);

        // A ratio of 0 is replaced by 0.5 on the item itself, so the change remains on later
        // binds.
        if(item.ratio == 0) {
            item.ratio = 0.5f;
        }

        // The caption starts hidden on every bind, and only the branches below show it again.
        holder.caption.setVisibility(View.INVISIBLE);

        // Each case casts or uses the holder built for the same view type in onCreateViewHolder,
        // so types 0, 1, 2, 3 and 5 always get an ImageMediaViewHolder.
        switch (item.getItemType()) {
            case 0:
            case 1:
            case 3:
            case 5:

                ImageMediaViewHolder imageHolder = (ImageMediaViewHolder) holder;

                imageHolder.videoIcon.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        imageHolder.image.getLayoutParams();

                // The height follows the width; for example, a width of 400 with ratio 0.5 gives
                // 200.
                params.height = (int) (params.width * item.ratio);

                imageHolder.image.setLayoutParams(params);
                imageHolder.image.setRatio(item.ratio);

                ImageLoaderKt.loadWithTransition(imageHolder.image, item.getPic(), true, 300);

                if(item.texts != null) {
                    imageHolder.titleText.setText(item.texts.title);
                    imageHolder.priceText.setText(item.texts.price);
                    imageHolder.details.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.titleText.setText("");
                    imageHolder.priceText.setText("");
                    imageHolder.details.setVisibility(View.GONE);
                }

                // With "all" the caption is the item name; with "easyUser" it is the
                // photographer's name, and it stays hidden if that name is empty. With any other
                // filter the name is shown only when showLegal is set.
                if (filter.equals("all")) {
                    holder.caption.setVisibility(View.VISIBLE);
                    holder.caption.setText(item.name);

                } else if (filter.equals("easyUser")) {
                    String photographerName = item.photographerName;
                    if (!TextUtils.isEmpty(photographerName)) {
                        holder.caption.setVisibility(View.VISIBLE);
                        holder.caption.setText(photographerName);
                    }
                } else if (item.showLegal) {
                    holder.caption.setVisibility(View.VISIBLE);
                    holder.caption.setText(item.name);
                }

                // The name is copied into a local variable so the lambda can capture it as the
                // exit-site value.
                String exitPath = item.name;
                imageHolder.image.setOnClickListener(
                        (v) -> {
                            onPhotoClick(position, exitPath, v);
                        });

                break;

            // Videos show the play icon and load the thumbnail instead of the picture. A tap goes
            // to onVideoClick instead of onPhotoClick.
            case 2:

                imageHolder = (ImageMediaViewHolder) holder;

                imageHolder.videoIcon.setVisibility(View.VISIBLE);

                params = (RelativeLayout.LayoutParams)
                        imageHolder.image.getLayoutParams();

                params.height = (int) (params.width * item.ratio);

                imageHolder.image.setLayoutParams(params);
                imageHolder.image.setRatio(item.ratio);

                // The last two arguments are passed as true and 300, the same as for the image
                // types.
                ImageLoaderKt.loadWithTransition(imageHolder.image, item.thumbnail, true, 300);

                holder.caption.setText(item.name);

                String path = item.name;
                imageHolder.image.setOnClickListener(
                        (v) -> {
                            onVideoClick(position, path, v);
                        });

                break;

            // A section title binds only the caption; its holder is a plain MediaViewHolder.
            case 4:

                // section title
                holder.caption.setText(item.name);
                holder.caption.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type number, so an unknown type inflates a picture row that no
        // case of bindMedia fills.
        return items.get(position).getItemType();
    }


    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MediaViewHolder holder;

        // The full-span layout parameters make a section title take a whole row of the staggered
        // grid.
        if(viewType == 4) {
            // section titles span all columns
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_section_item, parent, false);
            holder = new MediaViewHolder(view);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pic_item, parent, false);
            holder = new ImageMediaViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        bindMedia(holder, position);
    }


    /**
     * Holds the caption shared by all rows; the section-title layout uses it for the title.
     */
    static class MediaViewHolder extends RecyclerView.ViewHolder {

        TextView caption;

        public MediaViewHolder(View view) {
            super(view);
            caption = view.findViewById(R.id.bizPicDescription);
        }

    }

    /**
     * Adds the image, the details box with title and price, and the video icon used by the picture
     * and video rows.
     */
    static class ImageMediaViewHolder extends MediaViewHolder {
        CardView card;
        DynamicHeightImageView image;
        View details;
        TextView titleText;
        TextView priceText;
        ImageView videoIcon;

        public ImageMediaViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.cardView);
            image = view.findViewById(R.id.bizPic);
            titleText = view.findViewById(R.id.title_text);
            priceText = view.findViewById(R.id.price_text);
            details = view.findViewById(R.id.item_details);
            videoIcon = view.findViewById(R.id.video_icon);
        }
    }

}
