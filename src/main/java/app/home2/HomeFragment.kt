/*
 * Loads the home data and shows its segments as tabs over a ViewPager2, with a home tab added in
 * front. onViewCreated starts the home fetch. On success, setupSegmentTabs builds the adapter, the
 * tab mediator, the selection listener and a page callback that sizes the pager to the shown
 * page's content. A separate chain runs loadPersonalHome, then loadMagazine with the returned
 * density id; a magazine success attaches a scroll listener that fires a one-time analytics event
 * and passes scroll to the first page. Load errors go to HomePageActivity and Crashlytics.
 */
package app.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.bizlist.BizListViewModel
import app.core.LocationTracker
import app.home.HomeViewModel
import app.network.ResourceStatus
import app.ui.Analytics
import app.ui.ImageUtils
import app.ui.NetworkErrorData
import app.ui.ShareHelper
import app.ui.binding.TabsPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Home
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.data.Segment
import easy.co.il.easy3.features.followup.FollowUpDO
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.home.HomePageActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HomeFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment shares the same view model instance with the
     * activity and its other fragments.
     */
    private val homeViewModel: HomeViewModel by activityViewModel()
    /**
     * Set once the scroll-depth event and review prompt have fired, so they run at most once per
     * fragment instance.
     */
    private var scrollTracked = false
    /**
     * Location name seen at the last pause. It starts at the value current at construction, and
     * onResume compares against it to decide whether to reload.
     */
    private var cachedKey: String = LocationTracker.locationName

    private val menuViewModel: BizListViewModel by activityViewModel()

    /**
     * Bound in onViewCreated; reading it before then throws an uninitialized-property error.
     */
    lateinit var binding: TabsPagerBinding
    /**
     * Assigned only when home data arrives, so anything that reads it, such as the tab and scroll
     * listeners, depends on setupSegmentTabs having run.
     */
    lateinit var pagerAdapter: SegmentPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Snapshot of the location, so a change made while this fragment is not resumed is
        // detected when it returns.
        cachedKey = LocationTracker.locationName
    }

    override fun onResume() {
        super.onResume()
        // Only a changed location name triggers a reload; a plain pause and resume keeps the
        // current content.
        if (cachedKey != LocationTracker.locationName){
            loadPersonalHome()
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = TabsPagerBinding.bind(view)

        observeHomeData()
    }

    private fun observeHomeData() {
        // Observed with the view lifecycle, so updates stop when the view is destroyed and a
        // recreated view subscribes again.
        homeViewModel.fetchHome(requireContext())
            .observe(viewLifecycleOwner) { resource: Resource<Any>? ->
                if (resource == null) return@observe

                when (resource.status) {

                    /* =========================
                       SUCCESS
                       ========================= */
                    ResourceStatus.SUCCESS -> {
                        // The resource payload is untyped, so it is cast here; a null payload on
                        // success leaves the tabs unbuilt.
                        val home = resource.data as Home?
                        if (home != null) {
                            setupSegmentTabs(home.segments) // ArrayList<Segment>
                        }
                    }

                    /* =========================
                       ERROR
                       ========================= */
                    ResourceStatus.ERROR -> {
                        // Forwarded only when the host is a HomePageActivity; the error payload is
                        // cast as non-null here.
                        val activity = activity
                        if (activity is HomePageActivity) {
                            activity.onPageItemChanged(
                                resource.data as NetworkErrorData,
                                2,
                                true
                            )
                        }
                    }

                    /* =========================
                       LOADING / OTHER
                       ========================= */
                    else -> {}
                }
            }
    }


    private fun setupSegmentTabs(originalSegments: ArrayList<Segment>) {
        // Preload icons, then inject the home tab at 0
        loadSegmentIcons(originalSegments)
        // Copied first so that inserting the home entry leaves the Home object's list unchanged.
        // Afterwards tab i shows originalSegments[i - 1]; for example, three segments give four
        // tabs, with the first segment at position 1.
        val segments = ArrayList<Segment>(originalSegments)
        segments.add(
            0,
            Segment(
                getString(R.string.f_home),
                "",
                "",
                false,
                "",
                ArrayList(),
                null
            )
        )

        // A fresh adapter is built on each success. The offscreen limit below derives from its
        // itemCount: home plus four segments gives 4, so every page stays created, while home
        // alone gives max(1, 0) = 1, because ViewPager2 rejects 0.
        pagerAdapter = SegmentPagerAdapter(this, segments)
        binding.subCategoriesPager.adapter = pagerAdapter

        // Swipe disabled: navigation happens only via tab clicks
        binding.subCategoriesPager.isUserInputEnabled = false

        // Added before the tabs are created, so selection changes made during setup also reach the
        // adapter.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        // Keep every page alive off-screen
        binding.subCategoriesPager.offscreenPageLimit = maxOf(1, pagerAdapter.itemCount - 1)

        // Bind TabLayout with ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.subCategoriesPager, true, false) { tab, position ->
            bindTabTitle(tab, position)
        }.attach()

        // Sizes the pager on each page change. The home page, or any page whose fragment reference
        // is not yet recorded, falls back to WRAP_CONTENT; other pages are measured.
        binding.subCategoriesPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    val isHome = position == 0
                    // fragmentRefs can hold fewer entries than there are pages, so the index is
                    // checked before it is read.
                    val hasValidRef = pagerAdapter.fragmentRefs.size > position

                    if (isHome || !hasValidRef) {
                        val pager = binding.subCategoriesPager
                        val params = pager.layoutParams
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        pager.layoutParams = params
                        pager.invalidate()
                        return
                    }

                    val fragment = pagerAdapter.fragmentRefs[position].get()
                    // A cleared reference or a fragment without a view leaves the height as it
                    // was.
                    val view = fragment?.view ?: return

                    resizeSubPager(view, binding.subCategoriesPager)
                }
            }
        )

        // Select Home by default
        binding.tabLayout.getTabAt(0)?.select()
    }

    /**
     * Passes selection and deselection to the adapter's selectTab and deselectTab; reselection
     * does nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            pagerAdapter.selectTab(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            pagerAdapter.deselectTab(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // Each tab shows a custom view built by the adapter for that position, not a text title.
        tab.customView = pagerAdapter.createTabView(position)
    }

    /**
     * Preloads both icon and icon_on of each received segment; the home entry is inserted after
     * this call, so its empty icons are not preloaded.
     */
    private fun loadSegmentIcons(segments: ArrayList<Segment>) {
        for (seg in segments) {
            ImageUtils.preloadImage(requireContext(), seg.icon)
            ImageUtils.preloadImage(requireContext(), seg.icon_on)
        }
    }

    /**
     * Ensures the pager height matches its active fragment content.
     */
    private fun resizeSubPager(view: View, pager: ViewPager2) {
        // Posted so the measurement runs after the page view has been laid out and has a real
        // width; measuring at once could read a width of 0.
        view.post { measureAndResizePager(view, pager) }
    }

    private fun measureAndResizePager(view: View, pager: ViewPager2) {
        val availableWidth = view.width

        // An exact width with an unspecified height asks the page for its full content height. For
        // example, a page 1080 px wide whose rows need 2400 px reports 2400, and the pager takes
        // that height instead of being clipped.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val layoutParams = pager.layoutParams
        layoutParams.height = view.measuredHeight

        pager.layoutParams = layoutParams
        pager.invalidate()
    }


    /**
     * Called on every successful magazine load; setOnScrollChangeListener replaces any earlier
     * listener, so repeated loads do not stack listeners.
     */
    private fun attachScrollListener() {
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (!scrollTracked && scrollY > 320) {
                // Past 320 px of vertical scroll, and only the first time, logs the scroll event
                // and shows the review prompt; the flag is set before the prompt so later scroll
                // events skip this block.
                Analytics.getInstance(context)
                    .trackMixpanelProperty("homepage", "scrolled-content", "true")
                scrollTracked = true

                ShareHelper.showReviewPrompt(requireActivity())
            }
            // Every scroll event, not only the first, is passed to the first page along with the
            // scroll view height and offset; nothing is passed while that page reference is null.
            val scrollViewHeight: Int = binding.scrollView.getHeight()
            (pagerAdapter.firstFragmentRef?.get() as HomeFragment2?)?.loadMoreOnScroll(
                v,
                scrollViewHeight,
                scrollY
            )
        }
    }

    /**
     * Fetches the magazine for a density id, which loadPersonalHome supplies from the personal
     * home data.
     */
    fun loadMagazine(profileCoordsDensityId: Int) {
        homeViewModel.fetchMagazine(requireContext(), profileCoordsDensityId)
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // A success without data is recorded as an exception, and no scroll
                        // listener is attached.
                        if (resource.data != null) {
                            Analytics.getInstance(context)
                                .trackMixpanelProperty("homepage", "magazine-loaded", "true")
                            attachScrollListener()
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(Exception("getMagazine data = null"))
                        }
                    }

                    ResourceStatus.ERROR -> {
                        // Unlike the home fetch, the error payload cast here allows null and the
                        // flag passed is false; the message is also sent to Crashlytics.
                        val activity = activity
                        if (activity is HomePageActivity) {
                            activity.onPageItemChanged(
                                resource.data as NetworkErrorData?,
                                2,
                                false
                            )
                        }
                        FirebaseCrashlytics.getInstance().recordException(Exception(resource.message))
                    }

                    else -> {}
                }
            }
    }

    fun loadMagazineItems(segments: ArrayList<Int>?) {
        // Starts the discount load on the shared list view model; this observer acts only on
        // errors, recording them.
        menuViewModel.loadHomeDiscounts(segments)
            .observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    ResourceStatus.SUCCESS -> {}

                    ResourceStatus.ERROR -> FirebaseCrashlytics.getInstance().recordException(Exception(result.message))
                    ResourceStatus.LOADING -> {}
                }
            }
    }

    fun onSegmentsChanged(newSegments: ArrayList<FollowUpDO>?) {
    }

    /**
     * Fetches the personal home and on success chains into loadMagazine; onResume calls it when
     * the location name has changed.
     */
    fun loadPersonalHome() {
        homeViewModel.loadPersonalHome(requireContext())
            .observe(viewLifecycleOwner) { resource: Resource<Any>? ->
                if (resource == null) return@observe

                when (resource.status) {

                    /* =========================
                       SUCCESS
                       ========================= */
                    ResourceStatus.SUCCESS -> {

                        // A null payload on success is reported, and the magazine is not
                        // requested.
                        val personalHome = resource.data as Personal?
                        if (personalHome != null) {
                            loadMagazine(personalHome.coordsdensityid)
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(Exception("getPersonalHome data = null"))
                        }
                    }

                    /* =========================
                       ERROR
                       ========================= */
                    ResourceStatus.ERROR -> {
                        // The error payload is cast as non-null here, then the message is
                        // recorded.
                        val activity = activity
                        if (activity is HomePageActivity) {
                            activity.onPageItemChanged(
                                resource.data as NetworkErrorData,
                                2,
                                false
                            )
                        }

                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception(resource.message))
                    }

                    /* =========================
                       LOADING / OTHER
                       ========================= */
                    else -> {}
                }
            }
    }


    companion object {
        /**
         * Takes no arguments; all data is fetched after the view is created.
         */
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
