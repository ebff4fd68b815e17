/*
 * Binds each MagazineCarousel to a row with a title, an optional "view all" button and a
 * horizontal carousel filled by CarouselAdapter. Each bind clears the carousel's earlier
 * decorations, snap helper and scroll listeners before adding new ones. The "latest-reviews" style
 * also gets an indicator and page snapping, and that carousel is kept in latestRv. startAutoScroll
 * advances a carousel on an Rx timer whose subscription lives in recentAutoScrollDisposable, and
 * dragging the latest-reviews carousel stops it.
 */
package easy.co.il.easy3.screens.home.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import easy.co.il.easy3.R
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.views.IndicatorDecorator

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

class MagazineAdapter(val fragment: Fragment, val magazine: MutableList<MagazineCarousel>) :
    RecyclerView.Adapter<MagazineAdapter.ViewHolder>() {

    companion object {
        const val LATEST_REVIEW_CAROUSEL_INTERVAL = 4000L // miliseconds
        /**
         * Compared with the link's type to choose between a web view and the business list.
         */
        const val LINK_TYPE_EXTERNAL = "external"
    }

    /**
     * Holds the most recently bound "latest-reviews" carousel; a later bind of that style replaces
     * it.
     */
    var latestRv: RecyclerView? = null
    var recentAutoScrollDisposable: Disposable? = null
    /**
     * Titles already reported as scrolled, so each title sends one event for the adapter's
     * lifetime; rows sharing a title share one report.
     */
    var scollledCarouselsTitle = HashSet<String>()

    /**
     * Passes only scroll state changes, such as dragging, to the given lambda.
     */
    inner class OnScrollListener(val stateChanged: (Int) -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            stateChanged(newState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.magazine_item, parent, false)

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = magazine.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first row loses its top margin; other rows keep the layout's margin.
        if (position == 0) {
            val params = holder.container.layoutParams as RecyclerView.LayoutParams
            params.topMargin = 0
            holder.container.layoutParams = params
        }
        // The carousel@ label lets the nested lambdas reach the item through this@carousel.
        magazine[position].apply carousel@{
            holder.title.text = title
            link?.let { link ->
                holder.viewAll.apply {
                    text = link.title
                    visibility = View.VISIBLE
                    if (style == "experts")
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_magazine_external, 0, 0, 0)
                    else
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                holder.viewAll.setOnClickListener {
                    // The link is read again from the item when clicked; anything not "external"
                    // opens the business list.
                    if (this.link?.type == LINK_TYPE_EXTERNAL) {
                        AppTools.navigateUrlWebView(fragment.requireActivity(), link.url, "", "", true)
                    } else {
                        AppTools.openBizlist(fragment.lifecycleActivity as FragmentActivity, this.link?.url)
                    }
                    Analytics.getInstance(fragment.requireContext()).sendMixpanelEvent(
                        "homepage",
                        arrayOf("content", "title", "link"),
                        arrayOf(title, link.title, link.url)
                    )
                }
            } ?: holder.viewAll.apply {
                // A recycled row that had a link drops its button.
                visibility = View.GONE
                setOnClickListener(null)
            }

            // A new layout manager is made on every bind, so a recycled row keeps no old scroll
            // position.
            val layoutManager = LinearLayoutManager(holder.carousel.context, RecyclerView.HORIZONTAL, false)
            layoutManager.initialPrefetchItemCount = 4
            holder.carousel.apply {
                this.layoutManager = layoutManager
                // A recycled row drops the indicator, snap helper and scroll listeners that an
                // earlier bind added, so they don't pile up and attaching a new snap helper works.
                while (itemDecorationCount > 0) removeItemDecorationAt(0)
                onFlingListener = null
                clearOnScrollListeners()

                // The inner adapter gets this row's MagazineCarousel.
                adapter = CarouselAdapter(this@carousel, fragment.lifecycleActivity as FragmentActivity)
                if (style == "latest-reviews") {
                    addItemDecoration(IndicatorDecorator())
                    PagerSnapHelper().attachToRecyclerView(this)
                    latestRv = this
                }
                addOnScrollListener(
                    OnScrollListener { currentState ->
                        if (currentState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            if (style == "latest-reviews")
                                stopAutoScroll()
                            // Later drags of an already reported title still stop auto-scroll but
                            // send no new event.
                            if (scollledCarouselsTitle.contains(title)) return@OnScrollListener
                            Analytics.getInstance(context).sendMixpanelEvent("homepage", "scrolled-content", title)
                            scollledCarouselsTitle.add(title)
                        }
                    }
                )
            }

        }

    }

    fun startAutoScroll(listSize: Int, intervalInMillis: Long, recyclerView: RecyclerView) {
        // A live subscription blocks a second timer. After stopAutoScroll the field still holds
        // the disposed subscription, so isDisposed lets the next call start again.
        if (recentAutoScrollDisposable != null && recentAutoScrollDisposable?.isDisposed == false)
            return

        // The first tick comes after one interval. With listSize 3, ticks 0, 1, 2, 3 map to 0, 1,
        // 2, 0, and each value is the position scrolled from.
        recentAutoScrollDisposable = Flowable.interval(intervalInMillis, TimeUnit.MILLISECONDS)
            .map { it % listSize }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // From the last position (2 of 3) it jumps back to 0 without animation; otherwise
                // it smooth-scrolls one item ahead.
                if (it.toInt().plus(1) == listSize) {
                    recyclerView.scrollToPosition(0)
                } else {
                    recyclerView.smoothScrollToPosition(it.toInt().plus(1))
                }
            }
    }

    fun stopAutoScroll() {
        recentAutoScrollDisposable?.dispose()
    }

    /**
     * Views are looked up once per holder and reused on every bind of a recycled row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.container)
        val title: TextView = itemView.findViewById(R.id.title)
        val viewAll: TextView = itemView.findViewById(R.id.all_btn)
        val carousel: RecyclerView = itemView.findViewById(R.id.rv_carousel)
    }

}
