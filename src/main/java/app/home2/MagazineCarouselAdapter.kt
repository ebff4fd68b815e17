/*
 * Shows the items of one magazine carousel in a RecyclerView and routes taps on them to screens
 * opened through AppTools. The carousel's style string alone decides which layout and view holder
 * every row gets, so all rows in one adapter share a single holder type. Each holder's bind fills
 * its views from one MagazineItem and attaches click listeners that call handleItemClick with the
 * item's link or button. handleItemClick maps the link type to an AppTools screen and logs the tap
 * through trackHomepageClick, which tags the event with the carousel title held by the adapter.
 */
package app.home2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.LocationTracker
import app.ui.AppTools
import app.ui.Analytics
import app.ui.DateHelper
import app.ui.loadCircular
import app.ui.loadWithTransition as loadCropped
import app.ui.loadWithFade
import app.ui.binding.AbstractBizCardBinding
import app.ui.binding.CardBinding
import app.ui.binding.CardItemBaseBinding
import app.ui.binding.CardSummaryBinding
import app.ui.binding.ShapeImageCardBinding
import app.ui.binding.ShapedCardBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.data.MagazineItem

/**
 * The carousel is read on every create, bind and count call, so items and style are taken from it
 * at that moment; the activity is used as the context for navigation, analytics and string
 * lookups.
 */
class MagazineCarouselAdapter(private val carousel: MagazineCarousel, val activity: AppCompatActivity) :
    RecyclerView.Adapter<MagazineCarouselAdapter.MagazineItemViewHolder>() {

    /**
     * Chooses the target by the link type string and records the tap for the five known types. Any
     * other type matches the empty else branch, so nothing opens and no analytics event is sent.
     */
    private fun handleItemClick(url: String, title: String, type: String) {
        when (type) {
            // The web view is opened with the tap's title and a false flag, whereas
            // EASY_WEB_VIEW_TYPE passes no title.
            EXTERNAL_TYPE -> {
                AppTools.openWebView(activity, url, title, "", false)
                trackHomepageClick(title, url)
            }

            EASY_WEB_VIEW_TYPE -> {
                AppTools.openWebViewSimple(activity, url, "")
                trackHomepageClick(title, url)
            }

            BIZLIST_TYPE -> {
                AppTools.openBizList(activity, url)
                trackHomepageClick(title, url)
            }

            BELRODOR_TYPE -> {
                AppTools.openBelroDor(activity, url)
                trackHomepageClick(title, url)
            }

            // Only this branch tracks before navigating. Here url holds a public user id, which
            // goes into the bundle under "public-uid" instead of being opened as a link.
            PUBLIC_PROFILE_TYPE -> {
                trackHomepageClick(title, url)
                val data = Bundle()
                data.putString("public-uid", url)
                AppTools.openProfile(activity, data)
            }

            else -> {

            }
        }
    }
    /**
     * keys and values are parallel arrays, so index 0 pairs "content" with the carousel title, 1
     * pairs "title" with the tapped item's title and 2 pairs "link" with its url. Adding a key
     * means adding its value at the same index.
     */
    private fun trackHomepageClick(title: String, url: String) {
        val keys = arrayOf("content", "title", "link")
        val values = arrayOf(carousel.title, title, url)
        Analytics.getInstance(activity).trackMixpanelArrays("homepage", keys, values)
    }

    /**
     * viewType is ignored. For example, style "lists" and "lists-big" both inflate item_big_list
     * into a BigListViewHolder, and "lists-small" inflates item_small_list into a
     * SmallListViewHolder. Masters, critics, bizlist, bizim and any unknown style all use
     * item_biz_list, but only the first two get their own holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MagazineItemViewHolder {
        return when (carousel.style) {
            CAROUSEL_TYPE_LISTS -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_big_list, parent, false)
                BigListViewHolder(view)
            }

            CAROUSEL_TYPE_EXPERTS -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_expert_list, parent, false)
                ExpertViewHolder(view)
            }

            CAROUSEL_TYPE_MASTERS -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_biz_list, parent, false)
                MasterViewHolder(view)
            }

            CAROUSEL_TYPE_CRITICS -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_biz_list, parent, false)
                CriticViewHolder(view)
            }

            CAROUSEL_TYPE_LISTS_BIG -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_big_list, parent, false)
                BigListViewHolder(view)
            }

            CAROUSEL_TYPE_LISTS_SMALL -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_small_list, parent, false)
                SmallListViewHolder(view)
            }

            CAROUSEL_TYPE_LASTEST_REVIEWS -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_latest_reviews, parent, false)
                LatestReviewViewHolder(view)
            }


            CAROUSEL_TYPE_EVENTS -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
                EventViewHolder(view)
            }

            CAROUSEL_TYPE_BIZLIST -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_biz_list, parent, false)
                BizItemViewHolder(view)
            }

            CAROUSEL_TYPE_BIZIM -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_biz_list, parent, false)
                BizItemViewHolder(view)
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_biz_list, parent, false)
                BizItemViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return carousel.items.size
    }

    /**
     * Position indexes carousel.items directly, so the list must not shrink between getItemCount
     * and binding without the adapter being notified.
     */
    override fun onBindViewHolder(holder: MagazineItemViewHolder, position: Int) {
        holder.bind(carousel.items[position])
    }

    /**
     * Inner so that every holder can reach the adapter's carousel, activity and handleItemClick.
     */
    abstract inner class MagazineItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(magazineItem: MagazineItem)
    }

    inner class BigListViewHolder(itemView: View) : MagazineItemViewHolder(itemView) {
        /**
         * The binding is made once per holder, and bind reuses it for every recycled item.
         */
        private val binding = ShapedCardBinding.bind(itemView)
        override fun bind(magazineItem: MagazineItem) {
            binding.image.loadCropped(
                magazineItem.image,
                true,
            )
            binding.card.setOnClickListener {
                handleItemClick(
                    magazineItem.link.url,
                    magazineItem.title,
                    magazineItem.link.type
                )
            }
            binding.title.text = magazineItem.title
            binding.subtitle.text = magazineItem.subtitle
            // TextUtils.isEmpty is true for both null and "", so the ad text shows only when it
            // has content and the whole carousel is not marked promoted. The else branch hides it
            // so that a recycled row does not keep an earlier item's ad.
            if (TextUtils.isEmpty(magazineItem.ad) == false && carousel.promoted == false) {
                binding.ad.visibility = View.VISIBLE
                binding.ad.text = magazineItem.ad
            } else {
                binding.ad.visibility = View.GONE
            }
            // This layout's label is always hidden for this style.
            binding.label.visibility = View.GONE
        }
    }

    inner class SmallListViewHolder(itemView: View) : MagazineItemViewHolder(itemView) {
        private val binding = CardBinding.bind(itemView)
        override fun bind(magazineItem: MagazineItem) {
            // Unlike the big-list and event cards, this image uses the fade loader, with no
            // cropping flag.
            binding.image.loadWithFade(magazineItem.image)
            binding.card.setOnClickListener {
                handleItemClick(
                    magazineItem.link.url,
                    magazineItem.title,
                    magazineItem.link.type
                )
            }
            binding.title.text = magazineItem.title
        }
    }

    inner class LatestReviewViewHolder(itemView: View) : MagazineItemViewHolder(itemView) {
        private val binding = CardSummaryBinding.bind(itemView)
        /**
         * Two tap targets: the card follows the item's link and the user image follows the item's
         * button when it has one. Both use the item title for analytics.
         */
        override fun bind(magazineItem: MagazineItem) {
            binding.card.setOnClickListener {
                handleItemClick(
                    magazineItem.link.url,
                    magazineItem.title,
                    magazineItem.link.type
                )
            }
            binding.image.loadCircular(magazineItem.image)
            binding.title.text = magazineItem.title
            binding.subtitle.text = magazineItem.subtitle
            val location = magazineItem.position
            // With no position the text is cleared, so a recycled row never shows the previous
            // item's distance.
            if (location != null) {
                binding.distance.text = LocationTracker.formatDistance(itemView.context, location.lat, location.lng)
            } else {
                binding.distance.text = ""
            }
            binding.userImage.loadCircular(magazineItem.profileimage)
            // The rating value and the constant 3 are passed to AppTools.getIconResId, and the
            // drawable it returns is shown.
            binding.rating.setImageResource(AppTools.getIconResId(magazineItem.rating, 3))
            if (magazineItem.button != null) {
                binding.userImage.setOnClickListener {
                    handleItemClick(
                        magazineItem.button.url,
                        magazineItem.title,
                        magazineItem.button.type
                    )
                }
            } else {
                binding.userImage.setOnClickListener(null)
                binding.userImage.isClickable = false
            }
            binding.username.text = magazineItem.username
            //reviews
            binding.reviewCount.text = "${magazineItem.numofreviews} ${activity.getString(R.string.reviews)}"
            binding.date.text = DateHelper.getRelativeTime(magazineItem.thedate)

            binding.story.text = magazineItem.story
            // Resets any scrolling left on the story view from the item that was shown in this
            // recycled row before.
            binding.story.scrollTo(0, 0)

        }
    }

    inner class MasterViewHolder(itemView: View) : MagazineItemViewHolder(itemView) {
        private val binding = CardItemBaseBinding.bind(itemView)
        override fun bind(magazineItem: MagazineItem) {
            binding.image.loadCircular(magazineItem.image)
            binding.card.setOnClickListener {
                handleItemClick(
                    magazineItem.link.url,
                    magazineItem.title,
                    magazineItem.link.type
                )
            }

            binding.title.text = magazineItem.title
            val level = magazineItem.level
            // Levels 1 to 3 put that many stars on a line above the master label. For example,
            // level 2 gives two stars, a newline and the master text. Every other level, including
            // 0 or anything above 3, shows the label without stars.
            val levelText = when (level) {
                1 -> "⭐\n${activity.getString(R.string.master)}"
                2 -> "⭐⭐\n${activity.getString(R.string.master)}"
                3 -> "⭐⭐⭐\n${activity.getString(R.string.master)}"
                else -> activity.getString(R.string.master)
            }
            binding.subtitle.text = levelText
            // Masters show their level in the subtitle view, so the item's subtitle moves to the
            // info view.
            binding.info.text = magazineItem.subtitle
        }
    }

    inner class ExpertViewHolder(itemView: View) : MagazineItemViewHolder(itemView) {
        private val binding = AbstractBizCardBinding.bind(itemView)
        override fun bind(magazineItem: MagazineItem) {
            binding.card.setOnClickListener {
                handleItemClick(
                    magazineItem.link.url,
                    magazineItem.title,
                    magazineItem.link.type
                )
            }
            binding.image.loadCropped(
                magazineItem.image,
                true,
            )

            binding.title.text = magazineItem.title
            // Business name and address are joined with a middle dot; for example "Cafe" and "Main
            // St" give "Cafe · Main St".
            binding.location.text = magazineItem.bizname + " · " + magazineItem.address

            // The localized expert word is put before the item subtitle, with one space between
            // them.
            binding.subtitle.text = activity.getString(R.string.expert) + " " + magazineItem.subtitle
        }
    }

    inner class CriticViewHolder(itemView: View) : MagazineItemViewHolder(itemView) {
        private val binding = CardItemBaseBinding.bind(itemView)
        override fun bind(magazineItem: MagazineItem) {
            binding.image.loadCircular(magazineItem.image)
            binding.card.setOnClickListener {
                handleItemClick(
                    magazineItem.link.url,
                    magazineItem.title,
                    magazineItem.link.type
                )
            }
            binding.title.text = magazineItem.title
            binding.subtitle.text = magazineItem.subtitle
            // Critics show the item's site where other rows in this layout show a distance.
            binding.info.text = magazineItem.site
        }
    }

    inner class BizItemViewHolder(itemView: View) : MagazineItemViewHolder(itemView) {
        private val binding = CardItemBaseBinding.bind(itemView)
        override fun bind(magazineItem: MagazineItem) {
            binding.image.loadCircular(magazineItem.image)
            binding.card.setOnClickListener {
                handleItemClick(
                    magazineItem.link.url,
                    magazineItem.title,
                    magazineItem.link.type
                )
            }
            binding.title.text = magazineItem.title
            binding.subtitle.text = magazineItem.subtitle
            // Same distance rule as the latest-review card, but the text goes into the info view.
            val location = magazineItem.position
            if (location != null) {
                binding.info.text = LocationTracker.formatDistance(itemView.context, location.lat, location.lng)
            } else {
                binding.info.text = ""
            }
        }
    }

    inner class EventViewHolder(itemView: View) : MagazineItemViewHolder(itemView) {
        private val binding = ShapeImageCardBinding.bind(itemView)
        override fun bind(magazineItem: MagazineItem) {
            binding.image.loadCropped(
                magazineItem.image,
                true,
            )
            binding.card.setOnClickListener {
                handleItemClick(
                    magazineItem.link.url,
                    magazineItem.title,
                    magazineItem.link.type
                )
            }

            binding.category.text = magazineItem.category
            // The category view is shown only when the text is neither null nor empty. Its text is
            // still set first, so a hidden view never holds stale text.
            binding.category.visibility =
                if (TextUtils.isEmpty(magazineItem.category) == false) View.VISIBLE else View.GONE
            binding.title.text = magazineItem.title
            binding.subtitle.text = magazineItem.subtitle
            binding.location.text = magazineItem.location
            // Copying the button into a local lets the listener below use it without the property
            // being read again at tap time.
            val button = magazineItem.button
            // The button's own url and type decide where the tap goes, while analytics still
            // record the event item's title.
            if (button != null) {
                binding.button.text = button.title
                binding.button.setOnClickListener {
                    handleItemClick(
                        button.url,
                        magazineItem.title,
                        button.type
                    )
                }
            } else {
                binding.button.text = ""
                binding.button.setOnClickListener(null)
                binding.button.isClickable = false
            }
        }
    }

    /**
     * The first group holds values for carousel.style, which pick the layout, and the second holds
     * values for link or button type, which pick the tap target. "bizlist" appears in both groups,
     * but each is compared against a different field.
     */
    companion object {
        const val CAROUSEL_TYPE_LISTS = "lists"
        const val CAROUSEL_TYPE_EXPERTS = "experts"
        const val CAROUSEL_TYPE_EVENTS = "events"
        const val CAROUSEL_TYPE_BIZLIST = "bizlist"
        const val CAROUSEL_TYPE_BIZIM = "bizim"
        const val CAROUSEL_TYPE_LISTS_BIG = "lists-big"
        const val CAROUSEL_TYPE_LISTS_SMALL = "lists-small"
        const val CAROUSEL_TYPE_MASTERS = "masters"
        const val CAROUSEL_TYPE_CRITICS = "critics"
        const val CAROUSEL_TYPE_LASTEST_REVIEWS = "latest-reviews"

        const val BIZLIST_TYPE = "bizlist"
        const val BELRODOR_TYPE = "belrodor"
        const val EXTERNAL_TYPE = "external"
        const val EASY_WEB_VIEW_TYPE = "easywebview"
        const val PUBLIC_PROFILE_TYPE = "public-profile"
    }
}
