/*
 * Binds one business's reviews into RecyclerView rows. It reads the list chosen by listType from
 * the activity's currentBiz on every bind and every count, so the adapter keeps no copy of the
 * data. Each bind first clears the recycled row and then branches on the review kind. Easy reviews
 * get like, menu, reply and profile taps. Critic and site reviews get a domain label and a tap
 * that opens their link and logs an analytics event. Rating, picture, badge, translation,
 * top-category tag and photo strip are then set for every kind. A like edits the review object in
 * place, restyles the row directly, refreshes the matching all or easy list through the fragment
 * manager and sends the change to the server.
 */
package easy.co.il.easy3;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are never cached here: onBindViewHolder and getItemCount both read
 * activity.currentBiz.reviews when they run. Whoever changes those lists must call a notify method
 * afterwards, or positions and counts drift apart.
 */
public class Reviews_List_Adapter extends RecyclerView.Adapter<Reviews_List_Adapter.ReviewRowViewHolder> {
    private final String LOG_TAG = Reviews_List_Adapter.class.getSimpleName();
    /**
     * Supplies currentBiz, resources, strings, navigation helpers and the support fragment manager
     * that notifyOtherLists searches.
     */
    private BelroDorActivity activity;

    /**
     * Picks the list to show: 1 is easy, 2 critics, 3 site and 4 peek, and any other value shows
     * all reviews. notifyOtherLists treats 0 as the all list.
     */
    private int listType;

    /**
     * The activity must already hold currentBiz with its reviews, because binding and counting
     * reach them only through this reference.
     */
    public Reviews_List_Adapter(BelroDorActivity activity, int listType) {
        Trace.i(LOG_TAG, "listType:"+listType);
        this.activity = activity;
        this.listType = listType;
    }

    @Override
    public ReviewRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's layout_width and
        // layout_height from XML are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.easy_review_row, parent, false);
        return new ReviewRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReviewRowViewHolder customViewHolder, final int i) {
        // Holders are recycled, so text left by the previous review is cleared before the new one
        // is read.
        customViewHolder.userName.setText("");
        customViewHolder.reviewRating.setText("");
        customViewHolder.reviewDate.setText("");
        customViewHolder.comments.setText("");
        customViewHolder.fakeTop.setText("");
        // A tap on an easy row removes the ellipsis and the line limit. Restoring the values
        // captured from the layout stops that expansion from carrying over to another review that
        // reuses this holder.
        customViewHolder.comments.setEllipsize(customViewHolder.commentsEllipsize);
        customViewHolder.comments.setMaxLines(customViewHolder.commentsMaxLines);


        final BizReview review;
        // This mapping must match getItemCount's, or position i would index a list of another
        // size.
        switch (listType) {
            case 1: review = activity.currentBiz.reviews.easyReviews.get(i); break;
            case 2: review = activity.currentBiz.reviews.criticsReviews.get(i); break;
            case 3: review = activity.currentBiz.reviews.siteReviews.get(i); break;
            case 4: review = activity.currentBiz.reviews.peekReviews.get(i); break;
            default: review = activity.currentBiz.reviews.allReviews.get(i); break;
        }

        // Name and score are set for every kind of review. Whether the score appears as text or as
        // a face image is decided next and again after the branch below.
        customViewHolder.userName.setText(review.name);
        customViewHolder.reviewRating.setText(review.score);
        // Only easy reviews with a non-empty score get the face image. Float.valueOf throws on
        // text that is not a number, so such a score must be numeric.
        if (review.score != null && !review.score.equalsIgnoreCase("") && review instanceof BizReviewEasy) {
            customViewHolder.reviewRatingImg.setImageResource(AppTools.getFaceFromInt(AppTools.getFaceValFromScore(Float.valueOf(review.score)),3));
            customViewHolder.reviewRatingImg.setVisibility(View.VISIBLE);
            customViewHolder.reviewRating.setVisibility(View.GONE);
        } else {
            customViewHolder.reviewRating.setVisibility(View.VISIBLE);
            customViewHolder.reviewRatingImg.setVisibility(View.GONE);
        }
        customViewHolder.reviewDate.setText(review.date);

        // Held until the translation and top-category steps below, which may replace it before it
        // is placed on the comments view.
        CharSequence htmlCommentText;
        if (review.text != null) {
            htmlCommentText = HtmlCompat.fromHtml(review.text, 0);
        } else {
            htmlCommentText = "";
        }

        // INVISIBLE rather than GONE keeps the counter's space in the layout when there are no
        // likes. The reply frame stays fully hidden unless a reply with text is found.
        customViewHolder.likeCounter.setVisibility(View.INVISIBLE);
        customViewHolder.reply.setVisibility(View.GONE);

        // Set both ways so a recycled row never keeps the bubble from an earlier critic review.
        if (review instanceof BizReviewCritic) {
            customViewHolder.criticBubble.setVisibility(View.VISIBLE);
        } else {
            customViewHolder.criticBubble.setVisibility(View.GONE);
        }

        // Each control this branch shows or wires is hidden, cleared or made unclickable in the
        // else branch, because a holder can switch between review kinds when it is recycled.
        if (review instanceof BizReviewEasy) {
            customViewHolder.domain.setVisibility(View.GONE);
            // Example: numofreviews 12 gives "12 " followed by the reviews string.
            String reviews = review.numofreviews + " " + activity.getString(R.string.reviews);
            customViewHolder.numOfReviews.setText(reviews);
            customViewHolder.numOfReviews.setVisibility(View.VISIBLE);
            customViewHolder.like.setVisibility(View.VISIBLE);
            customViewHolder.reviewMenu.setVisibility(View.VISIBLE);

            // A reply is shown only when it has text. Its picture is loaded with the same rounded
            // corner dimension as the reviewer picture.
            if (review.reply != null && review.reply.text != null) { //reply
                customViewHolder.reply.setVisibility(View.VISIBLE);
                customViewHolder.replyText.setText(review.reply.text);
                customViewHolder.replyName.setText(review.reply.name);
                customViewHolder.replyDate.setText(review.reply.date);
                int corner = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
                ImageUtils.getInstance(activity.getApplicationContext()).displayImage(review.reply.pic, customViewHolder.replyPic, corner);
            }

            //like
            if (review.numOfLikes > 0) {
                customViewHolder.likeCounter.setVisibility(View.VISIBLE);
                if (review.numOfLikes == 1) {
                    customViewHolder.likeCounter.setText(activity.getString(R.string.single_user_said_helpful));
                } else {
                    customViewHolder.likeCounter.setText(review.numOfLikes + " " + activity.getString(R.string.multiple_users_said_helpful));
                }
            }


            // The expansion lasts until the row is rebound. Then the reset at the top of this
            // method restores the layout's limits.
            customViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customViewHolder.comments.setEllipsize(null);
                    customViewHolder.comments.setMaxLines(Integer.MAX_VALUE);
                }
            });

            //style like button
            if (review.liked) {
                customViewHolder.like.setSelected(true);
                customViewHolder.likeImg.setImageResource(R.drawable.ic_like_on);
                customViewHolder.likeTxt.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimaryDark));
            } else {
                customViewHolder.like.setSelected(false);
                customViewHolder.likeImg.setImageResource(R.drawable.ic_like);
                customViewHolder.likeTxt.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.belrodor_text_gray));
            }


            //click listeners
            final BizReview reviewItem = review;
            customViewHolder.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A signed-out user is sent to login and shown a toast. Neither the flag, the
                    // counter nor the server is touched.
                    boolean isLoggedIn = EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext());
                    if (!isLoggedIn) {
                        activity.sendToLogIn();
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_login), Toast.LENGTH_SHORT).show();
                    } else {
                        // Liking sets the flag, restyles the button and raises the count. Example:
                        // from 0 likes the count becomes 1 and the single-user string shows. From
                        // 2 likes it becomes 3 and reads "3 " followed by the multiple-users
                        // string.
                        if (!reviewItem.liked) {// if not checked
                            reviewItem.liked = true;
                            customViewHolder.like.setSelected(true);
                            customViewHolder.likeImg.setImageResource(R.drawable.ic_like_on);
                            customViewHolder.likeTxt.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimaryDark));
                            activity.mainFrag.refreshPeek = true;
                            customViewHolder.likeCounter.setVisibility(View.VISIBLE);
                            reviewItem.numOfLikes++;
                            if (reviewItem.numOfLikes > 1) {
                                customViewHolder.likeCounter.setText(reviewItem.numOfLikes + " " + activity.getString(R.string.multiple_users_said_helpful));
                            } else {
                                customViewHolder.likeCounter.setText(activity.getString(R.string.single_user_said_helpful));
                            }
                            // Refreshes the all or easy counterpart list, then sends the like to
                            // the server asynchronously with the business id and the review id.
                            notifyOtherLists();
                            //send to server
                            AppTools.sendRequestAsync(AppTools.generateEditBizURL(activity.getApplicationContext(), activity.currentBiz.bizid, activity.DATANAME_REVIEW_LIKE, reviewItem.reviewid));

                        } else {// if checked
                            // Unliking lowers the count. Example: from 1 the count reaches 0 and
                            // the counter is hidden again. From 3 it becomes 2 and keeps the
                            // multiple-users string.
                            reviewItem.liked = false;
                            customViewHolder.like.setSelected(false);
                            customViewHolder.likeImg.setImageResource(R.drawable.ic_like);
                            customViewHolder.likeTxt.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.belrodor_text_gray));
                            activity.mainFrag.refreshPeek = true;
                            reviewItem.numOfLikes--;
                            if (reviewItem.numOfLikes == 0) {
                                customViewHolder.likeCounter.setVisibility(View.INVISIBLE);
                            } else {
                                customViewHolder.likeCounter.setVisibility(View.VISIBLE);
                                if (reviewItem.numOfLikes > 1) {
                                    customViewHolder.likeCounter.setText(reviewItem.numOfLikes + " " + activity.getString(R.string.multiple_users_said_helpful));
                                } else {
                                    customViewHolder.likeCounter.setText(activity.getString(R.string.single_user_said_helpful));
                                }
                            }
                            notifyOtherLists();
                            //send to server
                            AppTools.sendRequestAsync(AppTools.generateEditBizURL(activity.getApplicationContext(), activity.currentBiz.bizid, activity.DATANAME_REVIEW_UNLIKE, reviewItem.reviewid));
                        }
                    }
                }
            });


            customViewHolder.reviewMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup gets the tapped view and the review's id.
                    activity.showPopupReview(v, reviewItem.reviewid);
                }
            });

            //profile pic
            customViewHolder.userPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picture, default picture, badge and name taps all open the reviewer's
                    // public profile by publicid, with request code 0.
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    intent.putExtra("public-profile", true);
                    intent.putExtra("public-uid", reviewItem.publicid);
                    activity.startActivityForResult(intent, 0);
                }
            });
            customViewHolder.userPicDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    intent.putExtra("public-profile", true);
                    intent.putExtra("public-uid", reviewItem.publicid);
                    activity.startActivityForResult(intent, 0);
                }
            });

            //badges
            customViewHolder.badgeDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    intent.putExtra("public-profile", true);
                    intent.putExtra("public-uid", reviewItem.publicid);
                    activity.startActivityForResult(intent, 0);
                }
            });

            //user name
            customViewHolder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    intent.putExtra("public-profile", true);
                    intent.putExtra("public-uid", reviewItem.publicid);
                    activity.startActivityForResult(intent, 0);
                }
            });

        } else {
            // Critic and site rows show the host part of their link in place of the review count,
            // and they hide the like and menu controls.
            customViewHolder.domain.setVisibility(View.VISIBLE);
            customViewHolder.numOfReviews.setVisibility(View.GONE);
            customViewHolder.like.setVisibility(View.GONE);
            customViewHolder.reviewMenu.setVisibility(View.GONE);

            Uri uri = Uri.parse(review.link);
            final String link = review.link;
            customViewHolder.domain.setText(uri.getHost());

            //click listeners
            final BizReview reviewItem = review;
            // Tapping a critic or site row opens its link in the browser under a category name and
            // logs one event. The event's names and values are paired by position.
            customViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a site review in the peek list sends the names bizname, bizid,
                    // review-type, exit-site and peek. The matching values are the business name,
                    // its id, review, the reviewer's name and true.
                    ArrayList<String> mixpanelNames = new ArrayList<>();
                    ArrayList<String> mixpanelVals = new ArrayList<>();

                    mixpanelNames.add("bizname");
                    mixpanelNames.add("bizid");
                    mixpanelNames.add("review-type");
                    mixpanelNames.add("exit-site");

                    mixpanelVals.add(activity.currentBiz.bizname);
                    mixpanelVals.add(activity.currentBiz.bizid);

                    if (reviewItem instanceof BizReviewSite) {
                        activity.navigateUrlBrowser(link, "reviews");
                        mixpanelVals.add("review");
                        mixpanelVals.add(reviewItem.name);
                        // The peek pair is appended only when this adapter shows list type 4,
                        // after the four base entries.
                        if (listType ==4) {
                            mixpanelNames.add("peek");
                            mixpanelVals.add("true");
                        }
                    }

                    if (reviewItem instanceof BizReviewCritic) {
                        activity.navigateUrlBrowser(link,"critics");
                        mixpanelVals.add("critic");
                        mixpanelVals.add(reviewItem.name);
                        if (listType ==4) {
                            mixpanelNames.add("peek");
                            mixpanelVals.add("true");
                        }
                    }
                    // The lists are turned into arrays because the analytics call takes parallel
                    // name and value arrays.
                    String[] mixpanelNamesArray = mixpanelNames.toArray(new String[0]);
                    String[] mixpanelValsArray = mixpanelVals.toArray(new String[0]);

                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", mixpanelNamesArray,  mixpanelValsArray);
                }
            });

            // Non-easy reviews have no profile to open, so the pictures, name and badge take no taps.
            customViewHolder.userPic.setClickable(false);
            customViewHolder.userPicDefault.setClickable(false);
            // The picture listeners from an earlier easy bind stay attached, but
            // setClickable(false) stops them from firing. The next easy bind's setOnClickListener
            // makes those views clickable again. The name and badge listeners are removed
            // outright.
            customViewHolder.userName.setOnClickListener(null);
            customViewHolder.badgeDetails.setOnClickListener(null);
        }
        // This runs after the branch above and makes the rating text visible whenever a score
        // exists, unless the face image is shown in its place.
        if (review.score != null && customViewHolder.reviewRatingImg.getVisibility() != View.VISIBLE) {
            // Example: a critic review with score 8 shows the text 8. An easy review with an empty
            // score took the else branch above, so its image is hidden and the empty score text is
            // shown.
            customViewHolder.reviewRating.setText(review.score);
            customViewHolder.reviewRating.setVisibility(View.VISIBLE);
        } else {
            customViewHolder.reviewRating.setVisibility(View.GONE);
        }

        //profile pic
        if (review.pic != null) {
            int corner = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(review.pic, customViewHolder.userPic, corner);
            customViewHolder.userPic.setVisibility(View.VISIBLE);
            customViewHolder.userPicDefault.setVisibility(View.GONE);
        } else {
            customViewHolder.userPic.setVisibility(View.GONE);
            customViewHolder.userPicDefault.setVisibility(View.VISIBLE);
        }

        //badges
        if (review.badgeLevel >0 && review.badgeText != null) {
            customViewHolder.badgeDetails.setVisibility(View.VISIBLE);
            customViewHolder.badgeImg.setVisibility(View.VISIBLE);
            customViewHolder.badgeTxt.setText(review.badgeText);
            switch (review.badgeLevel) {
                case 1: customViewHolder.badgeImg.setImageResource(R.drawable.i_badge_1);
                    break;
                case 2: customViewHolder.badgeImg.setImageResource(R.drawable.i_badge_2);
                    break;
                case 3: customViewHolder.badgeImg.setImageResource(R.drawable.i_badge_3);
                    break;
                default: break;
            }
        } else {
            customViewHolder.badgeDetails.setVisibility(View.GONE);
            customViewHolder.badgeImg.setVisibility(View.GONE);
        }

        //translations
        if (review.translate != null && !review.translate.equalsIgnoreCase("")) {
            customViewHolder.translationLayout.setVisibility(View.VISIBLE);
            customViewHolder.originalComments.setText(HtmlCompat.fromHtml(review.text, 0));
            htmlCommentText = HtmlCompat.fromHtml(review.translate, 0);
        } else {
            customViewHolder.translationLayout.setVisibility(View.GONE);
        }
        customViewHolder.comments.setText(htmlCommentText);
        // The listener is set on every bind, even while the translation layout is hidden. Any
        // state other than GONE, including INVISIBLE, toggles to GONE.
        customViewHolder.showOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (customViewHolder.originalComments.getVisibility() == View.GONE) {
                     customViewHolder.originalComments.setVisibility(View.VISIBLE);
                 } else {
                     customViewHolder.originalComments.setVisibility(View.GONE);
                 }
            }
        });



        // A non-empty top category builds a tag and puts it before the comment. The tag opens with
        // an HTML entity named by the locale manager's language direction. Example: category Best
        // Pizza yields #TOP3_Best_Pizza, since spaces become underscores.
        if (review.topFavCategory != null && !review.topFavCategory.equalsIgnoreCase("")) {
            Trace.d(LOG_TAG, "topFavCategory");
            String topFavQuestionStr = activity.getString(R.string.added_biz_top_fav_question) +" "+ review.topFavCategory;
            customViewHolder.topFavCategory.setText(topFavQuestionStr);
            customViewHolder.topFavLayout.setVisibility(View.GONE);

            String topTxt = "<i><b><font color='#00A1D6'>&"+App.localeManager.getLanguageDirection()+";#TOP3_"+review.topFavCategory.replace(" ", "_")+"</font></b></i>";
            String textComment = topTxt + " " + htmlCommentText;
            // The combined string is parsed again with Html.fromHtml, replacing the comments text
            // set above.
            customViewHolder.comments.setText(Html.fromHtml(textComment));

            // fakeTop holds the same tag as a separate view, and it is shown only in right-to-left
            // layouts. Its tap opens the reviewer's profile on page-type 1 for this category.
            customViewHolder.fakeTop.setText(Html.fromHtml(topTxt));
            final BizReview reviewItem = review;
            customViewHolder.fakeTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    intent.putExtra("public-profile", true);
                    intent.putExtra("public-uid", reviewItem.publicid);
                    intent.putExtra("page-type", 1);
                    intent.putExtra("list-category", reviewItem.topFavCategory);
                    activity.startActivityForResult(intent, 0);
                }
            });
            if (!AppTools.isRTL()) {
                customViewHolder.fakeTop.setVisibility(View.GONE);
            } else {
                customViewHolder.fakeTop.setVisibility(View.VISIBLE);
            }
        } else {
            customViewHolder.topFavLayout.setVisibility(View.GONE);
        }

        // Thumbnails from a previous bind are removed first, because the strip belongs to the
        // recycled holder and would otherwise keep growing.
        customViewHolder.picsLL.removeAllViews();
        if (review.pics != null && review.pics.size() > 0) {
            LayoutInflater inflater = activity.getLayoutInflater();
            for (int p = 0 ;p < review.pics.size(); p++){
                // Inflated with the strip as parent for layout params but not attached. It is
                // added only once its image and tap are set. Each tap opens the internal gallery
                // at that picture's index p for this review.
                View picLayout = inflater.inflate(R.layout.review_image, customViewHolder.picsLL, false);
                ImageView picImageView = (ImageView) picLayout.findViewById(R.id.img);
                // The 2 dp corner radius is converted to pixels for the current screen.
                int radius = AppTools.DpToPix(activity.getResources(), 2);
                ImageUtils.getInstance(activity.getApplicationContext()).displayImage(review.pics.get(p).thumbnail, picImageView, radius);
                final int finalP = p;
                final BizReview reviewItem = review;
                picLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showFragment_GalleryInternal(finalP, reviewItem.reviewid);
                    }
                });
                customViewHolder.picsLL.addView(picLayout);
            }
            // The strip is shown only when there is at least one picture. A null list and an empty
            // list both hide it.
            customViewHolder.picsHSV.setVisibility(View.VISIBLE);

            //in RTL, scroll to far right so the first pictures show
            if (AppTools.isRTL()) {
                // Posted so the scroll runs after the strip has been laid out with its new
                // children, when its full scroll range is known.
                customViewHolder.picsHSV.post(new Runnable() {
                    @Override
                    public void run() {
                        customViewHolder.picsHSV.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                });
            }

        } else {
            customViewHolder.picsHSV.setVisibility(View.GONE);
        }
    }


    /**
     * Only the all list (0) and the easy list (1) are linked: a like made in one refreshes the
     * other's adapter. Likes made from any other list type refresh neither.
     */
    private void notifyOtherLists() {
        final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for(int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof ReviewsSectionFragment) {
                ReviewsSectionFragment frag = (ReviewsSectionFragment) fragments.get(i);
                if (listType == 0 && frag.listType == 1) { //user is currently on ALL, refresh EASY
                    frag.reviewsAdapter.notifyDataSetChanged();
                } else if (listType == 1 && frag.listType == 0) { //user is currently on EASY, refresh ALL
                    frag.reviewsAdapter.notifyDataSetChanged();
                }
            }
        }

    }


    /**
     * Counts the same list that onBindViewHolder reads. A null list counts as 0 instead of
     * throwing.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        switch(listType) {
            case 1: if (activity.currentBiz.reviews.easyReviews != null) count = activity.currentBiz.reviews.easyReviews.size();
                break;
            case 2: if (activity.currentBiz.reviews.criticsReviews != null) count = activity.currentBiz.reviews.criticsReviews.size();
                break;
            case 3: if (activity.currentBiz.reviews.siteReviews != null) count = activity.currentBiz.reviews.siteReviews.size();
                break;
            case 4: if (activity.currentBiz.reviews.peekReviews != null) count = activity.currentBiz.reviews.peekReviews.size();
                break;
            default: if (activity.currentBiz.reviews.allReviews != null) count = activity.currentBiz.reviews.allReviews.size();
                break;
        }
        return count;
    }


    /**
     * Holds a row's views, looked up once per inflated row, plus the comment limits taken from the
     * layout.
     */
    class ReviewRowViewHolder extends RecyclerView.ViewHolder {
        View mView;
        ImageView userPic, userPicDefault, reviewRatingImg, reviewMenu, badgeImg, replyPic, likeImg;
        TextView userName, criticBubble, reviewDate, comments, reviewRating, domain, numOfReviews, badgeTxt, replyText, replyName, replyDate, topFavCategory, fakeTop, likeTxt, likeCounter;
        HorizontalScrollView picsHSV;
        LinearLayout picsLL;
        View badgeDetails, showOriginal, translationLayout, topFavLayout;
        TextView originalComments;
        int commentsMaxLines;
        TextUtils.TruncateAt commentsEllipsize;
        protected LinearLayout like;

        protected View reply;


        /**
         * Each lookup is cast to the type this class stores, so the layout's ids must match these
         * view types or construction throws.
         */
        public ReviewRowViewHolder(View view) {
            super(view);
            this.mView = view;
            userPic = (ImageView) view.findViewById(R.id.user_pic);
            userPicDefault = (ImageView) view.findViewById(R.id.user_pic_default);
            reviewRating = (TextView) view.findViewById(R.id.review_rating);
            reviewRatingImg = (ImageView) view.findViewById(R.id.review_rating_img);
            userName = (TextView) view.findViewById(R.id.user_name);
            comments = (TextView) view.findViewById(R.id.comments);
            // Captured before any bind changes them, so onBindViewHolder can restore the layout's
            // limits after a tap has expanded the text.
            commentsMaxLines = comments.getMaxLines();
            commentsEllipsize = comments.getEllipsize();
            fakeTop = (TextView) view.findViewById(R.id.fake_top);
            reviewDate = (TextView) view.findViewById(R.id.review_date);
            criticBubble = (TextView) view.findViewById(R.id.critic_bubble);
            domain = (TextView) view.findViewById(R.id.domain);
            numOfReviews = (TextView) view.findViewById(R.id.num_of_reviews);
            reviewMenu= (ImageView) view.findViewById(R.id.review_menu);
            like = (LinearLayout) view.findViewById(R.id.like);
            likeImg = (ImageView) view.findViewById(R.id.like_img);
            likeTxt = (TextView) view.findViewById(R.id.like_txt);
            likeCounter = (TextView) view.findViewById(R.id.like_counter);

            // Kept as a plain View because only its visibility is ever changed.
            reply = view.findViewById(R.id.reply_frame);
            replyText = (TextView) view.findViewById(R.id.reply_text);
            replyName = (TextView) view.findViewById(R.id.reply_name);
            replyPic = (ImageView) view.findViewById(R.id.reply_pic);
            replyDate = (TextView) view.findViewById(R.id.reply_date);

            badgeImg = (ImageView) view.findViewById(R.id.badge_img);
            badgeTxt = (TextView) view.findViewById(R.id.badge_txt);
            badgeDetails = view.findViewById(R.id.badge_details);

            topFavCategory = (TextView) view.findViewById(R.id.top_text);
            topFavLayout = view.findViewById(R.id.top_summary_layout);
            translationLayout = view.findViewById(R.id.translation_layout);
            originalComments = (TextView) view.findViewById(R.id.original_comments);
            showOriginal = view.findViewById(R.id.show_original);
            picsHSV = (HorizontalScrollView) view.findViewById(R.id.review_pics_hsv);
            picsLL = (LinearLayout) view.findViewById(R.id.review_pics_ll);
        }

    }
}
