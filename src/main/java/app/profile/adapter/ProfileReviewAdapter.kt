/*
 * Binds one feed of profile items into item_feed rows, and mode picks the feed: 0 for reviews, 1
 * for pictures and 3 for edits. onCreateViewHolder sets each row's fixed visibilities for the mode
 * and stores the matching analytics tag in sourceTag. onBindViewHolder then fills text, images,
 * rating, owner reply and likes from the ProfileModel.ProfileItem at the position. Taps on the
 * name, picture or review area open the business page and send a "profile" analytics event
 * carrying sourceTag and the tapped element.
 */
package app.profile.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.ui.AppTools
import app.ui.Analytics
import app.ui.loadCircular
import app.ui.loadImage
import app.ui.loadRounded

import easy.co.il.easy3.R
import easy.co.il.easy3.screens.profile.model.ProfileModel

import java.util.ArrayList
import java.util.HashMap

/**
 * RecyclerView adapter for the profile activity's content feeds (reviews, pictures and edits).
 *
 * @param activity     host [Activity] used for navigation and resources.
 * @param mode         content mode: 0 for reviews, 1 for pictures, 3 for edits.
 * @param reviews      items to show in the feed.
 * @param isOwner      when false, a review click opens the business page with the update-review action.
 * @param rv_reviews   the parent [RecyclerView].
 */
class ProfileReviewAdapter(
    private val activity: Activity,
    private val mode: Int,
    private val reviews: ArrayList<*>,
    private val isOwner: Boolean,
    private val rv_reviews: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Analytics title for this feed, written by onCreateViewHolder from mode as "edits", "reviews"
     * or "pics"; any other mode leaves it empty. Since mode never changes, every holder writes the
     * same value.
     */
    private var sourceTag = ""

    /**
     * Looks up every item_feed view once per holder, so binding does not repeat findViewById.
     */
    inner class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnailRow: View = itemView.findViewById(R.id.row_thumbnail_fl)
        val ratingText: TextView = itemView.findViewById(R.id.tv_rating)
        val ratingIcon: AppCompatImageView = itemView.findViewById(R.id.iv_rating_icon)
        val contentRow: View = itemView.findViewById(R.id.view2)
        val descriptionText: TextView = itemView.findViewById(R.id.tv_description)
        val addressText: TextView = itemView.findViewById(R.id.tv_address)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val dateText: TextView = itemView.findViewById(R.id.tv_date)
        val captionText: TextView = itemView.findViewById(R.id.tv_like_description)
        val clickArea: View = itemView.findViewById(R.id.click_area)
        val picture: ImageView = itemView.findViewById(R.id.iv_picture)
        val likesBadge: View = itemView.findViewById(R.id.liked_badge)
        val likesCount: TextView = itemView.findViewById(R.id.tv_like_count)
        val actionRow: View = itemView.findViewById(R.id.action_row)
        val replyContainer: View = itemView.findViewById(R.id.row_owner_reply)
        val replyPicture: ImageView = itemView.findViewById(R.id.iv_owner_picture)
        val replyName: TextView = itemView.findViewById(R.id.tv_owner_name)
        val replyDate: TextView = itemView.findViewById(R.id.tv_owner_date)
        val replyText: TextView = itemView.findViewById(R.id.tv_owner_text)
    }

    override fun getItemCount(): Int = reviews.size

    /**
     * Reads the item through bindingAdapterPosition at tap time instead of capturing the bound
     * position. It then opens the business by bizid and logs a "bizname" tap.
     */
    private fun onNameClick(holder: RecyclerView.ViewHolder, v: View) {
        val clickedItem = reviews[holder.bindingAdapterPosition] as ProfileModel.ProfileItem
        val parameters = "bizid=${clickedItem.bizid}"
        AppTools.openBelroDor(activity, parameters)
        Analytics.getInstance(activity.applicationContext).trackMixpanelArrays(
            "profile", arrayOf("title", "button-type"), arrayOf(sourceTag, "bizname")
        )
    }

    /**
     * Same flow as onNameClick, logged with button-type "pic".
     */
    private fun onPicClick(holder: RecyclerView.ViewHolder, v: View) {
        val clickedItem = reviews[holder.bindingAdapterPosition] as ProfileModel.ProfileItem
        val parameters = "bizid=${clickedItem.bizid}"
        AppTools.openBelroDor(activity, parameters)
        Analytics.getInstance(activity.applicationContext).trackMixpanelArrays(
            "profile", arrayOf("title", "button-type"), arrayOf(sourceTag, "pic")
        )
    }

    /**
     * Acts only in the reviews feed; taps in other modes do nothing. The map always carries the
     * business url and adds the updatereview action only for a viewer who is not the owner. For
     * example, a visitor's tap on a review of bizid 42 sends url bizid=42 with action
     * updatereview, while the owner's tap sends only the url.
     */
    private fun onReviewClick(holder: RecyclerView.ViewHolder, v: View) {
        if (mode == 0) {
            val clickedItem = reviews[holder.bindingAdapterPosition] as ProfileModel.ProfileItem
            val attMap = HashMap<String, String>()
            attMap["url"] = "bizid=${clickedItem.bizid}"
            if (!isOwner) {
                attMap["action"] = "updatereview"
            }
            AppTools.openBelroDorFromMap(activity, attMap)
            Analytics.getInstance(activity.applicationContext).trackMixpanelArrays(
                "profile", arrayOf("title", "button-type"), arrayOf(sourceTag, "review")
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A non-recyclable holder is not returned to the pool for reuse, so each row view keeps
        // its own state and scrolling creates holders through onCreateViewHolder.
        holder.setIsRecyclable(false)

        if (holder is ReviewViewHolder) {
            holder.nameText.text = (reviews[position] as ProfileModel.ProfileItem).bizname
            holder.nameText.setOnClickListener { v -> onNameClick(holder, v) }
            holder.picture.setOnClickListener { v -> onPicClick(holder, v) }
            holder.clickArea.setOnClickListener { v -> onReviewClick(holder, v) }
            holder.addressText.text = (reviews[position] as ProfileModel.ProfileItem).address
            // An empty or null icon leaves the rating icon as it was.
            if (!TextUtils.isEmpty((reviews[position] as ProfileModel.ProfileItem).icon)) {
                holder.ratingIcon.loadImage((reviews[position] as ProfileModel.ProfileItem).icon)
            }
            // Edits put the text in descriptionText, which onCreateViewHolder makes visible only
            // in mode 3; the other feeds use captionText.
            if (mode == 3) {
                holder.descriptionText.text = (reviews[position] as ProfileModel.ProfileItem).text
            } else {
                holder.captionText.text = (reviews[position] as ProfileModel.ProfileItem).text
            }
            // Only the pictures feed loads the image, with a 14 dp corner radius converted to
            // pixels for this screen.
            if (mode == 1) {
                holder.picture.loadRounded(
                    (reviews[position] as ProfileModel.ProfileItem).image,
                    AppTools.dpToPx(activity.resources, 14)
                )
            }
            holder.dateText.text = (reviews[position] as ProfileModel.ProfileItem).date
            holder.ratingText.text = (reviews[position] as ProfileModel.ProfileItem).rating.toString()
            // The reply block starts hidden and is shown below only for a review that has a reply.
            holder.replyContainer.visibility = View.GONE

            // In the reviews feed, a rating of 1 to 5 replaces the icon with the matching
            // drawable. Any other value keeps the icon loaded above.
            if (mode == 0) {
                val ratingInt = (reviews[position] as ProfileModel.ProfileItem).rating.toInt()
                when (ratingInt) {
                    1 -> holder.ratingIcon.setImageResource(R.drawable.ic_rating_1)
                    2 -> holder.ratingIcon.setImageResource(R.drawable.ic_rating_2)
                    3 -> holder.ratingIcon.setImageResource(R.drawable.ic_rating_3)
                    4 -> holder.ratingIcon.setImageResource(R.drawable.ic_rating_4)
                    5 -> holder.ratingIcon.setImageResource(R.drawable.ic_rating_5)
                }
                val replyModel = (reviews[position] as ProfileModel.ProfileItem).reply
                if (replyModel != null) {
                    holder.replyContainer.visibility = View.VISIBLE
                    holder.replyDate.text = replyModel.date
                    holder.replyName.text = replyModel.name
                    holder.replyText.text = replyModel.text
                    //load CircleImage
                    holder.replyPicture.loadCircular(replyModel.pic)
                }
            }
            // This sets the badge visibility in every mode, so it overrides the GONE that
            // onCreateViewHolder sets for pictures and edits. One like uses the singular string;
            // e.g. 7 likes show "7 " plus the plural string.
            if ((reviews[position] as ProfileModel.ProfileItem).numoflikes > 0) {
                holder.likesBadge.visibility = View.VISIBLE
                if ((reviews[position] as ProfileModel.ProfileItem).numoflikes == 1) {
                    holder.likesCount.text = activity.getString(R.string.like)
                } else {
                    holder.likesCount.text =
                        "${(reviews[position] as ProfileModel.ProfileItem).numoflikes} ${activity.getString(R.string.likes)}"
                }
            } else {
                holder.likesBadge.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the visibilities that depend only on mode, once per holder; onBindViewHolder changes
     * only likesBadge and replyContainer afterwards. ratingText is INVISIBLE in all three modes,
     * so it keeps its space while the icon stands for the rating. Any mode other than 0, 1 or 3
     * keeps the layout's own visibilities.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_feed, null)
        val reviewViewHolder = ReviewViewHolder(v)
        when (mode) {
            3 -> {
                reviewViewHolder.likesBadge.visibility = View.GONE
                reviewViewHolder.ratingIcon.visibility = View.VISIBLE
                reviewViewHolder.ratingText.visibility = View.INVISIBLE
                reviewViewHolder.descriptionText.visibility = View.VISIBLE
                reviewViewHolder.actionRow.visibility = View.GONE
                sourceTag = "edits"
            }
            0 -> {
                reviewViewHolder.likesBadge.visibility = View.VISIBLE
                reviewViewHolder.ratingIcon.visibility = View.VISIBLE
                reviewViewHolder.ratingText.visibility = View.INVISIBLE
                reviewViewHolder.descriptionText.visibility = View.GONE
                reviewViewHolder.actionRow.visibility = View.VISIBLE
                reviewViewHolder.captionText.visibility = View.VISIBLE
                reviewViewHolder.picture.visibility = View.GONE
                sourceTag = "reviews"
            }
            1 -> {
                reviewViewHolder.likesBadge.visibility = View.GONE
                reviewViewHolder.ratingIcon.visibility = View.VISIBLE
                reviewViewHolder.ratingText.visibility = View.INVISIBLE
                reviewViewHolder.descriptionText.visibility = View.GONE
                reviewViewHolder.actionRow.visibility = View.VISIBLE
                reviewViewHolder.captionText.visibility = View.GONE
                reviewViewHolder.picture.visibility = View.VISIBLE
                sourceTag = "pics"
            }
        }
        return reviewViewHolder
    }
}
