/*
 * Binds one row of a review list for the business held by the activity, with listType choosing
 * which of its review lists supplies the rows for both binding and counting. onBindViewHolder
 * first resets the recycled row, then branches on the review's type. Easy reviews get a like
 * toggle, an owner reply, a menu and profile links. Other reviews get a domain label and a row
 * click that opens the link and logs an analytics event. Score, picture, badge, translation,
 * top-favourite tag and photo strip are bound for all types. A like changes the review object in
 * place, flags the main fragment's peek list for refresh, redraws the sibling all/easy list
 * through notifyOtherLists, and sends the like or unlike request asynchronously.
 */
package easy.co.il.easy3.adapters;

import android.content.Intent;
import android.graphics.Color;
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

import com.google.android.material.color.MaterialColors;

import easy.co.il.easy3.EasyApp;
import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.data.BizReview;
import easy.co.il.easy3.data.BizReviewCritic;
import easy.co.il.easy3.data.BizReviewEasy;
import easy.co.il.easy3.data.BizReviewSite;
import easy.co.il.easy3.fragments.ReviewsSectionFragment;
import easy.co.il.easy3.managers.EasyLoginManager;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.screens.profile.ProfileActivity;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.ImageUtilKt;
import easy.co.il.easy3.utils.Trace;

import java.util.ArrayList;
import java.util.List;

public class ReviewsListAdapter extends RecyclerView.Adapter<ReviewsListAdapter.ReviewRowViewHolder> {

	/**
	 * Source of currentBiz and its review lists, strings, navigation and the fragment manager used
	 * by notifyOtherLists.
	 */
	private BelroDorActivity activity;
	/**
	 * Any value outside 1 to 4 falls back to allReviews in both onBindViewHolder and getItemCount.
	 */
	private int listType;
	private final String LOG_TAG = "ReviewsListAdapter";

	public ReviewsListAdapter(BelroDorActivity activity, int listType) {
		Trace.i(LOG_TAG, "listType:" + listType);
		this.activity = activity;
		this.listType = listType;
	}

	/**
	 * Caches every view lookup of one row so binding does no findViewById work.
	 */
	static class ReviewRowViewHolder extends RecyclerView.ViewHolder {
		View mView;
		ImageView userPic;
		ImageView userPicDefault;
		TextView reviewRating;
		ImageView reviewRatingImg;
		TextView userName;
		TextView comments;
		int commentsMaxLines;
		TextUtils.TruncateAt commentsEllipsize;
		TextView fakeTop;
		TextView reviewDate;
		TextView criticBubble;
		TextView domain;
		TextView numOfReviews;
		ImageView reviewMenu;
		protected LinearLayout like;
		ImageView likeImg;
		TextView likeTxt;
		TextView likeCounter;
		protected View reply;
		TextView replyText;
		TextView replyName;
		ImageView replyPic;
		TextView replyDate;
		ImageView badgeImg;
		TextView badgeTxt;
		View badgeDetails;
		TextView topFavCategory;
		View topFavLayout, translationLayout;
		TextView originalComments;
		View showOriginal;

		HorizontalScrollView picsHSV;
		LinearLayout picsLL;

		public ReviewRowViewHolder(View v) {
			super(v);
			mView = v;
			userPic = (ImageView) v.findViewById(R.id.user_pic);
			userPicDefault = (ImageView) v.findViewById(R.id.user_pic_default);
			reviewRating = (TextView) v.findViewById(R.id.review_rating);
			reviewRatingImg = (ImageView) v.findViewById(R.id.review_rating_img);
			userName = (TextView) v.findViewById(R.id.user_name);
			comments = (TextView) v.findViewById(R.id.comments);
			// The layout's line limit and ellipsize are recorded before any tap expands the text,
			// so each bind can restore them.
			commentsMaxLines = comments.getMaxLines();
			commentsEllipsize = comments.getEllipsize();
			fakeTop = (TextView) v.findViewById(R.id.fake_top);
			reviewDate = (TextView) v.findViewById(R.id.review_date);
			criticBubble = (TextView) v.findViewById(R.id.critic_bubble);
			domain = (TextView) v.findViewById(R.id.domain);
			numOfReviews = (TextView) v.findViewById(R.id.num_of_reviews);
			reviewMenu = (ImageView) v.findViewById(R.id.review_menu);
			like = (LinearLayout) v.findViewById(R.id.like);
			likeImg = (ImageView) v.findViewById(R.id.like_img);
			likeTxt = (TextView) v.findViewById(R.id.like_txt);
			likeCounter = (TextView) v.findViewById(R.id.like_counter);
			reply = v.findViewById(R.id.reply_frame);
			replyText = (TextView) v.findViewById(R.id.reply_text);
			replyName = (TextView) v.findViewById(R.id.reply_name);
			replyPic = (ImageView) v.findViewById(R.id.reply_pic);
			replyDate = (TextView) v.findViewById(R.id.reply_date);
			badgeImg = (ImageView) v.findViewById(R.id.badge_img);
			badgeTxt = (TextView) v.findViewById(R.id.badge_txt);
			badgeDetails = v.findViewById(R.id.badge_details);
			topFavCategory = (TextView) v.findViewById(R.id.top_text);
			topFavLayout = v.findViewById(R.id.top_summary_layout);
			translationLayout = v.findViewById(R.id.translation_layout);
			originalComments = (TextView) v.findViewById(R.id.original_comments);
			showOriginal = v.findViewById(R.id.show_original);
			picsHSV = (HorizontalScrollView) v.findViewById(R.id.review_pics_hsv);
			picsLL = (LinearLayout) v.findViewById(R.id.review_pics_ll);
		}
	}

	@Override
	public ReviewRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Every row uses the same layout, whatever view type is passed.
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.easy_review_row, viewGroup, false);
		return new ReviewRowViewHolder(v);

	}

	@Override
	public void onBindViewHolder(final ReviewRowViewHolder customViewHolder, final int i) {

		// Holders are reused, so the previous row's text is cleared and its comments are collapsed
		// again; without this, a row expanded by a tap would stay expanded for the next review
		// shown in it.
		customViewHolder.userName.setText("");
		customViewHolder.reviewRating.setText("");
		customViewHolder.reviewDate.setText("");
		customViewHolder.comments.setText("");
		customViewHolder.fakeTop.setText("");
		customViewHolder.comments.setEllipsize(customViewHolder.commentsEllipsize);
		customViewHolder.comments.setMaxLines(customViewHolder.commentsMaxLines);

		// list types: 0 all, 1 easy, 2 critics, 3 sites, 4 peek
		final BizReview review;
		switch (listType) {
			case 0:
				// get(i) relies on getItemCount reading the same list, so i is below its size.
				review = activity.currentBiz.reviews.allReviews.get(i);
				break;
			case 1:
				review = activity.currentBiz.reviews.easyReviews.get(i);
				break;
			case 2:
				review = activity.currentBiz.reviews.criticsReviews.get(i);
				break;
			case 3:
				review = activity.currentBiz.reviews.siteReviews.get(i);
				break;
			case 4:
				review = activity.currentBiz.reviews.peekReviews.get(i);
				break;
			default:
				review = activity.currentBiz.reviews.allReviews.get(i);
		}

		customViewHolder.userName.setText(review.name);
		customViewHolder.reviewRating.setText(review.score);

		// An Easy review with a score shows a face image instead of the number; the score must
		// parse as a float here.
		if (!TextUtils.isEmpty(review.score) && review instanceof BizReviewEasy) {
			customViewHolder.reviewRatingImg.setImageResource(AppTools.getFaceFromInt(AppTools.getFaceValFromScore(Float.parseFloat(review.score)), 3));
			customViewHolder.reviewRatingImg.setVisibility(View.VISIBLE);
			customViewHolder.reviewRating.setVisibility(View.GONE);
		} else {
			customViewHolder.reviewRating.setVisibility(View.VISIBLE);
			customViewHolder.reviewRatingImg.setVisibility(View.GONE);
		}

		customViewHolder.reviewDate.setText(review.date);

		// Null text becomes an empty string; a translation may replace this value further down.
		CharSequence comments = review.text != null ? HtmlCompat.fromHtml(review.text, HtmlCompat.FROM_HTML_MODE_LEGACY) : "";

		// The counter and reply start hidden on each bind, and only the Easy branch reveals them.
		customViewHolder.likeCounter.setVisibility(View.INVISIBLE);
		customViewHolder.reply.setVisibility(View.GONE);

		customViewHolder.criticBubble.setVisibility(review instanceof BizReviewCritic ? View.VISIBLE : View.GONE);

		if (review instanceof BizReviewEasy) {
			customViewHolder.domain.setVisibility(View.GONE);
			// For example, numofreviews 12 gives "12 " followed by the reviews string.
			String replayToString = review.numofreviews + " " + activity.getString(R.string.reviews);
			customViewHolder.numOfReviews.setText(replayToString);
			customViewHolder.numOfReviews.setVisibility(View.VISIBLE);
			customViewHolder.like.setVisibility(View.VISIBLE);
			customViewHolder.reviewMenu.setVisibility(View.VISIBLE);

			// A reply is shown only when it has text.
			if (review.reply != null && review.reply.text != null) {
				customViewHolder.reply.setVisibility(View.VISIBLE);
				customViewHolder.replyText.setText(review.reply.text);
				customViewHolder.replyName.setText(review.reply.name);
				customViewHolder.replyDate.setText(review.reply.date);
				ImageUtilKt.displayCircleImage(customViewHolder.replyPic, review.reply.pic);
			}
			// A count of 1 uses the single-user string, while 5 gives "5 " plus the multiple-users
			// string; 0 leaves the counter invisible.
			if (review.numOfLikes > 0) {
				customViewHolder.likeCounter.setVisibility(View.VISIBLE);
				if (review.numOfLikes == 1) {
					customViewHolder.likeCounter.setText(activity.getString(R.string.single_user_said_helpful));
				} else {
					customViewHolder.likeCounter.setText(review.numOfLikes + " " + activity.getString(R.string.multiple_users_said_helpful));
				}
			}
			// Tapping the row lifts the line limit; the reset at the top of this method undoes
			// this when the holder is bound again.
			customViewHolder.mView.setOnClickListener(view -> {
				customViewHolder.comments.setEllipsize(null);
				customViewHolder.comments.setMaxLines(Integer.MAX_VALUE);
			});

			// The button is drawn from the stored liked flag, so a recycled row shows this
			// review's state.
			if (review.liked) {
				customViewHolder.like.setSelected(true);
				customViewHolder.likeImg.setImageResource(R.drawable.ic_like_on);
				customViewHolder.likeTxt.setTextColor(MaterialColors.getColor(activity, R.attr.colorPrimaryDark, Color.GRAY));
			} else {
				customViewHolder.like.setSelected(false);
				customViewHolder.likeImg.setImageResource(R.drawable.ic_like);
				customViewHolder.likeTxt.setTextColor(ContextCompat.getColor(activity, R.color.mono_mid));
			}
			customViewHolder.like.setOnClickListener(v -> {
				// A user who is not logged in is sent to log in and shown a message, and the
				// review is left unchanged.
				if (!EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
					activity.sendToLogIn();
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_login), Toast.LENGTH_SHORT).show();
				} else {
					if(!review.liked){ //Pressed - logged-in - like - change ui, add likes, change my pref
						// For example, 0 likes becomes 1 and shows the single-user string, while 1
						// becomes 2 and shows "2 " plus the multiple-users string.
						review.liked = true;
						customViewHolder.like.setSelected(true);
						customViewHolder.likeImg.setImageResource(R.drawable.ic_like_on);
						customViewHolder.likeTxt.setTextColor(MaterialColors.getColor(activity, R.attr.colorPrimaryDark, Color.GRAY));
						((BelroDorActivity) activity).mainFrag.refreshPeek = true;
						customViewHolder.likeCounter.setVisibility(View.VISIBLE);
						review.numOfLikes++;
						if (review.numOfLikes > 1) {
							customViewHolder.likeCounter.setText(review.numOfLikes + " " + activity.getString(R.string.multiple_users_said_helpful));
						} else {
							customViewHolder.likeCounter.setText(activity.getString(R.string.single_user_said_helpful));
						}
						notifyOtherLists();

						// The request is sent after the UI change, and no result is awaited, so
						// the change stays whatever the server returns.
						NetworkUtils.sendRequestAsync(NetworkUtils.generateEditBizURL(activity.getApplicationContext(), activity.currentBiz.bizid, activity.DATANAME_REVIEW_LIKE, review.reviewid));
					}
					else{ //Pressed - logged-in - unlike - change ui, remove like, change my pref
						review.liked = false;
						customViewHolder.like.setSelected(false);
						customViewHolder.likeImg.setImageResource(R.drawable.ic_like);
						customViewHolder.likeTxt.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.mono_mid));
						((BelroDorActivity) activity).mainFrag.refreshPeek = true;
						// For example, 2 likes becomes 1 and shows the single-user string, while 1
						// becomes 0 and hides the counter.
						review.numOfLikes--;
						if (review.numOfLikes == 0) {
							customViewHolder.likeCounter.setVisibility(View.INVISIBLE);
						} else {
							customViewHolder.likeCounter.setVisibility(View.VISIBLE);
							if (review.numOfLikes > 1) {
								customViewHolder.likeCounter.setText(review.numOfLikes + " " + activity.getString(R.string.multiple_users_said_helpful));
							} else {
								customViewHolder.likeCounter.setText(activity.getString(R.string.single_user_said_helpful));
							}
						}
						notifyOtherLists();

						NetworkUtils.sendRequestAsync(NetworkUtils.generateEditBizURL(activity.getApplicationContext(), activity.currentBiz.bizid, activity.DATANAME_REVIEW_UNLIKE, review.reviewid));
					}
				}
			});
			customViewHolder.reviewMenu.setOnClickListener(v -> ((BelroDorActivity) activity).showPopupReview(v, review.reviewid));
			// The picture, the default picture, the badge and the name all open the reviewer's
			// profile by publicid.
			customViewHolder.userPic.setOnClickListener(view -> {
				Intent intent = new Intent(activity, ProfileActivity.class);
				intent.putExtra("public-uid", review.publicid);
				activity.startActivityForResult(intent, 0);
			});
			customViewHolder.userPicDefault.setOnClickListener(view -> {
				Intent intent = new Intent(activity, ProfileActivity.class);
				intent.putExtra("public-uid", review.publicid);
				activity.startActivityForResult(intent, 0);
			});

			customViewHolder.badgeDetails.setOnClickListener(view -> {
				Intent intent = new Intent(activity, ProfileActivity.class);
				intent.putExtra("public-uid", review.publicid);
				activity.startActivityForResult(intent, 0);
			});
			customViewHolder.userName.setOnClickListener(view -> {
				Intent intent = new Intent(activity, ProfileActivity.class);
				intent.putExtra("public-uid", review.publicid);
				activity.startActivityForResult(intent, 0);
			});

		} else {
			Uri linkUri = Uri.parse(review.link);
			final String link = review.link;
			customViewHolder.domain.setVisibility(View.VISIBLE);
			customViewHolder.numOfReviews.setVisibility(View.GONE);
			customViewHolder.like.setVisibility(View.GONE);
			customViewHolder.reviewMenu.setVisibility(View.GONE);
			customViewHolder.domain.setText(linkUri.getHost());
			// Parallel name and value lists feed the event. For example, a site review in the peek
			// list sends bizname, bizid, review-type "review", exit-site set to the review name,
			// and peek "true".
			customViewHolder.mView.setOnClickListener(view -> {

				ArrayList<String> params_list = new ArrayList<String>();
				ArrayList<String> values_list = new ArrayList<String>();

				params_list.add("bizname");
				params_list.add("bizid");
				params_list.add("review-type");
				params_list.add("exit-site");
				values_list.add(activity.currentBiz.bizname);
				values_list.add(activity.currentBiz.bizid);

				if (review instanceof BizReviewSite) {
					activity.navigateUrlBrowser(link, "reviews");
					values_list.add("review");
					values_list.add(review.name);
					if (listType == 4) {
						params_list.add("peek");
						values_list.add("true");
					}
				}
				if (review instanceof BizReviewCritic) {
					activity.navigateUrlBrowser(link, "critics");
					values_list.add("critic");
					values_list.add(review.name);
					if (listType == 4) {
						params_list.add("peek");
						values_list.add("true");
					}
				}

				String[] params = params_list.toArray(new String[0]);
				String[] values = values_list.toArray(new String[0]);

				Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("reviews", params, values);
			});

			// Only Easy reviews open a profile, so these views are made inert for reused
			// holders.
			customViewHolder.userPic.setClickable(false);
			customViewHolder.userPicDefault.setClickable(false);
			customViewHolder.userName.setOnClickListener(null);
			customViewHolder.badgeDetails.setOnClickListener(null);
		}
		// The rating text shows only when the face image is hidden, so an Easy review with a score
		// shows just the image.
		if (review.score != null && customViewHolder.reviewRatingImg.getVisibility() != View.VISIBLE) {
			customViewHolder.reviewRating.setText(review.score);
			customViewHolder.reviewRating.setVisibility(View.VISIBLE);
		} else {
			customViewHolder.reviewRating.setVisibility(View.GONE);
		}

		// Without a picture URL, the default placeholder is shown instead.
		if (review.pic != null) {
			ImageUtilKt.displayCircleImage(customViewHolder.userPic, review.pic);
			customViewHolder.userPic.setVisibility(View.VISIBLE);
			customViewHolder.userPicDefault.setVisibility(View.GONE);
		} else {
			customViewHolder.userPic.setVisibility(View.GONE);
			customViewHolder.userPicDefault.setVisibility(View.VISIBLE);
		}
		// A badge needs both a positive level and text; levels 1 to 3 each select a drawable.
		if (review.badgeLevel > 0 && review.badgeText != null) {
			customViewHolder.badgeDetails.setVisibility(View.VISIBLE);
			customViewHolder.badgeImg.setVisibility(View.VISIBLE);
			customViewHolder.badgeTxt.setText(review.badgeText);
			switch (review.badgeLevel) {
				case 1:
					customViewHolder.badgeImg.setImageResource(R.drawable.i_badge_1);
					break;
				case 2:
					customViewHolder.badgeImg.setImageResource(R.drawable.i_badge_2);
					break;
				case 3:
					customViewHolder.badgeImg.setImageResource(R.drawable.i_badge_3);
					break;
			}
		} else {
			customViewHolder.badgeDetails.setVisibility(View.GONE);
			customViewHolder.badgeImg.setVisibility(View.GONE);
		}
		// With a translation, the main text shows the translation, and the original goes to a
		// separate view that is revealed by tapping show-original.
		if (!TextUtils.isEmpty(review.translate)) {
			customViewHolder.translationLayout.setVisibility(View.VISIBLE);
			customViewHolder.originalComments.setText(HtmlCompat.fromHtml(review.text, HtmlCompat.FROM_HTML_MODE_LEGACY));
			comments = HtmlCompat.fromHtml(review.translate, HtmlCompat.FROM_HTML_MODE_LEGACY);
		} else
			customViewHolder.translationLayout.setVisibility(View.GONE);

		customViewHolder.comments.setText(comments);
		// The tap only reveals the original text and never hides it again.
		customViewHolder.showOriginal.setOnClickListener(view -> {
			if(customViewHolder.originalComments.getVisibility() == View.GONE)
				customViewHolder.originalComments.setVisibility(View.VISIBLE);
		});

		// A tag such as "#TOP3_Best_Pizza" for the category "Best Pizza" is built as HTML with a
		// direction entity taken from the locale manager. The tag is placed in front of the
		// comments and also set alone on fakeTop. The concatenation uses the plain text of
		// comments, so only the tag keeps its formatting.
		if (!TextUtils.isEmpty(review.topFavCategory)) {
			Trace.d(LOG_TAG, "topFavCategory");
			String strTopFav = activity.getString(R.string.added_biz_top_fav_question) + " " + review.topFavCategory;
			customViewHolder.topFavCategory.setText(strTopFav);
			customViewHolder.topFavLayout.setVisibility(View.GONE);
			String strFakeTopTxt = "<i><b><font color='#00A1D6'>&" + EasyApp.localeManager.getLanguageDirection() + ";#TOP3_" + review.topFavCategory.replace(" ", "_") + "</font></b></i>";
			String strCommentsWithTop = strFakeTopTxt + " " + comments;
			customViewHolder.comments.setText(Html.fromHtml(strCommentsWithTop));
			customViewHolder.fakeTop.setText(Html.fromHtml(strFakeTopTxt));

			// The tag opens the reviewer's profile on page type 2, filtered to this category.
			customViewHolder.fakeTop.setOnClickListener(view -> {
				Intent intent = new Intent(activity, ProfileActivity.class);
				intent.putExtra("public-uid", review.publicid);
				intent.putExtra("page-type",2);
				intent.putExtra("list-category",review.topFavCategory);
				activity.startActivityForResult(intent, 0);
			});
			// the tag line is only shown for right-to-left layouts
			customViewHolder.fakeTop.setVisibility(AppTools.isRTL() ? View.VISIBLE : View.GONE);
		} else
			customViewHolder.topFavLayout.setVisibility(View.GONE);

		// Thumbnails from the holder's previous review are removed before new ones are added.
		customViewHolder.picsLL.removeAllViews();
		if (review.pics != null && review.pics.size() > 0) {
			final int border = AppTools.DpToPix(activity.getResources(), 2);
			for (int j = 0; j < review.pics.size(); j++) {
				View child = activity.getLayoutInflater().inflate(R.layout.review_image, customViewHolder.picsLL, false);
				ImageUtilKt.displayImage((ImageView) child.findViewById(R.id.img), review.pics.get(j).thumbnail, border);
				// The index is captured so that each thumbnail opens the gallery at its own
				// position within this review's pictures.
				final int cur_i = j;
				final BizReview review1 = review;
				child.setOnClickListener(v -> {
					activity.showFragmentGalleryInternal(cur_i, review1.reviewid, "");
				});
				customViewHolder.picsLL.addView(child);
			}
			customViewHolder.picsHSV.setVisibility(View.VISIBLE);
			// The scroll is posted so it runs after layout, once the strip's width is known,
			// bringing the first thumbnail on the right into view.
			if (AppTools.isRTL()) {
				customViewHolder.picsHSV.post(() -> {
					customViewHolder.picsHSV.fullScroll(View.FOCUS_RIGHT);
				});
			}
		} else
			customViewHolder.picsHSV.setVisibility(View.GONE);

	}

	/**
	 * Scans the live fragments; a change in the all list redraws the easy list and the reverse,
	 * while critics, sites and peek lists refresh nothing here.
	 */
	private void notifyOtherLists() {
		List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			if (fragments.get(i) instanceof ReviewsSectionFragment) {
				ReviewsSectionFragment fragment = (ReviewsSectionFragment) (fragments.get(i));
				if (listType == 0 && fragment.listType == 1)
					fragment.reviewsAdapter.notifyDataSetChanged();
				else if (listType == 1 && fragment.listType == 0)
					fragment.reviewsAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A null list counts as zero rows, which stops onBindViewHolder from being called on it.
	 */
	@Override
	public int getItemCount() {
		switch (listType) {
			case 1:
				return activity.currentBiz.reviews.easyReviews != null ? activity.currentBiz.reviews.easyReviews.size() : 0;
			case 2:
				return activity.currentBiz.reviews.criticsReviews != null ? activity.currentBiz.reviews.criticsReviews.size() : 0;
			case 3:
				return activity.currentBiz.reviews.siteReviews != null ? activity.currentBiz.reviews.siteReviews.size() : 0;
			case 4:
				return activity.currentBiz.reviews.peekReviews != null ? activity.currentBiz.reviews.peekReviews.size() : 0;
			default:
				return activity.currentBiz.reviews.allReviews != null ? activity.currentBiz.reviews.allReviews.size() : 0;
		}
	}

}
