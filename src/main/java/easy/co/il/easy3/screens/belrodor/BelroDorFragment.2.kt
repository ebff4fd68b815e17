package easy.co.il.easy3.screens.belrodor

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.dratedor.DrateDorPageFragment
import app.catalog.ui.BizUpdateBottomSheet
import app.catalog.ui.NavWarningBottomSheet
import app.ui.binding.AbstractTitleBinding
import databinding.ActionBarBinding
import databinding.BizActionItemBinding
import databinding.BizPageBaseBinding
import databinding.ImageTextBinding
import app.ui.binding.TopBarTabsBinding
import discounts.DiscountAdapter
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.belrodor.model.BizExtraDetail
import easy.co.il.easy3.views.ExpandableFlowLayout
import links.LinksAdapter
import location.LocationUtils
import ordertable.ui.BelroDorActionListener
import ordertable.ui.CompleteOrderTableDialog
import ordertable.ui.OrderTableDialog
import app.review.BizReviewsSection
import app.review.ReviewFaceSetView
import app.network.ResourceStatus
import app.ui.Analytics
import utils.ApiError
import app.ui.AppTools
import app.ui.ImageUtils
import utils.UiUtils
import kotlin.math.abs

class BelroDorFragment : DrateDorPageFragment(),
    AdapterView.OnItemClickListener,
    BizUpdateBottomSheet.BizUpdateBottomSheetListener,
    BelroDorActionListener,
    OrderTableDialog.CompleteOrderTableListener,
    NavWarningBottomSheet.Listener,
    ReviewFaceSetView.ReviewFaceSetListener,
    BizReviewsSection.ReviewsListener,
    LinksAdapter.LinkClickListener,
    DiscountAdapter.DiscountAdapterListener {

    lateinit var binding: BizPageBaseBinding
    private var bottomTabs: TopBarTabsBinding? = null
    private var extraFieldsView: OrderTableDialog? = null
    private var checkoutView: CompleteOrderTableDialog? = null
    private lateinit var listener: BelroDorListener
    private var reviewFacesView: ReviewFaceSetView? = null
    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null
    private var anchorY: Int = 0
    /**
     * This is true once a load has succeeded, and it blocks any further loadData.
     */
    private var firstLoad: Boolean = false
    private var bizLoaded: Boolean = false
    /**
     * setupLayout switches this to DEFAULT. The touch handler then toggles it between DEFAULT and
     * LIST.
     */
    private var viewMode = ViewMode.MAP
    /**
     * This is compared with the model's selected index in loadData and DiscountCallback.
     */
    private var selectedIndex = -1

    companion object {
        // Raises the view above its siblings and redraws the parent
        private fun bringToFront(view: View) {
            // bringToFront only reorders the children. The layout and invalidate requests make the
            // new order show. A detached view has no parent, so only the reorder runs.
            view.bringToFront()
            val parent = view.parent as ViewGroup?
            if (parent != null) {
                parent.requestLayout()
                parent.invalidate()
            }
        }
    }

    enum class ViewMode {
        MAP, DEFAULT, LIST, NAVIGATION, BACK_TO_LIST
    }

    private fun bindBizInfo() {
        // Set business name
        binding.header.bizName.text = getBizModel().getBiz().bizname
        if (getBizModel().getBiz().bizowned) {
            // The relative form places the icon at the end side, so it follows the text direction.
            binding.header.bizName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231317, 0)
        }

        // Set category
        binding.header.category.text = getBizModel().getBiz().category

        // Set action items
        getBizModel().getBiz().bizActions?.let { actions ->
            if (actions.isNotEmpty()) {
                binding.header.actionsLayout.visibility = View.VISIBLE
                actions.forEach { extra ->
                    val submodel: BizActionItemBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context), 2131558504, binding.header.actionsContainer, true)
                    submodel.action1.text = extra.title
                    BizExtraDetail.setOnClick(requireActivity(), submodel.action1, extra)
                }
            }
        }

        // Load logo
        getBizModel().getBiz().bizMain?.logo?.let { logo ->
            ImageUtils.loadImage(binding.buttonsBar.buttonsBizLogo, logo)
        }

        // Pad around the distance label once its width is known
        binding.header.distance.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first so the padding is applied only once, on the first
                // layout pass after the distance text is set.
                binding.header.distance.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = binding.header.distance.width
                // The start side gets 16dp plus the label width and the end side gets the label
                // width. At density 3 with a 60px label, that is 108px start and 60px end.
                binding.header.nameContainer.setPadding(UiUtils.dpToPx(16) + width, 0, width, 0)
            }
        })

        binding.header.reviewsButton.setOnClickListener { scrollToReviewsFromButton() }
    }

    private fun trackAction(action: String) {
        val map = hashMapOf<String, String?>("mishtalem_action" to action)
        Analytics.getInstance(requireContext()).logEvent("belrodor", addBizTrackingParams(map))
    }

    private fun showLoadingState(loading: Boolean) {
        if (loading) {
            binding.loadingLayout.root.isVisible = true
            // INVISIBLE, unlike GONE, keeps the content's size and layout while the shimmer shows.
            binding.scrollView.isInvisible = true
            binding.contentLayout.isInvisible = true
            binding.loadingLayout.shimmer.startShimmer()
        } else {
            binding.loadingLayout.root.isGone = true
            binding.loadingLayout.shimmer.stopShimmer()
            binding.scrollView.isVisible = true
            binding.contentLayout.isVisible = true
        }
    }

    private fun scrollToReviewsFromButton() {
        scrollToReviews()
    }

    private fun bindAddress() {
        val distance = LocationUtils.getDistanceText(
            requireContext(),
            getBizModel().getBiz().latFloat,
            getBizModel().getBiz().lngFloat
        )

        binding.header.distance.text = distance
        binding.header.address.text = getBizModel().getBiz().address
        binding.buttonsBar.distance.text = distance
        binding.buttonsBar.address.text = getBizModel().getBiz().address
        binding.bizCard.distance.text = distance
        binding.bizCard.address.text = getBizModel().getBiz().address
    }

    private fun bindBadges() {
        val badges = getBizModel().getBiz().badges

        if (badges.isNullOrEmpty()) {
            binding.details.badgesLayout.visibility = View.GONE
            return
        }

        binding.details.badgesLayout.visibility = View.VISIBLE

        val flow = binding.details.badgesFlow
        flow.removeAllViews()
        // The flow layout follows the app's RTL setting instead of the view's inherited direction.
        flow.layoutDirection = if (AppTools.isHebrew()) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }

        // Add badge items
        for (badge in badges) {
            val badgeBinding: ImageTextBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), 2131558499, binding.details.badgesLayout, false)

            badgeBinding.badgeTitle.text = badge.title

            badge.icons?.let { icons ->
                if (UiUtils.isDarkMode(requireContext())) {
                    badgeBinding.badgeIcon.visibility = View.VISIBLE
                    ImageUtils.loadIcon(badgeBinding.badgeIcon, icons.dark)
                } else {
                    ImageUtils.loadIcon(badgeBinding.badgeIcon, icons.light)
                }
            } ?: run {
                badgeBinding.badgeIcon.visibility = View.GONE
            }

            flow.addView(badgeBinding.root)
        }

        // Add "more" button
        val toggle: AbstractTitleBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), 2131558500, binding.details.badgesLayout, false)

        toggle.root.setOnClickListener { view -> onExpandClick(toggle, flow, view) }
        // The toggle is handed to the flow layout rather than added to it. Clicking it hides the
        // toggle and expands the flow.
        flow.setUp(toggle.root)
    }

    private fun onExpandClick(toggle: AbstractTitleBinding, flow: ExpandableFlowLayout, view: View) {
        toggle.root.visibility = View.GONE
        flow.expand()
    }

    private fun setupLayout() {
        viewMode = ViewMode.DEFAULT
        // Switch between list and default modes when the finger is lifted
        binding.scrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // A drag of more than 300px from the anchor, in either direction, schedules a
                    // refresh before the mode is changed.
                    if (abs(anchorY - binding.scrollView.scrollY) > 300) scheduleDelayedRefresh()
                    binding.scrollView.requestDisallowInterceptTouchEvent(false)
                    listener.onScrollReleased()
                    // A positive difference means the view sits above the anchor. For example,
                    // with anchorY 1200: scrollY 1000 gives 200, and in DEFAULT that snaps back to
                    // the top. scrollY 700 gives 500, which shows the description. scrollY 1300
                    // gives -100, which switches to LIST.
                    val difference = anchorY - binding.scrollView.scrollY
                    // Branch order matters. In DEFAULT a difference of exactly 0 is caught here
                    // and becomes LIST, so the 0..400 branch below only acts on 1..400. In LIST
                    // any difference of 0 or more returns to DEFAULT.
                    if (difference <= 0 && viewMode == ViewMode.DEFAULT) {
                        viewMode = ViewMode.LIST
                    } else if (difference >= 0 && viewMode == ViewMode.LIST) {
                        viewMode = ViewMode.DEFAULT
                        scrollToTop()
                    } else if (difference in 0..400 && viewMode == ViewMode.DEFAULT) {
                        scrollToTop()
                        binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    } else if (difference > 400 && viewMode == ViewMode.DEFAULT) {
                        showDescription()
                    }
                }
            }
            // Returning false leaves the event to the scroll view, so normal scrolling and
            // flinging still happen.
            false
        }

        scrollListener = NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollPositionChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        // Scrolling to exactly the spacer height starts the page with the spacer out of view.
        // anchorY is also the rest position the touch handler measures drags against. If the
        // header is not yet measured, its height counts as 0 and anchorY equals the full content
        // height.
        anchorY = getContentHeight() - binding.header.root.measuredHeight
        val params = binding.spacer.layoutParams as LinearLayout.LayoutParams
        params.height = anchorY
        binding.spacer.layoutParams = params
        binding.scrollView.scrollY = anchorY
        // The listener is attached after the jump to anchorY, so that programmatic scroll is not
        // reported to onScrollPositionChanged.
        binding.scrollView.setOnScrollChangeListener(scrollListener)

        if (getBizModel().hasUrl()) {
            binding.header.website.visibility = View.VISIBLE
        }

        setupTopButtons()

        // Setup promoted buttons
        getBizModel().getBiz().bizMain?.havibuttons?.let { buttons ->
            if (buttons.isNotEmpty()) {
                for (button in buttons) {
                    val buttonBinding: ActionBarBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context), 2131558512, binding.haviButtonsLayout, false)
                    // An "easypay" button shows only its icon and gets no title text.
                    if (button.yetzia == "easypay") {
                        buttonBinding.easypayIcon.visibility = View.VISIBLE
                    } else {
                        buttonBinding.easypayIcon.visibility = View.GONE
                        buttonBinding.title.text = button.title
                    }
                    buttonBinding.root.setOnClickListener { view ->
                        onHaviButtonClick(button, view)
                    }
                    binding.haviButtonsLayout.addView(buttonBinding.root)
                }
            }
        }

        // Setup family/details
        getBizModel().getBiz().bizMain?.family?.let { family ->
            if (family.isNotEmpty()) {
                for (item in family) {
                    val actionBinding: ActionBarBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context), 2131558512, binding.details.familyLayout, false)
                    actionBinding.easypayIcon.visibility = View.GONE
                    actionBinding.title.text = item.title
                    actionBinding.root.setOnClickListener { view ->
                        onDetailsClick(item, view)
                    }
                    binding.details.familyLayout.addView(actionBinding.root)
                }
            }
        }

        // Load logos
        ImageUtils.loadImage(binding.buttonsBar.bizlogo, getBizModel().getBiz().logo)
        ImageUtils.loadImage(binding.buttonsBar.buttonsBizLogo, getBizModel().getBiz().logo)
        ImageUtils.loadImage(binding.bizCard.bizlogo, getBizModel().getBiz().logo)

        binding.buttonsBar.bizname.text = getBizModel().getBiz().bizname
        binding.bizCard.bizname.text = getBizModel().getBiz().bizname

        reviewFacesView = ReviewFaceSetView(requireContext(), binding.reviewFacesLayout, this, true)
        setupReviewFaces()
        bindPromotedText()
        bindMediaGallery()
        bindBanner()
        bindAddress()
        setupExtraDetails()
        bindRatingAndBadges()
        bindDiscounts()
        bindReviews()
        showOpenHoursBanner(false)
        bindOpeningHours()
        bindBizInfo()
        setupMapSection()
        hideExtraSections()
    }

    private fun bindOnDemandQuestions() {
        val questions = getBizModel().getBiz().onDemandQuestions
        if (!questions.isNullOrEmpty()) {
            binding.questions.questionsLayout.visibility = View.VISIBLE
            binding.questions.questionsButton.setOnClickListener { view -> onQuestionsClick(view) }
        } else {
            binding.questions.questionsLayout.visibility = View.GONE
        }
    }

    private fun onQuestionsClick(view: View) {
        listener.openOnDemandQuestions()
    }

    private fun loadData(force: Boolean) {
        // bizLoaded records whether this load was forced.
        bizLoaded = force
        // Loads only while this page is the selected one and no load has succeeded yet. firstLoad
        // turns true on SUCCESS, so later calls do nothing.
        if (selectedIndex == getBizModel().getSelectedIndex() && !firstLoad) {
            showLoadingState(true)
            listener.onPageAttached(this)

            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed.
            requireModel().getSelectedIdsLiveData()
                .observe(viewLifecycleOwner, Observer(DiscountCallback()))

            getBizModel().loadDiscounts(force)
                .observe(viewLifecycleOwner, Observer(ResourceCallback()))
        }
    }

    inner class DiscountCallback : (DiscountsModel.DiscountDO) -> Unit {
        override fun invoke(ddo: DiscountsModel.DiscountDO) {
            // Discount events that arrive while another page is selected are ignored.
            if (getBizModel().getSelectedIndex() == selectedIndex) {
                val map = HashMap<String, String?>()
                map.put("discount_clicked", "true")
                map.put("discount_name", ddo.cattitle)

                val button = ddo.button
                // Without a button the click is only logged. With one, the search request carries
                // the same tracking params.
                if (button != null) {
                    listener.onSearchRequested(
                        button.type, button.url, button.yetzia, ddo.title,
                        button.yetzia, false, addBizTrackingParams(map)
                    )
                } else {
                    Analytics.getInstance(requireContext()).logEvent("belrodor", addBizTrackingParams(map))
                }
            }
        }
    }

    inner class ResourceCallback : (Resource?) -> Unit {
        override fun invoke(resource: Resource?) {
            // A null resource and any status other than SUCCESS or ERROR change nothing.
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        listener.onBizLoaded()
                        // The shimmer is hidden before the update and refresh are scheduled.
                        showLoadingState(false)
                        scheduleFragmentUpdate()
                        scheduleDelayedRefresh()
                        // This is set last. From here on loadData skips this page.
                        firstLoad = true
                    }

                    ResourceStatus.ERROR -> {
                        listener.showError(resource.data as ApiError?, 2, true)
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
