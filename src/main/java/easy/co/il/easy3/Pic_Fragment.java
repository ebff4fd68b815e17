/*
 * Builds one page of an internal image gallery inside BelroDorActivity. It takes the picture list
 * from the activity's current business, or the pictures of one review when a non-empty reviewid
 * argument is given. It then selects the item at ARG_IDX and loads its thumbnail and full image.
 * Finally, it shows the item's optional title, price, description and action button.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Pic_Fragment extends Fragment {
    View view;
    public final String LOG_TAG = Pic_Fragment.class.getSimpleName();
    BelroDorActivity activity;

    public Pic_Fragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        activity = (BelroDorActivity) getActivity();

        view = inflater.inflate(R.layout.gallery_internal_img,container, false);

        ImageView thumb = (ImageView) view.findViewById(R.id.img_thumb);
        ImageView image = (ImageView) view.findViewById(R.id.img_main);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.img_progress);

        String reviewId = getArguments().getString("reviewid");

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView subTitle = (TextView) view.findViewById(R.id.description);
        TextView price = (TextView) view.findViewById(R.id.price);
        View titlePriceLayout = view.findViewById(R.id.title_price);
        TextView button = (TextView) view.findViewById(R.id.button);

        ArrayList<VelroRelItem> picsInternal = activity.currentBiz.velroRel.picsInternal;

        // A null or empty reviewid keeps the business's own picture list.
        if(reviewId != null && !reviewId.equalsIgnoreCase(""))
            picsInternal = activity.getReviewPics(reviewId);

        int index = getArguments().getInt("ARG_IDX");
        // The index must lie within the chosen list, or get throws.
        VelroRelItem velroRelItem = picsInternal.get(index);

        ImageUtils.getInstance(activity.getApplicationContext()).displayImage(picsInternal.get(index).thumbnail, thumb);
        // The full-size source loads with the progress bar, and the thumbnail view is passed along
        // with it.
        ImageUtils.getInstance(activity.getApplicationContext()).displayImageWithProgress(picsInternal.get(index).source, image, thumb, progressBar);

        // Title and price show whenever texts exist; the description view is revealed only when a
        // description is present.
        if(velroRelItem.texts != null){
            titlePriceLayout.setVisibility(View.VISIBLE);

            title.setText(velroRelItem.texts.title);
            price.setText(velroRelItem.texts.price);

            if(velroRelItem.texts.description != null) {
                subTitle.setText(velroRelItem.texts.description);
                subTitle.setVisibility(View.VISIBLE);
            }
        }

        if(velroRelItem.button != null){
            button.setVisibility(View.VISIBLE);
            button.setText(picsInternal.get(index).button.title);

            // A tap forwards the button's type, link and yetzia unchanged to the activity's
            // onClick.
            button.setOnClickListener(v -> activity.onClick(velroRelItem.button.type, velroRelItem.button.link, velroRelItem.button.yetzia));
        }


        return view;
    }
}
