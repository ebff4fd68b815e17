/*
 * Feeds review rows to a RecyclerView from the peek review list of the activity's current
 * business, reading that list again on each count and bind. Comment text starts capped at the
 * layout's line limit, and a layout listener, present only while the row is attached, shows a
 * read-more label when the activity reports ellipsis. Tapping the row lifts the cap. The view
 * holder saves the layout's original line limit, ellipsize mode, placeholder and avatar padding,
 * so each bind restores them on a recycled row.
 */
package easy.co.il.easy3;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

public class Reviews_Adapter
        extends RecyclerView.Adapter<Reviews_Adapter.ReviewRowViewHolder>
{

    private final String LOG_TAG = Reviews_Adapter.class.getSimpleName();

    private BelroDorActivity activity;

    public Reviews_Adapter(BelroDorActivity activity) {
        this.activity = activity;
    }

    @Override
    public ReviewRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Trace.i(LOG_TAG,"onCreateViewHolder");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.easy_review_row, null);

        final TextView tv = ((TextView) view.findViewById(R.id.comments));
        final TextView readMore = ((TextView) view.findViewById(R.id.read_more));
        // Attach on global layout listener to detect if ellipsis occurred
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // This runs on every layout pass, so the read-more label follows the current text and line
        // limit after a rebind or an expansion.
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (activity.isElipsis(tv))
                    readMore.setVisibility(View.VISIBLE);
                else
                    readMore.setVisibility(View.INVISIBLE);
            }
        };
        // Adding the listener on attach and removing it on detach keeps it registered only while
        // the row is on screen. One listener is created per holder and reused across attaches.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        });
        // Click on the row enables unlimited lines
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expansion lasts only until the row is rebound, because onBindViewHolder
                // resets ellipsize and max lines from the saved values.
                tv.setEllipsize(null);
                tv.setMaxLines(Integer.MAX_VALUE);
            }
        });
        ReviewRowViewHolder viewHolder = new ReviewRowViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReviewRowViewHolder customViewHolder, int position) {
        BizReview reviewItem = activity.currentBiz.reviews.peekReviews.get(position);

        customViewHolder.userName.setText(reviewItem.name);
        customViewHolder.reviewRating.setText(reviewItem.score);
        customViewHolder.reviewDate.setText(reviewItem.date);
        customViewHolder.userComments.setText(reviewItem.text);
        // Restoring the saved values undoes any expansion a tap made while the holder showed
        // another review.
        customViewHolder.userComments.setEllipsize(customViewHolder.commentEllipsize);
        customViewHolder.userComments.setMaxLines(customViewHolder.commentMaxLines);

        // The original padding is restored first, because an earlier placeholder bind may have set
        // 8dp padding on this recycled view.
        if (!(reviewItem.pic == null)) {
            int corner = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
            customViewHolder.userPic.setPadding(customViewHolder.userPicPadding[0], customViewHolder.userPicPadding[1],
                    customViewHolder.userPicPadding[2], customViewHolder.userPicPadding[3]);
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(reviewItem.pic, customViewHolder.userPic,
                    corner);
        }
        else {
            // The placeholder is the image view's drawable from when the layout was inflated.
            customViewHolder.userPic.setImageDrawable(customViewHolder.userPicPlaceholder);
            customViewHolder.userPic.setPadding(AppTools.DpToPix(activity.getResources(),8),
                    AppTools.DpToPix(activity.getResources(),8),
                    AppTools.DpToPix(activity.getResources(),8),
                    AppTools.DpToPix(activity.getResources(),8));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind is requested against it.
        int count = (null != activity.currentBiz.reviews.peekReviews ? activity.currentBiz.reviews.peekReviews.size() : 0);
        Trace.i(LOG_TAG,"getItemCount:" + count);
        return count;
    }

    class ReviewRowViewHolder extends RecyclerView.ViewHolder {
        protected ImageView userPic;
        protected TextView reviewRating;
        protected TextView userName;
        protected TextView userComments;
        protected TextView readMore;
        protected TextView reviewDate;
        protected int commentMaxLines;
        protected TextUtils.TruncateAt commentEllipsize;
        protected Drawable userPicPlaceholder;
        protected int[] userPicPadding;

        public ReviewRowViewHolder(View view) {
            super(view);
            this.userPic = (ImageView) view.findViewById(R.id.user_pic);
            this.reviewRating = (TextView) view.findViewById(R.id.review_rating);
            this.userName = (TextView) view.findViewById(R.id.user_name);
            this.userComments = (TextView) view.findViewById(R.id.comments);
            this.readMore = (TextView) view.findViewById(R.id.read_more);
            this.reviewDate = (TextView) view.findViewById(R.id.review_date);
            // These are read before any bind changes them, so they hold the layout's defaults.
            this.commentMaxLines = userComments.getMaxLines();
            this.commentEllipsize = userComments.getEllipsize();
            this.userPicPlaceholder = userPic.getDrawable();
            this.userPicPadding = new int[] {userPic.getPaddingLeft(), userPic.getPaddingTop(),
                    userPic.getPaddingRight(), userPic.getPaddingBottom()};
        }
    }


}
