package easy.co.il.easy3.screens.belrodor

import actions.BizActionsSheet
import adapters.DiscountsAdapter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dratedor.DrateDorPageFragment
import app.catalog.ui.BizUpdateBottomSheet
import app.catalog.ui.NavWarningBottomSheet
import app.ui.binding.DetailScreenBinding2
import app.ui.binding.OrderDetailBinding
import app.ui.binding.TitleRowBinding2
import app.ui.binding.TopBarTabsBinding
import app.bizlist.DiscountsSectionView
import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BaseActivity
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.displayDateTime
import easy.co.il.easy3.features.ordertable.model.displayDinersCount
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.belrodor.model.BizExtraDetail
import app.network.ResourceStatus
import ordertable.ui.BelroDorActionListener
import ordertable.ui.CompleteOrderTableDialog
import ordertable.ui.OrderTableDialog
import app.review.ReviewFaceSetView
import reviews.ReviewListView
import app.ui.Analytics
import app.ui.AppTools
import app.ui.NetworkErrorData
import app.ui.loadImage
import utils.scrollToEndRtl

class BelroDorFragment : DrateDorPageFragment(), AdapterView.OnItemClickListener, BizUpdateBottomSheet.Listener,
    BelroDorActionListener, CompleteOrderTableDialog.Listener, NavWarningBottomSheet.Listener,
    ReviewFaceSetView.ReviewFaceSetListener, ReviewListView.ReviewsListener, DiscountsAdapter.Listener,
    BizActionsSheet.Listener {

    lateinit var binding: OrderDetailBinding
    private lateinit var tabsBinding: TopBarTabsBinding
    private var reviewListView: ReviewListView? = null
    private lateinit var listener: BelroDorListener
    private var reviewFacesView: ReviewFaceSetView? = null
    private var cardAdapter: VelroRelAdapter? = null
    private var autoRefresh = true
    private val pendingBanners = ArrayList<TopBarTab>()

    companion object {
        // bringToFront reorders the view among its siblings. Relayout and redraw of the parent
        // make the new order show; a detached view has no parent to update.
        private fun bringToFront(view: View) {
            view.bringToFront()
            val parent = view.parent as ViewGroup?
            if (parent != null) {
                parent.requestLayout()
                parent.invalidate()
            }
        }
    }

    enum class ViewMode {
        MAP,
        DEFAULT,
        LIST,
        NAVIGATION,
        BACK_TO_LIST,
    }

    private fun loadDiscounts() {
        if (getBizModel().Q0()) {
            val bizid = getBizModel().G().bizid
            if (bizid.isEmpty()) return //bizid is required!
            val loadDiscounts = requireModel().loadDiscountsPerBizim(bizid)
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            loadDiscounts.observe(viewLifecycleOwner) { discounts ->
                if (discounts != null) {
                    when (discounts.status) {
                        ResourceStatus.SUCCESS -> {
                            val discountsBinding = DetailScreenBinding2.inflate(layoutInflater)
                            val discountsModel = discounts.data as DiscountsModel.BizDiscounts
                            // Cached per bizid in the map returned by N().
                            getBizModel().N()[bizid] = discountsModel
                            DiscountsSectionView(
                                requireContext(),
                                requireModel(),
                                discountsBinding,
                                DiscountsListener(fragment = this),
                                DiscountsSectionView.DiscountsState.BIZ_MODE,
                                discountsModel.count,
                                discountsModel.usercount
                            ).apply {
                                // Emptied first so a repeated SUCCESS emission replaces the
                                // section instead of stacking a second one.
                                this@BelroDorFragment.binding.badgeFrame.removeAllViews()
                                this@BelroDorFragment.binding.badgeFrame.addView(rootView)
                                this@BelroDorFragment.binding.badgeFrame.visibility = View.VISIBLE // Show parent container
                                setLoadingDefaults()
                                // Tab four is shown here as well as in setupTabs, because
                                // badgeFrame may still be hidden when the tabs are set up.
                                tabsBinding.topBarTabFour.root.visibility = View.VISIBLE
                                tabsBinding.topBarTabFour.root.setOnClickListener {
                                    onDiscountsClick()
                                }
                                // When e0() is true the discounts view opens without a tap.
                                if (getBizModel().e0()) onDiscountsClick()
                                if (getBizModel().Q0()){
                                    val params = HashMap<String, String>()
                                    params["mishtalem_show"] = "true"
                                    // A null M() or usercount counts as 0 and gives "all".
                                    if((getBizModel().M()?.usercount?: 0) > 0){
                                        params["promo_type"] = "personal"
                                    }else{
                                        params["promo_type"] = "all"
                                    }
                                    Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", params)
                                }
                            }
                        }
                        ResourceStatus.ERROR -> {
                            listener.showError(discounts.data as NetworkErrorData?, 2, false)
                        }
                        else -> {}
                    }
                }
            }
        } else {
            // Q0() false hides the badge; setupTabs then hides tab four if it runs after this.
            binding.badgeFrame.visibility = View.GONE
        }
    }

    private fun setupCardGallery(galleryItems: ArrayList<Any>) {
        computeMediaRatios(galleryItems)

        // Created with an empty list, then filled through addItems below.
        cardAdapter = VelroRelAdapter(ArrayList(),
            object : VelroRelAdapter.MediaActionListener {
                override fun onMediaClicked() {
                    this@BelroDorFragment.showParkingButton()
                    listener.onPageRefresh()
                    Analytics.getInstance(requireContext()).trackMixpanelArrays(
                        "belrodor",
                        arrayOf("bizname", "bizid", "button-type", "is-adv"),
                        arrayOf(
                            getBizModel().G().bizname,
                            getBizModel().G().bizid,
                            "gallery",
                            getBizModel().N0().toString()
                        )
                    )
                }

                override fun onMediaLoadFailed() {
                }
            })
        cardAdapter?.addItems(galleryItems)
        binding.actionsPanel.cardGalleryPager.adapter = cardAdapter

        // Keeps three pages on each side of the current one attached, not just the visible page.
        binding.actionsPanel.cardGalleryPager.offscreenPageLimit = 3

        binding.actionsPanel.cardGalleryPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // ViewPager2 holds its pages in an internal RecyclerView as child 0; the fixed id lets it
        // be found by id.
        val recyclerView = binding.actionsPanel.cardGalleryPager.getChildAt(0) as? RecyclerView
        recyclerView?.id = R.id.viewpager2_items

        // Preloads four images from index 0 before any page is selected; onPageSelected continues
        // from the new position.
        preloadImages(galleryItems, 0, 4)

        binding.actionsPanel.cardGalleryPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The adapter is read from the field at callback time and may be null; nothing is
                // updated then.
                val adapter = cardAdapter ?: return
                val itemCount = adapter.itemCount

                // Positions 0 and itemCount - 1 are the loop's edge pages; the counter, preloading
                // and tracking run only for the pages between them.
                if (position == 0 || position == itemCount - 1) return

                binding.scrollContent.requestDisallowInterceptTouchEvent(false)

                val realMediaCount = adapter.getMediaCount()
                if (realMediaCount > 1) {
                    binding.actionsPanel.galleryCounterFrame.visibility = View.VISIBLE
                    // Inner pages start at 1, so position matches the 1-based count. Page 2 of 3
                    // media shows "2/3".
                    binding.actionsPanel.galleryCounterText.text = "$position/$realMediaCount"
                } else {
                    binding.actionsPanel.galleryCounterFrame.visibility = View.GONE
                }

                val mediaItems = adapter.getMediaItems()
                preloadImages(mediaItems, position, 4)

                // Tracked only while T0() is false and S0() is true; o1(true) is called before the
                // event is sent.
                if (!getBizModel().T0() && getBizModel().S0()) {
                    getBizModel().o1(true)
                    val params = HashMap<String, String>()
                    params["gallery-scrolled"] = "true"
                    params["bizname"] = getBizModel().G().bizname
                    params["bizid"] = getBizModel().G().bizid
                    params["scrolled-position"] = position.toString()
                    Analytics.getInstance(requireContext())
                        .trackMixpanelMap("belrodor", params)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                val viewPager = binding.actionsPanel.cardGalleryPager
                val adapter = cardAdapter
                val itemCount = adapter?.itemCount ?: 0

                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        val currentPos = viewPager.currentItem
                        // Idle on an edge page jumps without animation to the matching inner page,
                        // so the gallery wraps. With itemCount 5, stopping on 4 jumps to 1 and
                        // stopping on 0 jumps to 3.
                        if (currentPos == itemCount - 1) {
                            viewPager.setCurrentItem(1, false)
                        } else if (currentPos == 0) {
                            viewPager.setCurrentItem(itemCount - 2, false)
                        }
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        getBizModel().n1(true)
                        // While dragging, the outer scroll view may not take the touch stream, so
                        // a horizontal swipe stays with the pager. The block is lifted only in
                        // onPageSelected for an inner page.
                        binding.scrollContent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        })

        // Start on the first real item (index 1)
        binding.actionsPanel.cardGalleryPager.post {
            // Posted so the jump past edge page 0 runs after the current message, once the pager
            // has its items.
            binding.actionsPanel.cardGalleryPager.setCurrentItem(1)
        }

        // Guards getChildAt(0), which returns null when the pager has no children.
        if (binding.actionsPanel.cardGalleryPager.childCount > 0) {
            val recyclerView =
                binding.actionsPanel.cardGalleryPager.getChildAt(0) as? RecyclerView
            recyclerView?.let { setupListeners(it) }
        }
    }

    private fun onSearchClick(view: View) {
        showOrderTableDialog(OrderTableDialog.DialogSection.SEARCH)
    }

    private fun bindOrderTable() {
        // The badge and its root click are set even when R() is null; only the texts and their
        // clicks need order data.
        binding.leftBadge.root.visibility = View.VISIBLE
        val orderTable: OrderTableData? = getBizModel().R()
        orderTable?.let { orderTableLocal ->
            binding.leftBadge.dateText.text =
                orderTableLocal.displayDateTime(requireContext(), false)
            binding.leftBadge.dinersText.text =
                orderTableLocal.displayDinersCount(requireContext())
            binding.leftBadge.dinersText.setOnClickListener {
                showCompleteOrderDialog(OrderTableDialog.DialogSection.DINERS.label)
            }
            binding.leftBadge.dateText.setOnClickListener {
                showCompleteOrderDialog(OrderTableDialog.DialogSection.DATETIME.label)
            }
            binding.leftBadge.manageButton.setOnClickListener {
                showCompleteOrderDialog(
                    getString(R.string.page_delivery_info_delivery_details)
                )
            }
        }
        binding.leftBadge.root.setOnClickListener {
            showCompleteOrderDialog("STRIP")
        }
    }

    private fun openBannerPromo(bizElement: BizListModel.BizElement) {
        val url = bizElement.url
        // The link source is "adintro" only for that exact linktype; every other value is sent as
        // "bizpagepromoted".
        val isAdintro = bizElement.linktype == "adintro"
        AppTools.openLink(
            activity as BaseActivity,
            url,
            if (isAdintro) "adintro" else "bizpagepromoted"
        )

        // bannerpromo must be non-null, or this throws after the link has already been opened. A
        // null promotype becomes "" and the key is left out.
        val promotionType = bizElement.bannerpromo!!.promotype?:""

        Analytics.getInstance(requireContext()).trackMixpanelMap(
            "belrodor",
            hashMapOf(
                "bizname" to getBizModel().G().bizname,
                "bizid" to getBizModel().G().bizid,
                "button-type" to "banner"
            ).apply {
                if (promotionType.isNotEmpty()) {
                    put("banner-promo-type", promotionType)
                }
            }
        )

    }

    private fun addHeaderButtons() {
        getBizModel().G().bizMain?.headerbuttons?.let { headerButtons ->
            for (button in headerButtons) {
                // attachToRoot is true, so each button is added to the container as it is
                // inflated.
                val iconBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.top_bar_button,
                    binding.header.headerButtonsContainer,
                    true
                ) as TitleRowBinding2
                iconBinding.labelView.text = button.title
                loadImage(
                    iconBinding.btnIcon,
                    getThemedIconAlt(button)
                )
                val bizDetailObject = BizExtraDetail()
                bizDetailObject.title = button.title
                bizDetailObject.yetzia = button.yetzia
                bizDetailObject.defaultIconRes = R.drawable.ic_search_black_24dp
                bizDetailObject.linkType = button.type

                bizDetailObject.link = button.link
                BizExtraDetail.setOnClick(requireActivity(), iconBinding.root, bizDetailObject)
                iconBinding.container.backgroundTintList = AppCompatResources.getColorStateList(
                    requireContext(), R.color.sixAshDark
                )
                iconBinding.labelView.setTextColor(resources.getColor(R.color.skyshade_500))
                iconBinding.btnIcon.setImageTintList(
                    AppCompatResources.getColorStateList(
                        requireContext(), R.color.skyshade_500
                    )
                )
            }
            // More than four buttons align to START and scroll to the end for right-to-left
            // layout. Four or fewer are centered with no padding.
            if (headerButtons.size > 4) {
                (binding.header.headerButtonsContainer.layoutParams as FrameLayout.LayoutParams).gravity =
                    Gravity.START
                binding.header.headerButtonsContainer.invalidate()
                scrollToEndRtl(binding.header.topActionButtons)
                listener.showReviewAt(binding.header.topActionButtons.id)
            } else {
                (binding.header.headerButtonsContainer.layoutParams as FrameLayout.LayoutParams).gravity =
                    Gravity.CENTER
                binding.header.headerButtonsContainer.setPadding(0, 0, 0, 0)
            }
        }
    }

    private fun bindTabClick(tc: TopBarTab) = tc.binding.root.setOnClickListener { root ->
        if (!root.isSelected) {
            Analytics.getInstance(requireContext())
                .trackMixpanelMap(
                    "belrodor",
                    hashMapOf(
                        "nav-item" to tc.binding.subtitleText.text,
                        "bizname" to getBizModel().G().bizname,
                        "bizid" to getBizModel().G().bizid
                    )
                )
            selectTab(tc)

            // Started before the programmatic scroll below, with a 1000 ms delay.
            resetScrollListenerDelayed(1000L)
            // Scrolls to the section's top offset inside its parent.
            binding.scrollContent.scrollTo(0, tc.view.top)
            // Only the main section expands the header; every other tab collapses it.
            if (tc.view == binding.bizMainLayout) {
                expandHeader(false)
            } else {
                collapseHeader()
            }
        }
    }

    private fun setupTabs() {
        tabsBinding = binding.bottomTabs
        binding.bottomTabs.tabsContainer.backgroundTintList =
            AppCompatResources.getColorStateList(requireContext(), R.color.white_bright)
        tabsBinding.bizMainTab.subtitleText.text = getString(R.string.tab_info)
        tabsBinding.bizMainTab.subtitleText.setTextColor(resources.getColor(R.color.skyshade_500))
        tabsBinding.bizMainTab.titleText.visibility = View.GONE
        tabsBinding.bizDetailsTab.dividerView.visibility = View.INVISIBLE
        tabsBinding.bizDetailsTab.subtitleText.text = getString(R.string.tab_gallery)
        tabsBinding.reviewsTab.dividerView.visibility = View.INVISIBLE
        tabsBinding.reviewsTab.subtitleText.text = getString(R.string.tab_reviews)
        tabsBinding.topBarTabFour.dividerView.visibility = View.INVISIBLE
        tabsBinding.topBarTabFour.subtitleText.text = getString(R.string.page_delivery_info_contact_businness)
        tabsBinding.bizDetailsTab.subtitleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.reviewsTab.subtitleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.topBarTabFour.subtitleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.bizDetailsTab.titleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.reviewsTab.titleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.topBarTabFour.titleText.setTextColor(resources.getColor(R.color.skyshade_200))
        // Only these three tabs go in the list and get the scroll-to-section click; tab four has
        // its own discounts click.
        pendingBanners.add(TopBarTab(tabsBinding.bizMainTab, binding.bizMainLayout))
        pendingBanners.add(TopBarTab(tabsBinding.bizDetailsTab, binding.itemsPanel.root))
        pendingBanners.add(TopBarTab(tabsBinding.reviewsTab, binding.reviewsTabLayout))
        tabsBinding.reviewsTab.root.visibility = View.VISIBLE
        // Depends on badgeFrame visibility at the moment setupTabs runs.
        if (binding.badgeFrame.isVisible) {
            tabsBinding.topBarTabFour.root.visibility = View.VISIBLE
            tabsBinding.topBarTabFour.root.setOnClickListener { onDiscountsClick() }
        } else {
            tabsBinding.topBarTabFour.root.visibility = View.GONE
        }
        pendingBanners.forEach { tc -> bindTabClick(tc) }
    }
}
