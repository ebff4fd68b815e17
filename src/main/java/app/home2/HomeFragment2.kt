/*
 * Renders the home screen from two activity-scoped view models: magazine carousels go into a
 * vertical RecyclerView, follow-up cards into their own container, and, only when the feature
 * check passes, a banner that is either a content banner or an onboarding banner. LiveData
 * observers set up in onViewCreated do the first render, and onResume re-renders from the current
 * LiveData values for any section whose loaded flag is still false. Follow-up card actions come
 * back through the FollowUpFragment.IListener callbacks, which navigate, dismiss the card and
 * report analytics. loadMoreOnScroll starts the last carousel's auto-scroll when it is passed a
 * scroll position near the bottom, and onPause stops it.
 */
package app.home2

import app.ui.AppTools
import app.ui.Analytics
import app.ui.SessionManager
import app.ui.ShareHelper as DiscountsNavigator
import app.ui.binding.ListContainerBinding
import discounts.ui.DiscountsBannerRenderer
import discounts.ui.BannerListener
import app.bizlist.BizListViewModel
import app.home.HomeViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.followup.FollowUpBtn
import easy.co.il.easy3.features.followup.FollowUpDO
import easy.co.il.easy3.features.followup.FollowUpFragment
import easy.co.il.easy3.features.followup.FollowUpView
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import app.network.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Home screen fragment showing the magazines, the follow-ups and the discounts banner.
 */
class HomeFragment2 : Fragment(), FollowUpFragment.IListener {

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists; onResume also
     * relies on it being set.
     */
    private lateinit var binding: ListContainerBinding

    private val homeViewModel: HomeViewModel by activityViewModel()

    // Supplies the discounts banner
    private val bannerViewModel: BizListViewModel by activityViewModel()

    /**
     * Set once a section has rendered and never reset, so after the first render onResume stops
     * re-reading that section's LiveData.
     */
    private var magazinesLoaded = false
    private var followUpsLoaded = false

    // Follow-up view currently shown, if any
    private var followUpView: FollowUpView? = null

    /**
     * Kept so loadMoreOnScroll and onPause can reach the current adapter; it stays null until the
     * first magazines emission.
     */
    private var magazineAdapter: MagazineAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_home2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment inflates its layout itself in onCreateView and only binds here, so the
        // binding wraps that same view.
        binding = ListContainerBinding.bind(view)

        // Null emissions are skipped, which leaves whatever list was shown before on screen.
        homeViewModel.magazinesLiveData.observe(viewLifecycleOwner) { magazines ->
            magazines?.let { showMagazines(it) }
        }

        homeViewModel.followUpsLiveData.observe(viewLifecycleOwner) { followUps ->
            followUps?.let { showFollowUps(it) }
        }

        // The banner is only observed when the discounts feature is enabled.
        if (homeViewModel.isMishtalemEnabled()) {
            bannerViewModel.bannerLiveData.observe(viewLifecycleOwner) { banner ->
                showBanner(banner)
            }
        }
    }

    // ── Magazines ────────────────────────────────────────────────────────────

    private fun showMagazines(magazines: List<MagazineCarousel>) {
        val recycler = binding.recycler
        // Each emission installs a new layout manager and a new MagazineAdapter instead of
        // updating the old one, so any running auto-scroll state stays with the replaced adapter.
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = MagazineAdapter(this, magazines)
        magazineAdapter = recycler.adapter as MagazineAdapter
        // Stop scrolling as soon as the list is touched
        recycler.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                recycler.stopScroll()
            }
            false
        }
        magazinesLoaded = true
    }

    // ── Banner ───────────────────────────────────────────────────────────────

    private fun showBanner(bannerDO: DiscountsModel.BannerDO?) {
        // Clearing first keeps repeated emissions from stacking banners; the container is hidden
        // again just below when the banner is null.
        binding.homeBannerLayout.removeAllViews()
        binding.homeBannerLayout.visibility = View.VISIBLE

        if (bannerDO == null) {
            binding.homeBannerLayout.visibility = View.GONE
            return
        }

        // Case 1 — user has discounts (or there is no onboarding banner), show regular banner
        if (!homeViewModel.personal?.userprefs?.discounts.isNullOrEmpty() || bannerDO.onboardingbanner == null) {
            val discounts = homeViewModel.personal?.userprefs?.discounts
            if (!discounts.isNullOrEmpty() && bannerDO.banner != null) {
                val event = hashMapOf("mishtalem_show" to "true", "promo_type" to "content")
                Analytics.getInstance(context).trackMixpanelMap("homepage", event)

                // Captured once, so both click handlers pass the discounts list as it was when the
                // banner was bound.
                val userDiscounts = homeViewModel.personal?.userprefs?.discounts
                DiscountsBannerRenderer.bindBanner(binding.homeBannerLayout, bannerDO.banner, requireContext(), object : BannerListener {
                    override fun onItemClick(item: DiscountsModel.BannerDiscountsItem, itemSectionType: String) {
                        SessionManager.onBannerClicked()
                        val event = hashMapOf("mishtalem_clicked" to "true", "title" to item.title, "promo_type" to "content", "section" to itemSectionType)
                        Analytics.getInstance(context).trackMixpanelMap("homepage", event)
                        AppTools.openLink(requireActivity(), item.link, item.linktype)
                    }

                    override fun onMyCardsClick() {
                        SessionManager.onBannerClicked()
                        val event = hashMapOf("mishtalem_clicked" to "true", "promo_type" to "content", "section" to "edit")
                        Analytics.getInstance(context).trackMixpanelMap("homepage", event)
                        DiscountsNavigator.openDiscounts(userDiscounts, "homepagebanner", requireActivity())
                    }
                })

                // showDiscounts works as a one-shot request: it is cleared before navigating so a
                // later banner emission does not open the screen a second time.
                if (homeViewModel.showDiscounts) {
                    homeViewModel.showDiscounts = false
                    DiscountsNavigator.openDiscounts(userDiscounts, "deeplink", requireActivity())
                }
            }

        } else {
            // Case 2 — no discounts, show onboarding banner
            val event = hashMapOf("mishtalem_show" to "true", "promo_type" to "onboarding")
            Analytics.getInstance(context).trackMixpanelMap("homepage", event)

            // The onboarding path passes null discounts both on button click and on the pending
            // request below, because this branch implies the user has none.
            DiscountsBannerRenderer.bindOnboarding(binding.homeBannerLayout, bannerDO.onboardingbanner, object : BannerListener {
                override fun onButtonClick() {
                    SessionManager.onBannerClicked()
                    val event = hashMapOf("mishtalem_clicked" to "true", "promo_type" to "onboarding")
                    Analytics.getInstance(context).trackMixpanelMap("homepage", event)
                    DiscountsNavigator.openDiscounts(null, "homepagebanner", requireActivity())
                }
            })

            if (homeViewModel.showDiscounts) {
                homeViewModel.showDiscounts = false
                DiscountsNavigator.openDiscounts(null, "deeplink", requireActivity())
            }
        }
    }

    // ── Follow Up ─────────────────────────────────────────────────────────────

    private fun showFollowUps(followUps: ArrayList<FollowUpDO>?) {
        // A non-empty list replaces the previous cards. A null or empty list hides the container
        // and drops followUpView, after which trackFollowUpEvent reports an empty case.
        if (!followUps.isNullOrEmpty()) {
            binding.followUp.removeAllViews()
            binding.followUp.visibility = View.VISIBLE
            followUpView = FollowUpView(this, requireContext(), binding.followUp, followUps)

            // The load event is sent only when the created view reports a non-empty type.
            val type = followUpView?.type
            if (type != null && type.isNotEmpty()) {
                val event = hashMapOf(
                    "follow_up_loaded" to (followUpView?.getMixpanelType() ?: ""),
                    "follow_up_loaded_count" to followUpView?.getSize().toString()
                )
                Analytics.getInstance(context).trackMixpanelMap("homepage", event)
            }
        } else {
            binding.followUp.visibility = View.GONE
            followUpView = null
        }
        // This is set even for an empty list, so onResume will not retry follow-ups after an empty
        // emission.
        followUpsLoaded = true
    }

    // ── FollowUpFragment.IListener ────────────────────────────────────────────

    override fun onFollowUpBtnClicked(followUpBtnData: FollowUpBtn, position: Int) {
        // The button's params are appended after an "&" to the base URL from NetworkUtils, and
        // loginRequested is then raised on AppTools.
        val url = NetworkUtils.getClientsProsUrl(activity) + "&" + followUpBtnData.params
        AppTools.openWebView(activity, url, "", "", false)
        AppTools.loginRequested = true

        trackFollowUpEvent(followUpBtnData.title)
    }

    /**
     * Closing reports the card through the view model, removes it at the adapter position and logs
     * "close" as the action.
     */
    override fun onFollowUpCloseBtnClicked(followUpDO: FollowUpDO, position: Int) {
        homeViewModel.sendFollowUp(requireContext(), followUpDO)
        followUpView?.dismissFollowUpAtPosition(position)
        trackFollowUpEvent("close")
    }

    override fun onFollowUpRatingBtnClicked(followUpDO: FollowUpDO, rating: String, position: Int) {
        val bundle = Bundle()
        // The business id goes into the "url" entry as a bizid= pair, and the rating string goes
        // in as the review data.
        bundle.putString("url", "bizid=${followUpDO.cid}")
        bundle.putString("action", "leavereview")
        bundle.putString("leavereviewdata", rating)
        bundle.putString("source", "follow_up")

        val intent = Intent(context, BelroDorActivity::class.java)
        intent.putExtras(bundle)
        // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from a Context and not from
        // an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireContext().startActivity(intent)

        // After the review screen is launched, the card is handled the same way as a close, but
        // the logged action is the rating value.
        homeViewModel.sendFollowUp(requireContext(), followUpDO)
        followUpView?.dismissFollowUpAtPosition(position)
        trackFollowUpEvent(rating)
    }

    /**
     * The case is read from followUpView at click time, so it matches the cards currently shown.
     */
    private fun trackFollowUpEvent(action: String) {
        val event = hashMapOf(
            "follow_up_case" to (followUpView?.getMixpanelType() ?: ""),
            "follow_up_clicked" to action
        )
        Analytics.getInstance(context).trackMixpanelMap("homepage", event)
    }

    // ── Scroll pagination ─────────────────────────────────────────────────────

    /**
     * Starts the auto-scroll of the last magazine carousel once the scroll view
     * has reached its bottom.
     */
    fun loadMoreOnScroll(v: NestedScrollView, scrollY: Int, nestedPageSize: Int) {
        // Returns before any magazines have been shown, or while the adapter has no RecyclerView
        // attached.
        val adapter = magazineAdapter ?: return
        val innerRecycler = adapter.recyclerView ?: return
        // This is the distance left to the bottom of the scroll content. With a child bottom of
        // 3000 and a scrollY of 2200 it is 800, and a nestedPageSize of 1000 then starts the
        // auto-scroll.
        val scrollViewHeight = (v.getChildAt(0).bottom - scrollY)
        if (scrollViewHeight <= nestedPageSize) {
            // An empty adapter.magazine has no last carousel, so nothing starts.
            val lastMagazine = adapter.magazine.lastOrNull() ?: return
            // The last carousel's item count and the fixed 4000L argument are passed along with
            // the inner recycler.
            adapter.startAutoScroll(lastMagazine.items.size, 4000L, innerRecycler)
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onResume() {
        super.onResume()
        // This catches values that arrived before the observers rendered them; each section is
        // drawn here at most until its flag turns true.
        if (!magazinesLoaded) {
            homeViewModel.magazinesLiveData.value?.let { showMagazines(it) }
        }
        if (!followUpsLoaded) {
            homeViewModel.followUpsLiveData.value?.let { showFollowUps(it) }
        }

        // hideHomeBanner is consumed here as a one-shot request: it is cleared and the banner
        // container is hidden until the next banner emission shows it again.
        if (AppTools.hideHomeBanner) {
            AppTools.hideHomeBanner = false
            binding.homeBannerLayout.visibility = View.GONE
        }

        binding.root.requestLayout()
    }

    override fun onPause() {
        super.onPause()
        // Auto-scroll stops while the fragment is paused, and only a later loadMoreOnScroll call
        // starts it again.
        magazineAdapter?.stopAutoScroll()
    }
}
