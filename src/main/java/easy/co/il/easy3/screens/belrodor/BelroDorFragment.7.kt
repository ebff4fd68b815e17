package easy.co.il.easy3.screens.belrodor

import activities.BaseActivity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dratedor.DrateDorPageFragment
import app.catalog.ui.BizUpdateBottomSheet
import app.catalog.ui.NavWarningBottomSheet
import app.ui.binding.ImageTextBaseBinding2
import discounts.DiscountAdapter
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem
import links.LinksAdapter
import ordertable.ui.BelroDorActionListener
import ordertable.ui.CompleteOrderTableDialog
import app.review.ReviewFaceSetView
import reviews.ReviewListView
import app.ui.Analytics
import app.ui.AppTools
import app.ui.addInnerHorizontalScrollListener
import app.ui.isDarkMode
import app.ui.loadCircular
import app.ui.loadImage
import app.ui.loadWithOptions as loadScaledImage
import app.ui.scrollNestedTo
class BelroDorFragment : DrateDorPageFragment(),
    AdapterView.OnItemClickListener,
    BizUpdateBottomSheet.Listener,
    BelroDorActionListener,
    CompleteOrderTableDialog.CompleteOrderTableListener,
    NavWarningBottomSheet.Listener,
    ReviewFaceSetView.ReviewFaceSetListener, ReviewListView.ReviewsListener,
    LinksAdapter.LinkClickListener,
    DiscountAdapter.DiscountAdapterListener {


    private lateinit var listener: BelroDorListener
    private lateinit var reviewFacesView: ReviewFaceSetView
    private var reviewListView: ReviewListView? = null
    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var anchorY: Int = 0
    private var viewMode = ViewMode.MAP
    private var autoRefresh: Boolean = true
    private val tabBanners = ArrayList<TopBarTab>()
    /**
     * -1 means no page has been selected yet.
     */
    private var selectedPageIndex: Int = -1


    private fun bindMediaGallery() {
        val medias = ArrayList<VelroRelItem>()

        // The big picture, when present, leads the gallery. Videos, internal pictures and external
        // pictures follow in that order.
        val bigPic: VelroRelItem? = bizModel.media?.bigpic?.let {
            val bm = VelroRelItem()
            bm.pic = it
            bm
        }
        bigPic?.also {
            medias.add(it)
        }

        medias.addAll(bizModel.bizData.velroRel.videos)
        medias.addAll(bizModel.bizData.velroRel.picsInternal)
        medias.addAll(bizModel.bizData.velroRel.picsExternal)

        // With no media at all, the whole media block is hidden and no gallery is built.
        if (medias.isEmpty()) {
            binding.bizCard.mediaLayout.visibility = View.GONE
        } else {
            binding.bizCard.mediaLayout.visibility = View.VISIBLE
            setupCardGallery(medias)
        }
    }


    private fun setupReviewFaces() {
        reviewFacesView.setBizName(bizModel.bizData.bizname)

        // Instantiate ReviewListState
        val reviewListState = ReviewListView.ReviewListState(
            4,
            bizModel.bizData.bizname,
            bizModel.bizData.bizid,
            bizModel.isAdv,
            bizModel.bizData.reviews.copy(),
            bizModel.reviewsSummary,
            true,
            5
        )

        // Create ReviewListView
        reviewListView =
            ReviewListView(requireContext(), binding.reviewListLayout, this, reviewListState, activity as BelroDorActivity).apply {
                setup(false)
            }

        reviewFacesView.load()
    }

    private fun selectVisibleTab(reverseOrder: Boolean) {
        // asReversed gives a reversed view without copying. While scrolling down, later tabs are
        // checked first, so the lowest visible section gets selected.
        val pageTabs = if (reverseOrder) tabBanners.asReversed() else tabBanners

        for (pageTab in pageTabs) {
            val scrollBounds = Rect()
            binding.belrodorAttrs.getHitRect(scrollBounds)
            // getLocalVisibleRect fills the rect it is given and returns true when any part of the
            // tab's view is on screen. The first visible tab in iteration order wins.
            if (pageTab.view.getLocalVisibleRect(scrollBounds)) {
                selectTab(pageTab)
                break
            }
        }
    }

    private fun bindRatingAndBadges() {
        val reviews = bizModel.bizData.reviews

        // Without a rating, both the header rating and the button rating are hidden.
        if (reviews.easyRating != null) {
            binding.ratingLayout.visibility = View.VISIBLE
            binding.ratingText.text = reviews.easyRating
            binding.buttonsLayout.buttonsRating.text = reviews.easyRating
        } else {
            binding.ratingLayout.visibility = View.GONE
            binding.buttonsLayout.buttonsRating.visibility = View.GONE
        }

        val scorePropsBiz = bizModel.bizData.bizMain?.scoreprops
        scorePropsBiz?.let { scoreprops ->
            if (scoreprops.isEmpty()) {
                binding.badgesLayout.visibility = View.GONE
            }
            scoreprops.forEach {
                // Each row is inflated unattached and then appended, so running this twice adds
                // the badges twice.
                val binding2 = DataBindingUtil.inflate<ImageTextBaseBinding2>(LayoutInflater.from(context),
                    R.layout.image_text_base2, binding.badgesLayout, false)
                binding2.textView.text = it.title
                it.icons?.let { icons ->
                    binding2.imageBadge.visibility = View.VISIBLE
                    if (requireContext().isDarkMode()) {
                        binding2.imageBadge.loadImage(icons.dark)
                    } else {
                        binding2.imageBadge.loadImage(icons.light)
                    }
                }
                if (it.icons == null) {
                    binding2.imageBadge.visibility = View.GONE
                }

                binding.badgesLayout.addView(binding2.root)
                // Tapping any badge scrolls to the review list.
                binding2.root.setOnClickListener { binding.belrodorAttrs.scrollNestedTo(binding.reviewListLayout) }
            }
        }

        if (scorePropsBiz == null) {
            binding.badgesLayout.visibility = View.GONE
        }
    }

    private fun showNavigationWarning() {
        val warningMessage = getString(R.string.pref_navwarning_title)
        val warningType = bizModel.dynamicBelrodor?.navwarning?.key ?: ""
        val bottomSheet = NavWarningBottomSheet.newInstance(
            warningMessage,
            warningType,
            NavWarningBottomSheet.WarningType.UPDATE_BIZ_STATE.label
        )
        // The request code tells this target fragment which sheet replied. The sheet opened from
        // showNavWarningIfNeeded uses 2.
        bottomSheet.setTargetFragment(this, 5)
        bottomSheet.show(requireActivity().supportFragmentManager, "nav_warn")
    }

    private fun bindSelectedItem() {
        // The index is used only while it is below the page count.
        if (bizModel.bizPages.size > selectedPageIndex) {
            val selectedItem = bizModel.bizPages[selectedPageIndex]
            selectedItem.name?.also {
                binding.bizCard.bizName.text = it
                binding.collapsedHeader.bizName.text = it
            }
            selectedItem.image?.also {
                binding.buttonsLayout.buttonsBizLogo.loadCircular(it)
            }
            selectedItem.rating?.also {
                binding.buttonsLayout.buttonsRating.text = it
            }
        }
    }

    private fun bindManageButtons() {
        // Both rows start hidden, so each call begins from the same state before the rules below
        // show one of them.
        binding.bizInfo.manageLayout.visibility = View.GONE
        binding.updateLayout.visibility = View.GONE
        // the owner always gets the manage row; otherwise the row shown depends on
        // whether the business is owned and belongs to a group (which also allows quick update)
        bizModel.dynamicBelrodor?.takeIf { it.theowner }?.let {
            binding.bizInfo.manageLayout.visibility = View.VISIBLE
            binding.bizInfo.manageTitle.text = getString(R.string.b_manage_my_page)
            binding.bizInfo.manageButton.text = getString(R.string.biz_manage_all_biz)
            binding.bizInfo.manageButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))

        } ?: run {
            // A business that is not owned uses the rows under bizInfo, and an owned one uses
            // ownerLayout. A group business also gets a quick update button, which passes
            // quickEdit = true.
            if (!bizModel.bizData.bizowned) {
                if (bizModel.bizData.bizMain?.groupbizid != null) {
                    binding.bizInfo.groupManageLayout.root.visibility = View.VISIBLE
                    binding.bizInfo.groupManageLayout.manageAllButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))
                    binding.bizInfo.groupManageLayout.quickUpdateButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link", quickEdit = true))
                } else {
                    binding.bizInfo.manageLayout.visibility = View.VISIBLE
                    binding.bizInfo.manageButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))
                }
            } else {
                if (bizModel.bizData.bizMain?.groupbizid != null) {
                    binding.ownerLayout.groupManageLayout.root.visibility = View.VISIBLE
                    binding.ownerLayout.groupManageLayout.manageAllButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))
                    binding.ownerLayout.groupManageLayout.quickUpdateButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link", quickEdit = true))
                } else {
                    binding.ownerLayout.manageLayout.visibility = View.VISIBLE
                    binding.ownerLayout.manageButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))
                }

            }
        }

        // The floating update button shows for the owner or when canUpdateBiz is set. Unlike the
        // manage buttons, it uses backListTransition = true.
        bizModel.dynamicBelrodor?.takeIf { it.theowner }?.let {
            binding.updateLayout.visibility = View.VISIBLE
            binding.updateButton.setOnClickListener(createEditClickListener(backListTransition = true, "belrodor_floated_update_button", "link"))
        } ?: run {
            if (bizModel.canUpdateBiz) {
                binding.updateLayout.visibility = View.VISIBLE
                binding.updateButton.setOnClickListener(createEditClickListener(backListTransition = true, "belrodor_floated_update_button", "link"))
            }
        }
    }

    private fun fadeView(view: View, fromAlpha: Float, toAlpha: Float) {
        // The view must be visible before it animates, or a fade-in would never show.
        view.visibility = View.VISIBLE
        view.alpha = fromAlpha
        // The fade lasts 450 ms.
        view.animate().alpha(toAlpha).setListener(FadeAnimatorListener(toAlpha, view, fromAlpha)).duration = 450
    }

    private fun bindPromotedText() {
        val bizCard = binding.bizCard

        // Null and empty text are treated alike. Promoted text takes priority over the snippet.
        if (bizModel.bizData.promotedText != null && bizModel.bizData.promotedText!!.isNotEmpty()) {
            bizCard.promotedText.text = bizModel.bizData.promotedText
            bizCard.promotedText.visibility = View.VISIBLE
            bizCard.snippetTitle.visibility = View.GONE
            bizCard.snippetAvatar.visibility = View.GONE
        } else {
            this.binding.bizCard.promotedText.visibility = View.GONE

            val smartScanSnippet = bizModel.bizData.snippet
            if (smartScanSnippet != null) {
                bizCard.snippetTitle.text = smartScanSnippet.title
                bizCard.snippetTitle.visibility = View.VISIBLE
                bizCard.snippetAvatar.visibility = View.VISIBLE
                bizCard.snippetAvatar.loadCircular(smartScanSnippet.image)
            } else {
                // The snippet layout is hidden only when there is neither promoted text nor a
                // snippet.
                bizCard.snippetLayout.visibility = View.GONE
            }
        }
    }

    private fun showNavWarningIfNeeded() {
        if (bizModel.navWarningPending) {
            // The flag is cleared before the behavior is checked, so a pending warning is handled
            // at most once, even when it is not shown.
            bizModel.navWarningPending = false
            val warningTitle = bizModel.dynamicBelrodor?.navwarning?.text ?: ""
            val warningKey = bizModel.dynamicBelrodor?.navwarning?.key ?: ""
            val warningBehavior = bizModel.dynamicBelrodor?.navwarning?.behavior ?: ""
            // Missing fields fall back to empty strings. The sheet opens only for a behavior that
            // WarningType accepts.
            if (NavWarningBottomSheet.WarningType.isValid(warningBehavior)) {
                val bottomSheet = NavWarningBottomSheet.newInstance(warningTitle, warningKey, warningBehavior)
                bottomSheet.setTargetFragment(this, 2)
                bottomSheet.show(requireActivity().supportFragmentManager, "nav_warn")
            }
        }
    }

    private fun setupListeners(pager: RecyclerView) {
        pager.addInnerHorizontalScrollListener(listener::pauseSwipe, listener::resumeSwipe)
    }

    private fun bindBanner() {
        val view = binding.bannerLayout
        val bizBanner = bizModel.bizData.banner
        if (bizBanner != null) {
            // The banner becomes visible only with a non-empty icon. A link alone does not show
            // it.
            if (bizBanner.icon != null && bizBanner.icon!!.isNotEmpty()) {
                binding.bannerImage.loadScaledImage(bizBanner.icon)
                view.visibility = View.VISIBLE
            }
            if (bizBanner.link != null && bizBanner.link!!.isNotEmpty()) {
                view.setOnClickListener {
                    // External links open in the browser or in a web view depending on
                    // openinbrowser. Other types go through AppTools.openLink.
                    if (bizBanner.type == "external") {
                        if (bizBanner.openinbrowser) {
                            listener.openInBrowser(bizBanner.link, "promotedbanner", "")
                        } else {
                            listener.openWebView(bizBanner.link, "promotedbanner", "")
                        }
                    } else {
                        AppTools.openLink(activity as BaseActivity, bizBanner.link, bizBanner.type)
                    }
                    // The click event is sent only when the banner has an id.
                    if (bizBanner.bannerid != null) {
                        AppTools.sendBizEvent(
                            requireContext(),
                            null,
                            bizModel.bizData.bizid,
                            bizModel.bizData.bdid,
                            bizBanner.bannerid
                        )
                    }
                }
            }
        } else {
            view.visibility = View.GONE
        }
    }

    private fun hideActionBar() {
        requireActivity().findViewById<View>(R.id.rlBizHeader).visibility = View.GONE
    }

    private fun onScrollChanged(i: Int, isScrollingDown: Boolean, isReversed: Boolean = true) {
        // Scroll events that arrive while the fragment is not visible change nothing.
        if (!isVisible) {
            return
        }

        // Scrolling back above the anchor leaves list mode and restores the default layout before
        // the mode is checked again below.
        if (i < anchorY) {
            if (viewMode == ViewMode.LIST) {
                viewMode = ViewMode.DEFAULT
                restoreDefaultLayout()
            }
        }
        // In map mode the panels are hidden whatever the offset.
        if (viewMode == ViewMode.MAP) {
            hideAllPanels()
        } else {
            if (i >= anchorY) {
                // Collapse and expand use different thresholds, so a 100 px band in between
                // changes nothing and the header does not flicker. With anchorY 300 and a card 600
                // high, the header collapses above 900, expands below 800, and stays as it is from
                // 800 to 900.
                if (i > (anchorY + binding.bizCard.root.measuredHeight)) {
                    if (isReversed) {
                        resetScrollListenerDelayed(250)
                    }
                    collapseHeader()
                } else if (i < (anchorY + binding.bizCard.root.measuredHeight - 100)) {
                    if (isReversed) {
                        resetScrollListenerDelayed(250)
                    }
                    expandHeader(smoothReset = true)
                }
            }
        }

        // Tab highlighting starts only once the scroll passes the anchor.
        if (i > anchorY) {
            selectVisibleTab(isScrollingDown)
        }
    }

    private fun postScrollToReviews() {
        // Posting defers the scroll until the pending layout pass has placed the reviews tab.
        binding.belrodorAttrs.post { binding.belrodorAttrs.scrollNestedTo(binding.reviewsTabLayout) }
    }


    // Function to select a tab and deselect others
    private fun selectTab(selectedPageTab: TopBarTab) {
        // An already selected tab is skipped, so frequent scroll callbacks do not repaint every
        // tab.
        if (!selectedPageTab.binding.root.isSelected) {
            selectedPageTab.binding.tabTitle.setTextColor(resources.getColor(R.color.white))
            selectedPageTab.binding.root.isSelected = true

            for (pageTab in tabBanners) {
                if (pageTab != selectedPageTab) {
                    pageTab.binding.root.isSelected = false
                    pageTab.binding.tabIndicator.visibility = View.INVISIBLE
                    pageTab.binding.tabTitle.setTextColor(resources.getColor(R.color.black))
                }
            }
        }
    }

    // expands or collapses the opening hours list and logs the click
    private fun toggleOpenHours() {
        // With no hours rows there is nothing to toggle, and no analytics event is logged.
        if (binding.bizInfo.openhoursList.childCount != 0) {
            AppTools.rotateImage(180.0f, binding.bizInfo.openhoursArrow)
            // A visible list collapses with the arrow back at 0 degrees. Otherwise the list
            // expands with the arrow at 180 degrees and scrolls into view.
            if (binding.bizInfo.openhoursList.visibility == View.VISIBLE) {
                AppTools.rotateImage(0.0f, binding.bizInfo.openhoursArrow)
                binding.bizInfo.openhoursList.visibility = View.GONE
                binding.bizInfo.openhoursButton.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(2131100299))
            } else {
                AppTools.rotateImage(180.0f, binding.bizInfo.openhoursArrow)
                binding.bizInfo.openhoursList.visibility = View.VISIBLE
                binding.bizInfo.openhoursButton.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(2131099776))
                binding.belrodorAttrs.scrollNestedTo(binding.bizInfo.bizOpenhours)
            }
            // Keys and values are paired by index, so both arrays must keep the same order.
            val keys = arrayOf("bizname", "bizid", "button-type", "is-adv")
            val values = arrayOf(bizModel.bizData.bizname, bizModel.bizData.bizid, "openhours", bizModel.isAdv.toString())
            Analytics.getInstance(requireContext()).logEvent("belrodor", keys, values)
        }
    }

    enum class ViewMode {
        MAP, DEFAULT, LIST, NAVIGATION, BACK_TO_LIST
    }

    private class FadeAnimatorListener(private val toAlpha: Float,
                                       private val view: View?,
                                       private val fromAlpha: Float) : AnimatorListenerAdapter() {

        /**
         * After the fade ends, a fade to zero sets the view to GONE so it takes no layout space. A
         * fade starting from zero always ends at alpha 1. For example, fadeView(v, 0f, 0.5f) ends
         * at 1.0, not 0.5.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (view == null) return
            view.alpha = toAlpha
            // Float.compareTo orders -0.0f below 0.0f, so only a positive-zero target counts as
            // fully faded out.
            if (toAlpha.compareTo(0.0f) == 0) {
                view.visibility = View.GONE
            } else {
                if (fromAlpha.compareTo(0.0f) == 0) view.alpha = 1.0f
            }
        }
    }

    companion object BringToFrontHelper {
        /**
         * bringToFront changes the order of children in the parent, so the parent is laid out and
         * redrawn. A view with no parent is only moved.
         */
        private fun bringToFrontAndRelayout(view: View) {
            view.bringToFront()
            val parent = view.parent as ViewGroup? ?: return
            parent.requestLayout()
            parent.invalidate()
        }
    }

}
