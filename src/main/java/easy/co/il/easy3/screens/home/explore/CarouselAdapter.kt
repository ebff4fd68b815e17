/*
 * Shows the items of one magazine carousel as cards, choosing the card layout once from the
 * carousel's style string. onCreateViewHolder picks a ViewHolder subclass for that style, and
 * onBindViewHolder hands the item at each position to that holder's bind. bind fills the card's
 * views and wires its taps to AppTools navigation or ProfileActivity. Every tap also reports an
 * analytics event through sendClickedEvent. The holders are inner classes, so they all share the
 * adapter's carousel and act.
 */
package easy.co.il.easy3.screens.home.explore

import android.content.Intent
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.EasyApp
import easy.co.il.easy3.R
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.data.MagazineItem
import easy.co.il.easy3.databinding.CarouselBizimItemBinding
import easy.co.il.easy3.databinding.CarouselBizlistItemBinding
import easy.co.il.easy3.databinding.CarouselCriticsItemBinding
import easy.co.il.easy3.databinding.CarouselEventItemBinding
import easy.co.il.easy3.databinding.CarouselExpertsItemBinding
import easy.co.il.easy3.databinding.CarouselLatestReviewsItemBinding
import easy.co.il.easy3.databinding.CarouselListsBigItemBinding
import easy.co.il.easy3.databinding.CarouselListsItemBinding
import easy.co.il.easy3.databinding.CarouselListsSmallItemBinding
import easy.co.il.easy3.databinding.CarouselMastersItemBinding
import easy.co.il.easy3.managers.EasyLocationManager
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.TimeUtils
import easy.co.il.easy3.utils.displayCircleImage
import easy.co.il.easy3.utils.displayImageFade
import easy.co.il.easy3.screens.profile.ProfileActivity

/**
 * One adapter serves a single carousel, so every card it creates uses the same layout. act is used
 * for navigation, string resources and analytics.
 */
class CarouselAdapter(val carousel: MagazineCarousel, val act: FragmentActivity) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    /**
     * These strings are matched exactly against carousel.style in onCreateViewHolder. Any other
     * value falls back to the bizlist card.
     */
    companion object {
        const val CAROUSEL_TYPE_BIZLIST = "bizlist"
        const val CAROUSEL_TYPE_MASTERS = "masters"
        const val CAROUSEL_TYPE_CRITICS = "critics"
        const val CAROUSEL_TYPE_EVENTS = "events"
        const val CAROUSEL_TYPE_LISTS_SMALL = "lists-small"
        const val CAROUSEL_TYPE_LISTS_BIG = "lists-big"
        const val CAROUSEL_TYPE_LISTS = "lists"
        const val CAROUSEL_TYPE_BIZIM = "bizim"
        const val CAROUSEL_TYPE_EXPERTS = "experts"
        const val CAROUSEL_TYPE_LASTEST_REVIEWS = "latest-reviews"
    }

    /**
     * viewType is not consulted, and getItemViewType is not overridden, so the style alone decides
     * the holder. For example, style "lists-big" inflates carousel_lists_big_item into a
     * ListsBigViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselAdapter.ViewHolder {
        val inflatedView: ViewHolder = when (carousel.style) {
            CAROUSEL_TYPE_EXPERTS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_experts_item, parent, false)
                ExpertsViewHolder(v)
            }
            CAROUSEL_TYPE_EVENTS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_event_item, parent, false)
                EventsViewHolder(v)
            }

            CAROUSEL_TYPE_LISTS_BIG -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_lists_big_item, parent, false)
                ListsBigViewHolder(v)
            }
            CAROUSEL_TYPE_LISTS_SMALL -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_lists_small_item, parent, false)
                ListsSmallViewHolder(v)
            }
            CAROUSEL_TYPE_BIZLIST -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_bizlist_item, parent, false)
                BizListViewHolder(v)
            }
            CAROUSEL_TYPE_LISTS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_lists_item, parent, false)
                ListsViewHolder(v)
            }
            CAROUSEL_TYPE_BIZIM -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_bizim_item, parent, false)
                BizimViewHolder(v)
            }
            CAROUSEL_TYPE_MASTERS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_masters_item, parent, false)
                MastersViewHolder(v)
            }
            CAROUSEL_TYPE_CRITICS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_critics_item, parent, false)
                CriticsViewHolder(v)
            }
            CAROUSEL_TYPE_LASTEST_REVIEWS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_latest_reviews_item, parent, false)
                LatestReviewsViewHolder(v)
            }
            else -> {
                // An unknown or misspelled style still gets a usable card instead of an error,
                // using the bizlist layout and holder.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.carousel_bizlist_item, parent, false)
                BizListViewHolder(v)
            }
        }
        return inflatedView
    }

    /**
     * The holder's type always matches carousel.style, so bind reads only the item fields its
     * layout needs.
     */
    override fun onBindViewHolder(holder: CarouselAdapter.ViewHolder, position: Int) {
        val itemPosition = carousel.items[position]
        holder.bind(itemPosition)
    }

    /**
     * An empty items list gives zero cards, and onBindViewHolder is then never called.
     */
    override fun getItemCount(): Int {
        return carousel.items.size
    }

    /**
     * Holders are recycled, so each bind implementation must set every view it might have changed
     * for an earlier item. It must also replace the click listeners, or a tap would act on the old
     * item.
     */
    abstract inner class ViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v) {
        abstract fun bind(item: MagazineItem)
    }

    inner class LatestReviewsViewHolder internal constructor(v: View) : ViewHolder(v) {
        /**
         * The binding is created once per holder from the inflated view and reused on every bind.
         */
        val binding = CarouselLatestReviewsItemBinding.bind(v)
        override fun bind(item: MagazineItem) {
            binding.cardView.setOnClickListener{
                // Navigation starts first, then the tap is logged with the item's title and link
                // URL.
                AppTools.openBelroDor(act,item.link.url)
                sendClickedEvent(item.title, item.link.url)
            }
            binding.image.displayCircleImage(item.image)
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle

            // A score of zero or below hides the label. Both branches set visibility because a
            // recycled card may still show an earlier item's score.
            if (item.score > 0) {
                binding.score.visibility = View.VISIBLE
                binding.score.text = item.score.toString()
            } else {
                binding.score.visibility = View.GONE
            }

            binding.location.text = item.position.address
            // The distance text comes from EasyLocationManager for the item's latitude and
            // longitude.
            binding.distance.text =
                    EasyLocationManager.getInstance().getDistanceFromPointStr(itemView.context, item.position.lat, item.position.lng)

            binding.userImage.displayCircleImage(item.profileimage)
            binding.reviewBadge.setImageResource(AppTools.getFaceFromInt(item.rating, 3))
            // Tapping the reviewer's avatar is separate from tapping the card. It logs the
            // button's title and URL, then opens ProfileActivity with button.url passed as
            // "public-uid" and request code 0.
            binding.userImage.setOnClickListener {
                sendClickedEvent(item.button.title, item.button.url)
                val profileIntent = Intent(act, ProfileActivity::class.java)
                profileIntent.putExtra("public-uid", item.button.url)
                act.startActivityForResult(profileIntent, 0)
            }

            binding.criticName.text = item.username
            // For example, numofreviews 12 produces "12 " followed by the localized reviews
            // string.
            binding.reviewCount.text = item.numofreviews.toString()+" "+act.getString(R.string.reviews)
            binding.timeAgo.text = TimeUtils.getRelativeTime(item.thedate)
            binding.review.text = item.story
            // The movement method lets a long story scroll inside the review view's bounds instead
            // of being cut off.
            binding.review.movementMethod = ScrollingMovementMethod()
            // Let the review text scroll inside the horizontally scrolling carousel
            binding.review.setOnTouchListener { view, motionEvent ->
                view.parent.requestDisallowInterceptTouchEvent(
                        true
                )
                // Returning false leaves the event unconsumed, so the TextView still handles it
                // and its movement method performs the scroll.
                false
            }
        }

    }

    inner class MastersViewHolder internal constructor(v: View) : ViewHolder(v) {
        val binding = CarouselMastersItemBinding.bind(v)
        override fun bind(item: MagazineItem) {

            binding.image.displayCircleImage(item.image)
            // Unlike the reviewer avatar in the latest-reviews card, this card passes link.url,
            // not button.url, as the profile's "public-uid".
            binding.cardView.setOnClickListener {
                sendClickedEvent(item.title, item.link.url)
                val profileIntent = Intent(act, ProfileActivity::class.java)
                profileIntent.putExtra("public-uid", item.link.url)
                act.startActivityForResult(profileIntent, 0)
            }

            binding.title.text = item.title
            // Levels 1 to 3 map to badge drawables. Any other level clears rankImage.
            when (item.level) {
                // Each badge branch sets an image, and the other branch clears it, so a recycled
                // card never keeps a previous item's badge.
                1 -> binding.rankImage.setImageResource(R.drawable.i_badge_1)
                2 -> binding.rankImage.setImageResource(R.drawable.i_badge_2)
                3 -> binding.rankImage.setImageResource(R.drawable.i_badge_3)
                else -> binding.rankImage.setImageDrawable(null)
            }
            binding.location.text = item.subtitle
        }

    }

    inner class CriticsViewHolder internal constructor(v: View) : ViewHolder(v) {

        val binding = CarouselCriticsItemBinding.bind(v)
        override fun bind(item: MagazineItem) {
            binding.image.displayCircleImage(item.image)
            // Critic cards open a business list for link.url rather than a single page.
            binding.cardView.setOnClickListener{
                AppTools.openBizlist(act,item.link.url)
                sendClickedEvent(item.title,item.link.url)
            }
            binding.title.text = item.title
            binding.criticType.text = item.subtitle
            binding.site.text = item.site
        }
    }


    inner class ExpertsViewHolder internal constructor(v: View) : ViewHolder(v) {
        val binding = CarouselExpertsItemBinding.bind(v)

        override fun bind(item: MagazineItem) {
            binding.cardView.setOnClickListener{
                // Expert cards open link.url in a web view titled with link.title. The tap is
                // logged under the item's title, not the link's title.
                AppTools.navigateUrlWebView(act,item.link.url,item.link.title,"", false)
                sendClickedEvent(item.title, item.link.url)
            }

            binding.image.displayImageFade(item.image, true)

            binding.title.text = item.title
            binding.bizName.text = item.bizname
            binding.location.text = item.address
            // TextUtils.isEmpty treats both null and "" as empty, so a missing category hides the
            // chip entirely.
            binding.showType.visibility = if (!TextUtils.isEmpty(item.category)) View.VISIBLE else View.GONE

            binding.showType.text = item.category
            // With subtitle "X", the author line reads the localized "by" string, a space, then
            // "X".
            binding.author.text = act.getString(R.string.by)+" "+item.subtitle
        }
    }

    inner class ListsViewHolder internal constructor(v: View) : ViewHolder(v) {

        val binding = CarouselListsItemBinding.bind(v)
        override fun bind(item: MagazineItem) {
            binding.image.displayImageFade(item.image, true)
            binding.cardView.setOnClickListener{
                AppTools.openBizlist(act,item.link.url)
                sendClickedEvent(item.title,item.link.url)
            }
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle
            // The sponsored label appears only when item.ad has text, and that text becomes the
            // label. Both branches set visibility so that recycled cards stay correct.
            if(!TextUtils.isEmpty(item.ad)){
                binding.sponsored.visibility = View.VISIBLE
                binding.sponsored.text = item.ad
            }else{
                binding.sponsored.visibility = View.GONE
            }

        }
    }

    inner class BizimViewHolder internal constructor(v: View) : ViewHolder(v) {

        val binding = CarouselBizimItemBinding.bind(v)

        override fun bind(item: MagazineItem) {
            binding.image.displayCircleImage(item.image)
            // Tapping the card opens the item's link through openBelroDor, the same call the
            // bizlist, event and latest-reviews cards use.
            binding.cardView.setOnClickListener{
                AppTools.openBelroDor(act,item.link.url)
                sendClickedEvent(item.title,item.link.url)
            }
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle
            binding.location.text = item.position.address

            // The distance is recomputed on every bind, so a recycled card shows the distance for
            // its current item.
            binding.distance.text = EasyLocationManager.getInstance().getDistanceFromPointStr(itemView.context, item.position.lat, item.position.lng)
        }

    }


    inner class ListsSmallViewHolder internal constructor(v: View) : ViewHolder(v) {
        val binding = CarouselListsSmallItemBinding.bind(v)

        override fun bind(item: MagazineItem) {
            // displayImageFade is called here without the second argument that the other
            // fade-image cards pass as true.
            binding.image.displayImageFade(item.image)
            binding.cardView.setOnClickListener{
                AppTools.openBizlist(act,item.link.url)
                sendClickedEvent(item.title,item.link.url)
            }
            binding.title.text = item.title
        }
    }

    inner class ListsBigViewHolder internal constructor(v: View) : ViewHolder(v) {
        val binding = CarouselListsBigItemBinding.bind(v)

        override fun bind(item: MagazineItem) {
            binding.image.displayImageFade(item.image, true)
            binding.cardView.setOnClickListener{
                AppTools.openBizlist(act,item.link.url)
                sendClickedEvent(item.title,item.link.url)
            }
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle

            // The sponsored handling is the same as in ListsViewHolder: item.ad text shows the
            // label and empty or null hides it.
            if(!TextUtils.isEmpty(item.ad)){
                binding.sponsored.visibility = View.VISIBLE
                binding.sponsored.text = item.ad
            }else{
                binding.sponsored.visibility = View.GONE
            }
        }
    }

    inner class BizListViewHolder internal constructor(v: View) : ViewHolder(v) {
        val binding = CarouselBizlistItemBinding.bind(v)

        override fun bind(item: MagazineItem) {
            // Business cards use the circular image loader, while list and event cards use the
            // fading one.
            binding.image.displayCircleImage(item.image)
            binding.cardView.setOnClickListener{
                AppTools.openBelroDor(act,item.link.url)
                sendClickedEvent(item.title,item.link.url)
            }
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle

            if (item.score > 0) {
                binding.score.visibility = View.VISIBLE
                binding.score.text = item.score.toString()
            } else {
                binding.score.visibility = View.GONE
            }

            binding.score.text = item.score.toString()
            binding.location.text = item.position.address
            // The snippet is shown only when the app's locale manager reports Hebrew. Otherwise
            // the review view is hidden.
            if (EasyApp.localeManager.isHebrewLang) {
                binding.review.text = item.snippet
            } else {
                binding.review.visibility = View.GONE
            }
            // The distance text is produced the same way as in the bizim and latest-reviews cards.
            binding.distance.text =
                    EasyLocationManager.getInstance().getDistanceFromPointStr(itemView.context, item.position.lat, item.position.lng)

        }
    }

    inner class EventsViewHolder internal constructor(v: View) : ViewHolder(v) {
        val binding = CarouselEventItemBinding.bind(v)
        /**
         * This field holds the pre-draw listener added by the latest bind. A rebind uses it to
         * remove that listener, and the listener itself uses it to check whether it is still
         * current.
         */
        private var monthPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

        override fun bind(item: MagazineItem) {
            binding.image.displayImageFade(item.image, true)
            binding.cardView.setOnClickListener{
                AppTools.openBelroDor(act,item.link.url)
                sendClickedEvent(item.title,item.link.url)
            }
            binding.showType.text = item.category
            binding.showType.visibility =  if (!TextUtils.isEmpty(item.category)) View.VISIBLE else View.GONE

            // day is converted to its decimal string, for example 7 becomes "7".
            binding.day.text = item.day.toString()
            binding.month.text = item.month

            // Shorten the month name when it does not fit on one line
            monthPreDrawListener?.let { binding.month.viewTreeObserver.removeOnPreDrawListener(it) }
            // lateinit lets the lambda refer to itself, both to remove itself and to compare
            // itself with monthPreDrawListener.
            lateinit var listener: ViewTreeObserver.OnPreDrawListener
            listener = ViewTreeObserver.OnPreDrawListener {
                // A recycled card is bound while off the window, where the removal above misses
                // the window's observer, so a listener of an earlier bind removes itself here.
                if (listener !== monthPreDrawListener) {
                    // Returning true lets the frame draw normally while the stale listener
                    // detaches itself from the observer it was added to.
                    binding.month.viewTreeObserver.removeOnPreDrawListener(listener)
                    return@OnPreDrawListener true
                }
                // The check runs only once the month view has a layout. Returning false cancels
                // the current draw, and setting shorter text requests a new layout. For example, a
                // month name that wraps onto two lines becomes its first three characters plus an
                // apostrophe. On the next pass the text fits on one line and true is returned.
                var ret = true
                if (binding.month.layout != null) {
                    val layout = binding.month.layout
                    if (layout.lineCount > 1) {
                        ret = false
                        binding.month.text = item.month.subSequence(0, 3).toString() + "'"
                    }
                }
                ret
            }
            // The listener is recorded before it is registered, so the identity check sees it as
            // current from its first call.
            monthPreDrawListener = listener
            // The listener stays registered after shortening the text. On later frames it finds
            // one line and returns true without changing anything.
            monthPreDrawListener?.let { binding.month.viewTreeObserver.addOnPreDrawListener(it) }
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle
            binding.location.text = item.location

            binding.viewAll.text = item.button.title
            // "View all" is a separate target from the card. It opens a business list for
            // button.url and logs the button's title and URL instead of the item's.
            binding.viewAll.setOnClickListener {
                AppTools.openBizlist(act,item.button.url)
                sendClickedEvent(item.button.title, item.button.url)
            }
        }
    }

    /**
     * The click handlers in every holder call this method.
     */
    private fun sendClickedEvent(title: String, link: String) {
        val what = arrayOf(
                "content",
                "title",
                "link"
        )
        val where = arrayOf(
                carousel.title,
                title,
                link
        )
        // Every tap is sent under the event name "homepage". The carousel's title separates taps
        // in different carousels.
        Analytics.getInstance(act).sendMixpanelEvent("homepage", what, where)
    }
}
