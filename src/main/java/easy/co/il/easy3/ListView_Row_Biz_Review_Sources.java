/*
 * Builds one list row for a review source, filling date, title and site text and loading favicon
 * and rating images through ImageUtils. Each of the five fields is applied only when it is
 * non-null, so a missing value leaves that view as the layout defines it.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ListView_Row_Biz_Review_Sources extends BizListRow {
    /**
     * Read on every getView call, so a change to this object shows up the next time the row is
     * inflated.
     */
    public BizReviewSource review;

    public ListView_Row_Biz_Review_Sources(BizReviewSource review) {
        super("");
        this.review = review;
      }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup convertView, Activity activity, int position) {
        // A new row is inflated on every call and convertView is never reused. With a null root
        // the attach flag has no effect, so the row is not attached to any parent.
        View rowView = inflater.inflate(R.layout.biz_row_review, null, true);
        if (review.date != null)     {
            TextView txtDate = (TextView) rowView.findViewById(R.id.date_txt);
            txtDate.setText(review.date);
        }

        if (review.title != null)     {
            TextView txtTitle = (TextView) rowView.findViewById(R.id.title_txt);
            txtTitle.setText(review.title);
        }

        if (review.site != null)     {
            TextView txtSite = (TextView) rowView.findViewById(R.id.site_txt);
            txtSite.setText(review.site);
        }

        if (review.favicon != null) {
            ImageView img_favicon = (ImageView) rowView.findViewById(R.id.favicon_img);
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(review.favicon,  img_favicon);
        }

        if (review.rating != null) {
            // The rating is passed to displayImage just like the favicon, so it is loaded as an
            // image source rather than set as a numeric rating.
            ImageView img_rating = (ImageView) rowView.findViewById(R.id.rating_ratbar);
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(review.rating,  img_rating);
        }

        return rowView;
    }
}
