/*
 * Shows one business's reviews in a RecyclerView, taking one list from a BizReviews object
 * according to the tab number and showing at most limit rows. getItemCount and getReviewAt pick
 * the list with the same tab switch, so row positions always index into the list being counted.
 * Each bind clears the recycled row and fills the shared fields, then hands off to bindEasyReview
 * or bindLinkReview, which show their own rows and attach click handlers. Clicks go to the
 * Listener. Likes change the review object in place before the request goes through
 * NetworkRepository, and link clicks are also tracked in Analytics.
 */
package app.review

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.network.NetworkRepository
import app.ui.AppTools
import app.ui.Analytics
import app.ui.binding.BaseDetailBinding
import app.ui.loadCircular
import app.ui.loadRounded
import easy.co.il.easy3.R
import easy.co.il.easy3.data.ReviewButton
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.review.model.BizReview
import easy.co.il.easy3.features.review.model.BizReviewCritic
import easy.co.il.easy3.features.review.model.BizReviewEasy
import easy.co.il.easy3.features.review.model.BizReviewSite
import easy.co.il.easy3.features.review.model.BizReviews

/**
 * RecyclerView adapter for displaying business reviews.
 *
 * Supports multiple review tabs:
 * - Easy reviews (tab 1)
 * - Critics reviews (tab 2)
 * - Site reviews (tab 3)
 * - Peek reviews (tab 4)
 * - All reviews (default)
 */
class ReviewAdapter(
    private val listener: Listener,
    private val bizName: String,
    private val bizId: String,
    private val isAdv: Boolean,
    private val context: Context,
    val reviews: BizReviews,
    private var tab: Int,
    var limit: Int
) : RecyclerView.Adapter<ReviewAdapter.ViewHolder>() {

    /**
     * Holds the inflated base_detail binding so bindReview can reach every view in the row without
     * looking them up again.
     */
    class ViewHolder(
        val binding: BaseDetailBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /** Callback interface for review interactions */
    interface Listener {
        /**
         * The photo index is the thumbnail's position in the review's pics list, and the adapter
         * always passes an empty type.
         */
        fun onPhotoClicked(position: Int, reviewGuid: String?, type: String?)
        fun onLinkClicked(link: String?, originId: String?, originName: String?)
        fun onMenuClicked(view: View?, reviewGuid: String?)
        fun onProfileClicked(userReviewsPageId: String?)
        fun onBizClicked(bizId: String?)
        fun onTabChanged(tab: Int)
        fun onQuickBlockClicked(bizId: String?)
        fun onFollowUserClicked(bizId: String?)
        fun onLoginRequested(source: String?)
        fun onLikeChanged(isLike: Boolean)
    }

    /**
     * Uses the same tab switch as getItemCount. It returns null when the selected list is null or
     * the position is past its end, for example position 3 of a two-item list.
     */
    private fun getReviewAt(position: Int): BizReview? {
        return when (tab) {
            1 -> if (position < reviews.easyReviews?.size ?: 0) reviews.easyReviews?.get(position) else null
            2 -> if (position < reviews.criticsReviews?.size ?: 0) reviews.criticsReviews?.get(position) else null
            3 -> if (position < reviews.siteReviews?.size ?: 0) reviews.siteReviews?.get(position) else null
            4 -> if (position < reviews.peekReviews?.size ?: 0) reviews.peekReviews?.get(position) else null
            else -> if (position < reviews.allReviews?.size ?: 0) reviews.allReviews?.get(position) else null
        }
    }

    /**
     * All per-row work happens in bindReview. This override only forwards the holder and position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindReview(holder, position)
    }

    /**
     * Inflates with attachToParent false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<BaseDetailBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.base_detail,
            viewGroup,
            false
        ) as BaseDetailBinding
        return ViewHolder(binding)
    }

    /**
     * Rows are recycled, so the text fields are cleared first. A row with no review at its
     * position stays blank instead of keeping the previous review's text.
     */
    private fun bindReview(vh: ViewHolder, position: Int) {
        val binding = vh.binding
        binding.dateText.text = ""
        binding.nameText.text = ""
        binding.dateLabel.text = ""
        binding.subtitleText.text = ""
        binding.addressText.text = ""
        val review = getReviewAt(position) ?: return

        // Set category badge (TOP3 category)
        review.topFavCategory?.let { category ->
            if (category.isEmpty()) {
                // A null category and an empty category both hide the badge, so only a non-empty
                // category is shown, as "TOP3 " followed by the category.
                binding.phoneText.visibility = View.GONE
            } else {
                binding.phoneText.visibility = View.VISIBLE
                binding.phoneText.text = "TOP3 $category"
            }
        } ?: run {
            binding.phoneText.visibility = View.GONE
        }

        // Set reviewer name
        binding.dateText.text = review.name
        
        // Set rating (Easy reviews only)
        if (review.score != null && review is BizReviewEasy) {
            binding.nameText.visibility = View.VISIBLE
            // The score is halved with integer division to get a star count. A score of 7 gives 3
            // stars and a score of 1 gives 0.
            val score = (review as BizReviewEasy).score?.toInt() ?: 0
            val rating = score / 2
            
            // Scores between 0 and 1 map to rating 0. Ratings 1 to 5 use the matching icon. A
            // score of 12 (rating 6) or a negative score shows the raw score text instead of an
            // icon.
            if (rating == 0) {
                // Scores below 2 still show one star
                binding.nameText.text = ""
                binding.nameText.setBackgroundResource(AppTools.getIconResId(1, 1))
            } else if (rating in 1..5) {
                binding.nameText.text = ""
                binding.nameText.setBackgroundResource(AppTools.getIconResId(rating, 1))
            } else {
                binding.nameText.text = (review as BizReviewEasy).score
            }
        } else {
            binding.nameText.visibility = View.GONE
        }
        
        // Set review date
        binding.dateLabel.text = review.date

        // Parses the review HTML with flags 0. A null text becomes an empty string, which is shown
        // when there is no translation.
        val reviewText = review.text?.let { HtmlCompat.fromHtml(it, 0) } ?: ""

        // Resets the like count and reply views before the type-specific binders run.
        // bindEasyReview may show them again, but bindLinkReview never does.
        binding.valueTextOne.visibility = View.INVISIBLE
        binding.constraintContainer.visibility = View.GONE

        // With a photo, the circular avatar is shown and the placeholder icon is hidden. Without
        // one, the placeholder is shown instead. bindEasyReview attaches different click actions
        // to each icon.
        if (review.pic != null) {
            binding.leftIcon.loadCircular(review.pic)
            binding.leftIcon.visibility = View.VISIBLE
            binding.rightIcon.visibility = View.GONE
        } else {
            binding.leftIcon.visibility = View.GONE
            binding.rightIcon.visibility = View.VISIBLE
        }

        // Render as Easy review if available
        if (review is BizReviewEasy) {
            bindEasyReview(binding, review as BizReviewEasy)
        } else {
            bindLinkReview(binding, review)
        }

        // Show translation when both translated and original text exist
        val translation = review.translate
        val input = review.text
        
        // Both the translation and the original must be non-empty. If either one is missing, the
        // main text shows the parsed review text and the original-text row is hidden.
        if (translation.isNullOrEmpty() || input.isNullOrEmpty()) {
            binding.linearRowSix.visibility = View.GONE
            binding.subtitleText.text = reviewText
        } else {
            // The main text shows the translation. The original is parsed into valueTextFour but
            // stays hidden until emailText is tapped.
            binding.linearRowSix.visibility = View.VISIBLE
            binding.valueTextFour.visibility = View.GONE
            binding.valueTextFour.text = HtmlCompat.fromHtml(review.text!!, 0)
            binding.subtitleText.text = HtmlCompat.fromHtml(review.translate!!, 0)
        }

        // Tap to reveal the original text
        binding.emailText.setOnClickListener {
            // showHiddenPanel only ever makes the original text visible. A later tap does not hide
            // it again.
            showHiddenPanel(binding, it)
        }
        
        // Display review photos
        binding.linearRowFive.removeAllViews()
        if (review.pics.isNullOrEmpty()) {
            binding.horizontalScroll.visibility = View.GONE
        } else {
            review.pics?.let { photos ->
                for (i in photos.indices) {
                    // Inflates one base_photo view per picture into the horizontal row, without
                    // attaching it until addView.
                    val itemView = LayoutInflater.from(context).inflate(
                        R.layout.base_photo, 
                        binding.linearRowFive, 
                        false
                    )
                    val thumbnailView = itemView.findViewById<ImageView>(R.id.thumbnailImage)!!
                    val radius = AppTools.dpToPx(context.resources, 2)
                    // Each thumbnail is drawn with 2dp rounded corners, converted to pixels with
                    // the current resources.
                    thumbnailView.loadRounded(review.pics!![i].thumbnail, radius)

                    // The loop index i is captured, so each thumbnail reports its own position in
                    // pics when clicked.
                    itemView.setOnClickListener { view -> onPicClicked(i, review, view) }
                    binding.linearRowFive.addView(itemView)
                }
                
                binding.horizontalScroll.visibility = View.VISIBLE
                // When AppTools reports Hebrew, the scroll is posted so it runs after layout, once
                // the added thumbnails have a width to scroll across.
                if (AppTools.isHebrew()) {
                    binding.horizontalScroll.post { scrollToTop(binding) }
                }
            }
        }
    }

    /** Expand truncated text to full view */
    private fun expandText(binding: BaseDetailBinding, view: View) {
        // Removing the ellipsis and lifting the line limit shows the whole text. Nothing in this
        // adapter collapses it again, except a new bind that sets different values.
        binding.subtitleText.ellipsize = null
        binding.subtitleText.maxLines = Integer.MAX_VALUE
    }

    /** Handle like button click */
    private fun onLikeClicked(review: BizReview, binding: BaseDetailBinding, view: View) {
        // A logged-out user only triggers a login request with source "reviewlike" and a toast.
        // The like state and count stay unchanged.
        val loggedIn = LoginManager.isLoggedIn(context)
        if (!loggedIn) {
            listener.onLoginRequested("reviewlike")
            Toast.makeText(context, context.getString(R.string.you_need_to_log_in), Toast.LENGTH_SHORT).show()
        } else {
            if (!review.liked) {
                // The review object is updated in place. Because it belongs to the reviews data,
                // the new liked state and count survive rebinding this row.
                review.liked = true
                binding.linearRowFour.isSelected = true
                binding.valueTextTwo.isSelected = true
                binding.valueTextOne.isSelected = true
                // Liking adds one to the stored count. For example, 4 likes become 4 + 1 = 5,
                // shown as " (5)".
                review.numOfLikes = review.numOfLikes + 1
                updateLikeCount(binding, review.numOfLikes)
                listener.onLikeChanged(true)
                binding.valueTextOne.visibility = View.VISIBLE
                listener.onTabChanged(tab)
                // The network call comes after the local change and the listener calls. Its
                // arguments are the business id, the like data name and the review id.
                NetworkRepository.editBiz(context, bizId, DATA_NAME_REVIEW_LIKE, review.reviewid, null)
            } else {
                review.liked = false
                binding.linearRowFour.isSelected = false
                binding.valueTextTwo.isSelected = false
                binding.valueTextOne.isSelected = false
                // Unliking subtracts one but never goes below zero. A count of 0 stays 0 and a
                // count of 3 becomes 2.
                review.numOfLikes = if (review.numOfLikes > 0) review.numOfLikes - 1 else 0
                updateLikeCount(binding, review.numOfLikes)
                listener.onLikeChanged(true)
                listener.onTabChanged(tab)
                NetworkRepository.editBiz(context, bizId, DATA_NAME_REVIEW_UNLIKE, review.reviewid, null)
            }
        }
    }

    /** Update like count display */
    private fun updateLikeCount(binding: BaseDetailBinding, totalLikes: Int) {
        // A count of zero or less hides the label. Any positive count is shown in parentheses
        // after a leading space.
        if (totalLikes > 0) {
            binding.valueTextOne.visibility = View.VISIBLE
            binding.valueTextOne.text = " ($totalLikes)"
        } else {
            binding.valueTextOne.visibility = View.GONE
        }
    }

    /** Show the original-text panel if it is hidden */
    private fun showHiddenPanel(binding: BaseDetailBinding, view: View) {
        // Only changes visibility from GONE. An original-text view that is already visible is left
        // as it is.
        if (binding.valueTextFour.visibility == View.GONE) {
            binding.valueTextFour.visibility = View.VISIBLE
        }
    }

    /** Handle photo click */
    private fun onPicClicked(position: Int, review: BizReview?, view: View) {
        // The position is the thumbnail index within this review's pics, not the adapter row.
        listener.onPhotoClicked(position, review?.reviewid, "")
    }

    /** Scroll photo list to its right end */
    private fun scrollToTop(binding: BaseDetailBinding) {
        // FOCUS_RIGHT moves the photo strip to its right end, which bindReview requests only for
        // Hebrew.
        binding.horizontalScroll.fullScroll(View.FOCUS_RIGHT)
    }

    /** Handle exit link button click */
    private fun exitLinkClick(button: ReviewButton, review: BizReview, view: View) {
        // Uses the button's own link. A missing yetzia falls back to "reviews" and a missing name
        // to an empty string.
        listener.onLinkClicked(button.link, review.yetzia ?: "reviews", review.name ?: "")
    }

    /** Bind link-type review (external site reviews) */
    private fun bindLinkReview(binding: BaseDetailBinding, trailLink: BizReview) {
        // Hides the easy-review rows (count, like, menu) and shows the link row, so a recycled
        // easy-review row does not keep those controls.
        binding.linearRowThree.visibility = View.VISIBLE
        binding.linearRowTwo.visibility = View.GONE
        binding.linearRowFour.visibility = View.GONE
        binding.thumbnailImage.visibility = View.GONE
        // The caption shows only the host part of the review's link.
        val host = Uri.parse(trailLink.link).host
        val link = trailLink.link
        binding.captionText.text = host
        binding.linearRowOne.visibility = View.VISIBLE
        binding.footerText.visibility = View.GONE
        
        // Set site badge
        val badgeText = context.getString(R.string.diner_reviews) + " ⭐"
        // Link reviews always get the diner_reviews string plus one star as their badge, whatever
        // their badge level.
        binding.titleText.text = badgeText
        binding.frameContainer.visibility = View.VISIBLE
        
        val buttonList = trailLink.button
        // With a button, the frame shows its title and opens its link. Without one, the label is
        // the open_in string followed by the host, and the frame is made non-clickable.
        if (buttonList != null) {
            binding.frameText.text = buttonList.title
            binding.frameContainer.setOnClickListener { view -> exitLinkClick(buttonList, trailLink, view) }
        } else {
            binding.frameText.text = context.getString(R.string.open_in) + " " + host
            binding.frameContainer.isClickable = false
        }
        
        // Tapping anywhere on the row opens the review's own link and records analytics through
        // linkReviewClick.
        binding.root.setOnClickListener { view -> linkReviewClick(trailLink, link, view) }
        binding.leftIcon.isClickable = false
        binding.rightIcon.isClickable = false
        binding.linearRowOne.isClickable = false
        binding.dateText.isClickable = false
    }

    /** Bind easy-type review */
    private fun bindEasyReview(binding: BaseDetailBinding, easyReview: BizReview) {
        // Hides the external-link row and shows the review count, like row and menu icon, the
        // reverse of bindLinkReview.
        binding.linearRowThree.visibility = View.GONE
        
        // Joins the reviewer's review count and the reviews string with a space.
        val countText = "${easyReview.numofreviews} ${context.getString(R.string.reviews)}"
        binding.valueTextThree.text = countText
        binding.linearRowTwo.visibility = View.VISIBLE
        binding.frameContainer.visibility = View.GONE
        binding.linearRowFour.visibility = View.VISIBLE
        binding.thumbnailImage.visibility = View.VISIBLE

        // Show reply if available
        val postReply = easyReview.reply
        // The reply block is shown only when a reply with non-null text exists. Otherwise it stays
        // hidden from the reset in bindReview.
        if (postReply != null && postReply.text != null) {
            binding.constraintContainer.visibility = View.VISIBLE
            binding.badgeText.text = postReply.text
            binding.labelText.text = postReply.name
            binding.valueTextFive.text = postReply.date
            binding.iconImage.loadCircular(postReply.pic)
        }

        updateLikeCount(binding, easyReview.numOfLikes)
        // For easy reviews, tapping the row expands the text instead of opening a link.
        binding.root.setOnClickListener { view -> expandText(binding, view) }

        // Set like button state
        if (easyReview.liked) {
            binding.linearRowFour.isSelected = true
            binding.valueTextTwo.isSelected = true
            binding.valueTextOne.isSelected = true
            updateLikeCount(binding, easyReview.numOfLikes)
        } else {
            binding.linearRowFour.isSelected = false
            binding.valueTextTwo.isSelected = false
            binding.valueTextOne.isSelected = false
        }

        // Like button click
        binding.linearRowFour.setOnClickListener { view -> onLikeClicked(easyReview, binding, view) }
        
        // Menu button click
        binding.thumbnailImage.setOnClickListener { view -> onMenuClicked(easyReview, view) }
        
        // Left icon - open user profile
        binding.leftIcon.setOnClickListener { view -> onOpenUserProfile(easyReview, view) }
        
        // Right icon - block user
        binding.rightIcon.setOnClickListener { view -> onBlockUser(easyReview, view) }
        
        // Badge row - follow user
        binding.linearRowOne.setOnClickListener { view -> onFollowUser(easyReview, view) }
        
        // Reviewer name
        binding.dateText.setOnClickListener { view -> onOpenBizProfile(easyReview, view) }

        // Show reviewer badge if level is set
        if (easyReview.badgeLevel > 0 && easyReview.badgeText != null) {
            binding.linearRowOne.visibility = View.VISIBLE
            binding.footerText.visibility = View.VISIBLE
            
            // Levels 1 to 3 add that many stars after the badge text. For example, level 2 with
            // text "Pro" gives "Pro ⭐⭐". Higher levels show the text alone.
            val stars = when (easyReview.badgeLevel) {
                1 -> " ⭐"
                2 -> " ⭐⭐"
                3 -> " ⭐⭐⭐"
                else -> ""
            }
            
            val badge = if (stars.isNotEmpty()) {
                "${easyReview.badgeText}$stars"
            } else {
                easyReview.badgeText!!
            }
            binding.titleText.text = badge
        } else {
            // Hides the badge row so a badge from a previously bound review does not remain.
            binding.linearRowOne.visibility = View.GONE
        }
    }

    /** Handle review link click */
    private fun linkReviewClick(review: BizReview, link: String?, view: View) {
        // Every tap is tracked with the business name and id. The link callback and the extra
        // attributes are added only for site and critic reviews.
        val attributes = HashMap<String, String>()
        attributes["bizname"] = bizName
        attributes["bizid"] = bizId

        // Handle Site reviews
        if (review is BizReviewSite) {
            // Site reviews fall back to "reviews" as the origin id. Critic reviews below fall back
            // to "critics".
            listener.onLinkClicked(link, review.yetzia ?: "reviews", review.name ?: "")
            attributes["review-type"] = "review"
            attributes["exit-site"] = review.name ?: ""
            attributes["is-adv"] = isAdv.toString()
            // Tab 4 is the peek tab, so its clicks are also marked with peek "true".
            if (tab == 4) {
                attributes["peek"] = "true"
            }
        }

        // Handle Critics reviews
        if (review is BizReviewCritic) {
            listener.onLinkClicked(link, review.yetzia ?: "critics", review.name ?: "")
            attributes["review-type"] = "critic"
            attributes["exit-site"] = review.name ?: ""
            attributes["is-adv"] = isAdv.toString()
            if (tab == 4) {
                attributes["peek"] = "true"
            }
        }

        // The "reviews" event is sent for every tap, including reviews that are neither site nor
        // critic, which carry only the business attributes.
        Analytics.getInstance(context).trackMixpanelMap("reviews", attributes)
    }

    /** Handle menu button click */
    private fun onMenuClicked(review: BizReview, view: View) {
        // Passes the tapped view so the listener can anchor a menu to it, along with the review
        // id.
        listener.onMenuClicked(view, review.reviewid)
    }

    /** Handle open user profile click */
    private fun onOpenUserProfile(review: BizReview, view: View) {
        // A review without a publicid does nothing when its avatar is tapped. The same null check
        // applies to block, follow and the name tap.
        review.publicid?.let { listener.onProfileClicked(it) }
    }

    /** Handle block user click */
    private fun onBlockUser(review: BizReview, view: View) {
        review.publicid?.let { listener.onQuickBlockClicked(it) }
    }

    /** Handle follow user click */
    private fun onFollowUser(review: BizReview, view: View) {
        review.publicid?.let { listener.onFollowUserClicked(it) }
    }

    /** Handle open business profile click */
    private fun onOpenBizProfile(review: BizReview, view: View) {
        // Passes the review's publicid, not the adapter's bizId, to onBizClicked.
        review.publicid?.let { listener.onBizClicked(it) }
    }

    override fun getItemCount(): Int {
        // Counts the same list that getReviewAt reads from. A null list counts as zero.
        val totalCount = when (tab) {
            1 -> reviews.easyReviews?.size ?: 0
            2 -> reviews.criticsReviews?.size ?: 0
            3 -> reviews.siteReviews?.size ?: 0
            4 -> reviews.peekReviews?.size ?: 0
            else -> reviews.allReviews?.size ?: 0
        }
        // Caps the count at limit. For example, 12 reviews with a limit of 3 show only 3 rows.
        return totalCount.coerceAtMost(limit)
    }
    
    companion object {
        /**
         * These values are sent to NetworkRepository.editBiz as the data name for like and unlike
         * requests.
         */
        private const val DATA_NAME_REVIEW_LIKE = "review-like"
        private const val DATA_NAME_REVIEW_UNLIKE = "review-unlike"
    }
}
