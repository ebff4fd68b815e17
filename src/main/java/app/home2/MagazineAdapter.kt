/*
 * Renders a vertical list of magazine carousels, each row holding a title, an optional promoted
 * label, an optional link and a horizontal inner list driven by MagazineCarouselAdapter. Binding a
 * row rebuilds the inner layout manager and adapter and swaps the decorations, snap helper and
 * scroll listener to fit the carousel style, so a recycled holder keeps nothing from the row it
 * showed before. Rows styled "latest-reviews" get page snapping and dot indicators, and their
 * inner list is exposed through recyclerView, which can be handed to startAutoScroll. Dragging
 * such a row calls stopAutoScroll, and scrolledTitles is shared by all rows.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.catalog.ui.DotIndicatorDecoration
import app.ui.Analytics
import app.ui.AppLogger
import app.ui.AppTools
import easy.co.il.easy3.data.Link
import easy.co.il.easy3.data.MagazineCarousel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import easy.co.il.easy3.R

class MagazineAdapter(private val fragment: Fragment, val magazine: List<MagazineCarousel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only by bindCarousel for "latest-reviews" rows and never reset to null, so with several
     * such rows it holds the last one bound.
     */
    var recyclerView: RecyclerView? = null
        private set

    /**
     * One timer for the whole adapter: startAutoScroll creates it only when none is running and
     * stopAutoScroll disposes it, so at most one carousel auto-scrolls at a time.
     */
    private var autoScrollSubscription: Disposable? = null
    /**
     * Titles already reported as scrolled; limits the analytics event to one per title for the
     * adapter's lifetime, and rows with the same title share a single report.
     */
    private val scrolledTitles = HashSet<String>()

    override fun getItemCount(): Int {
        return magazine.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_magazine_carousel_component, parent, false)
        return CarouselViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCarousel(holder as CarouselViewHolder, position)
    }

    fun bindCarousel(holder: CarouselViewHolder, position: Int) {
        val lp = holder.root.layoutParams as RecyclerView.LayoutParams
        // The first row sits flush with the top; every other row restores the margin captured when
        // the holder was created, because a recycled holder may still carry the zero margin from
        // position 0.
        lp.topMargin = if (position == 0) 0 else holder.defaultTopMargin
        holder.root.layoutParams = lp
        val carousel = magazine[position]
        holder.titleView.text = carousel.title

        holder.promotedView.visibility = if (carousel.promoted) View.VISIBLE else View.GONE

        val link = carousel.link
        if (link != null) {
            holder.linkView.text = link.title
            holder.linkView.visibility = View.VISIBLE
            // Only "experts" carousels show a leading chevron; clearing the drawables in the other
            // case stops a recycled view from keeping it.
            if (carousel.style == "experts") {
                holder.linkView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chevron_right_green, 0, 0, 0)
            } else {
                holder.linkView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            holder.linkView.setOnClickListener { onLinkClick(carousel, this, link, it) }
        } else {
            holder.linkView.visibility = View.GONE
            // Clearing the listener keeps a hidden link on a recycled holder from firing the
            // previous row's click.
            holder.linkView.setOnClickListener(null)
        }

        // A new layout manager and adapter are built on every bind, so the inner list starts fresh
        // for the new carousel; a prefetch count of 4 lets the nested items be prepared ahead
        // while the outer list scrolls.
        val layoutManager = LinearLayoutManager(holder.carouselRecycler.context, RecyclerView.HORIZONTAL, false)
        layoutManager.initialPrefetchItemCount = 4
        holder.carouselRecycler.setLayoutManager(layoutManager)
        // The non-null cast of fragment.activity means binding needs the fragment to be attached.
        val carouselAdapter = MagazineCarouselAdapter(carousel, fragment.activity as AppCompatActivity)
        holder.carouselRecycler.setAdapter(carouselAdapter)

        // Walks backwards so that removing a decoration does not shift the indices still to be
        // checked; decorations of other types stay in place.
        for (i in holder.carouselRecycler.itemDecorationCount - 1 downTo 0) {
            if (holder.carouselRecycler.getItemDecorationAt(i) is DotIndicatorDecoration) holder.carouselRecycler.removeItemDecorationAt(i)
        }
        if (carousel.style == "latest-reviews") {
            holder.carouselRecycler.addItemDecoration(DotIndicatorDecoration())
            // A PagerSnapHelper registers itself as the fling listener, so a non-null listener
            // means one is already attached, and attaching a second would throw.
            if (holder.carouselRecycler.getOnFlingListener() == null) {
                holder.snapHelper = PagerSnapHelper()
                holder.snapHelper?.attachToRecyclerView(holder.carouselRecycler)
            }

            recyclerView = holder.carouselRecycler
        } else {
            // Attaching to null removes the snap helper's listeners, so a recycled pager row stops
            // snapping.
            holder.snapHelper?.attachToRecyclerView(null)
            holder.snapHelper = null
        }

        // The old listener is removed first; without this, each rebind would stack listeners that
        // report stale carousels.
        holder.scrollListener?.let { holder.carouselRecycler.removeOnScrollListener(it) }
        holder.scrollListener = StateChangedScrollListener { newState ->
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Only user drags count here. A drag on a pager row stops the adapter-wide
                // auto-scroll, whichever row started it.
                if (carousel.style == "latest-reviews") {
                    stopAutoScroll()
                }

                // Programmatic scrolls such as auto-scroll never enter the dragging state, so they
                // are never reported.
                if (!scrolledTitles.contains(carousel.title)) {
                    Analytics.getInstance(holder.carouselRecycler.context).trackMixpanelProperty("homepage", "scrolled-content", carousel.title)
                    scrolledTitles.add(carousel.title)
                }
            }
        }
        holder.carouselRecycler.addOnScrollListener(holder.scrollListener!!)

    }

    /**
     * External links open in a web view; any other type, including a missing one, opens a business
     * list with the link's url. Each click is then tracked with the carousel title, link title and
     * url.
     */
    private fun onLinkClick(carousel: MagazineCarousel, adapter: MagazineAdapter, link: Link, v: View) {
        if (carousel.link?.type == LINK_TYPE_EXTERNAL) {
            AppTools.openWebView(adapter.fragment.requireActivity(), link.url, "", "", true)
        } else {
            AppTools.openBizList(adapter.fragment.activity as AppCompatActivity, carousel.link?.url)
        }
        Analytics.getInstance(adapter.fragment.requireContext()).trackMixpanelArrays("homepage", arrayOf("content", "title", "link"), arrayOf(carousel.title, link.title, link.url))
    }

    /**
     * itemCount must be positive because ticks are taken modulo it; delayMiliseconds serves as
     * both the first delay and the period.
     */
    fun startAutoScroll(itemCount: Int, delayMiliseconds: Long, recyclerView: RecyclerView) {
        // A new subscription is created only when none exists or the last one was disposed.
        if (autoScrollSubscription == null || autoScrollSubscription!!.isDisposed) {
            // Each tick advances to the next item, jumping back to the first one after the last
            autoScrollSubscription = Flowable.interval(delayMiliseconds, TimeUnit.MILLISECONDS).map { it % itemCount }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer { next: Long ->
                    val nextPosition = next.toInt() + 1
                    // With itemCount 3, ticks 0,1,2,3 map to 0,1,2,0 and give targets 1,2,3,1.
                    // Target 3 equals itemCount, so the list jumps to 0 without animation. The
                    // count is fixed when scrolling starts.
                    if (nextPosition == itemCount) recyclerView.scrollToPosition(0) else recyclerView.smoothScrollToPosition(nextPosition)
                },
                    AutoScrollErrorHandler)
        }
    }

    /**
     * The field stays set after disposal; startAutoScroll treats it as stopped because it checks
     * isDisposed.
     */
    fun stopAutoScroll() {
        if (autoScrollSubscription != null) autoScrollSubscription!!.dispose()
    }

    /**
     * Only Exceptions are logged, and other Throwables pass silently. In either case the error
     * ends the subscription, so auto-scroll stays off until started again.
     */
    private object AutoScrollErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            if (t is Exception) {
                AppLogger.logError("MagazineAdapter", "startAutoScroll", t)
            }
        }
    }

    /**
     * Adapts a lambda to OnScrollListener and forwards only state changes; the holder keeps the
     * instance so that a later bind can remove it.
     */
    inner class StateChangedScrollListener(private val stateChanged: (newState: Int) -> Unit) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            stateChanged(newState)
        }
    }

    /**
     * Views are looked up once per inflated row; snapHelper and scrollListener hold per-holder
     * state that bindCarousel replaces on every rebind.
     */
    inner class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val root: ConstraintLayout = itemView.findViewById(R.id.root)
        /**
         * Read from the freshly inflated layout before any bind changes it, so bindCarousel can
         * restore it after position 0 has set it to zero.
         */
        val defaultTopMargin: Int = (root.layoutParams as RecyclerView.LayoutParams).topMargin
        var snapHelper: PagerSnapHelper? = null
        var scrollListener: StateChangedScrollListener? = null
        val titleView: TextView = itemView.findViewById(R.id.txtTitle)
        val linkView: TextView = itemView.findViewById(R.id.txtLink)
        val carouselRecycler: RecyclerView = itemView.findViewById(R.id.recyclerMiniCarousel)
        val promotedView: TextView = itemView.findViewById(R.id.promotedTxt)
    }

    companion object {

        /**
         * Link type that makes onLinkClick open a web view instead of a business list.
         */
        const val LINK_TYPE_EXTERNAL = "external"
    }
}
