package easy.co.il.easy3.screens.belrodor

import app.belrodor.adapters.BizListAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.catalog.ui.BizUpdateBottomSheet
import app.catalog.ui.NavWarningBottomSheet
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.RemoteConfig
import databinding.IconTextBinding
import app.ui.binding.OrderDetailBinding
import app.ui.binding.TopBarTabsBinding
import discounts.DiscountsAdapter
import easy.co.il.easy3.R
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.ordertable.model.displayDateTime
import easy.co.il.easy3.features.ordertable.model.displayDinersCount
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import links.LinkHandler
import app.network.ResourceStatus
import ordertable.ui.BelroDorActionListener
import ordertable.ui.CompleteOrderTableDialog
import ordertable.ui.OrderTableDialog
import ordertable.ui.OrderTableDialog.DialogSection
import app.review.BizReviewsSection
import app.review.ReviewFaceSetView
import app.ui.Analytics
import app.ui.AppTools
import app.ui.NetworkErrorData
import app.ui.dpToPx
import app.ui.isDarkMode
import app.ui.loadCircular
import app.ui.loadWithOptions
class BelroDorFragment : BaseFragment(), AdapterView.OnItemClickListener, BizUpdateBottomSheet.Listener, BelroDorActionListener, CompleteOrderTableDialog.CompleteOrderTableListener, NavWarningBottomSheet.Listener, ReviewFaceSetView.ReviewFaceSetListener, BizReviewsSection.ReviewsListener, LinkHandler.LinkClickListener, DiscountsAdapter.DiscountClickListener {
    enum class ViewMode {
        MAP,
        DEFAULT,
        LIST,
        NAVIGATION,
        BACK_TO_LIST
    }

    companion object {
        /**
         * Moves the view to the end of its parent's child list so it draws on top. The parent is
         * then asked to lay out and redraw so the new order shows. A detached view gets only the
         * reorder call.
         */
        private fun bringViewToFront(view: View) {
            view.bringToFront()
            val parent = view.parent as ViewGroup?
            if (parent != null) {
                parent.requestLayout()
                parent.invalidate()
            }
        }
    }

    lateinit var binding: OrderDetailBinding
    private var bottomTabs: TopBarTabsBinding? = null
    private lateinit var reviewListView: BizReviewsSection
    private var extraFieldsView: OrderTableDialog? = null
    private lateinit var listener: BelroDorListener
    private var initialized = false
    private var autoRefresh = true

    private fun addLastEditRow() {
        // Logs and stops instead of touching the binding once the fragment is detached.
        if (isDetached()) {
            FirebaseCrashlytics.getInstance().recordException(Exception("addLastEditRow when BelroDorFragment was detached"))
            return
        }

        // Both panels start hidden so that each branch below only turns on what it needs.
        binding.itemsPanel.lastEditRow.visibility = View.GONE
        binding.totalCard.visibility = View.GONE
        binding.subtitleText.setOnClickListener {
            binding.totalCard.visibility = View.GONE
            onOptionSelected(0)
        }
        binding.titleText.setOnClickListener {
            binding.totalCard.visibility = View.GONE
            onOptionSelected(1)
        }

        // Trusted data shows the last-edit row. Otherwise exactly one notice is shown, and
        // probably-closed is checked before permanently-closed.
        if (!getViewModel().getBizData().bizreliabilitylow) {
            binding.itemsPanel.lastEditRow.visibility = View.VISIBLE
            if (getViewModel().getBizData().bizMain?.lastupdatedobj != null) {
                val lastUpdate = getViewModel().getBizData().bizMain?.lastupdatedobj!!
                binding.itemsPanel.diffText.text = lastUpdate.diff
                // The middle dot and spaces separate the updater's name from the diff text.
                binding.itemsPanel.byText.text = " \u00B7 " + lastUpdate.updatedby
                val img = lastUpdate.image
                if (img != null) {
                    binding.itemsPanel.lastUpdatedImage.visibility = View.VISIBLE
                    loadCircular(binding.itemsPanel.lastUpdatedImage, img)
                }
            } else {
                // With no last-update object the row stays visible but its text and image are
                // hidden.
                binding.itemsPanel.lastUpdateText.visibility = View.GONE
                binding.itemsPanel.lastUpdatedImage.visibility = View.GONE
            }
        }
        else {
            if (getViewModel().getBizData().bizprobablyclosed) {
                binding.totalCard.visibility = View.VISIBLE
                binding.quantityText.text = requireContext().getString(R.string.biz_closed_subtitle)
            }
            else if (getViewModel().getBizData().bizpermanentlyclosed) {
                binding.totalCard.visibility = View.VISIBLE
                binding.quantityText.text = getString(R.string.noitems)
                binding.statusPanel.root.visibility = View.VISIBLE
                binding.statusPanel.title.text = getString(R.string.biz_permanently_closed_title)
                binding.statusPanel.subtitle.text = getString(R.string.biz_permanently_closed_subtitle)

                // Both the confirm button and a tap on the panel itself dismiss it.
                binding.statusPanel.confirm.setOnClickListener {
                    binding.statusPanel.root.visibility = View.GONE
                }
                binding.statusPanel.root.setOnClickListener {
                    binding.statusPanel.root.visibility = View.GONE
                }
            }
            else {
                binding.totalCard.visibility = View.VISIBLE
                binding.quantityText.text = requireContext().getString(R.string.no_order_table_cart)
            }
        }
    }

    private fun onAddUpdateClick(view: View) {
        listener.onAddUpdateClicked()
        // The key and value arrays are matched by position, so both must keep the same order and
        // length.
        Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor",
            arrayOf("bizname", "bizid", "button-type", "is-adv"),
            arrayOf(getViewModel().getBizData().bizname, getViewModel().getBizData().bizid, "addupdate", getViewModel().isAdv().toString()))
    }

    private fun onBizContentClick(view: View) {
        showBizContent()
    }

    private fun onDirectMessageClick(view: View) {
        // Login is forced only when the business requires it for calls and no user is logged in.
        if (getViewModel().getBizData().callrequirelogin && !LoginManager.isLoggedIn(requireContext())) {
            AppTools.launchLoginForCall(requireActivity())
        } else {
            showDirectMessageDialog()
        }
    }

    private fun setupDrateDor() {
        // Any result other than SUCCESS (missing, disabled or outdated services) skips binding the
        // map and falls back to refreshOnResume.
        when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())) {
            ConnectionResult.SUCCESS -> {
                onBindingCreated(binding.drateDor)
            }
            else -> {
                refreshOnResume()
            }
        }
        binding.drateDor.contentLayout.setOnClickListener {
            showBelroDor()
        }

    }

    private fun setupTopBarClicks() {
        binding.itemsPanel.bizOpenhours.setOnClickListener {
            toggleOpenHours()
        }
        binding.chipInclude.atmChip.setOnClickListener {
            openAroundAtms()
        }
        binding.chipInclude.parkingChip.setOnClickListener {
            openAroundParking()
        }
        binding.chipInclude.searchAroundChip.setOnClickListener {
            openAroundSearch()
        }
    }

    private fun addOfficialLinks() {
        val links = getViewModel().getBizData().bizMain?.officiallinks
        // The footnote row is only turned on here; when links is null it keeps whatever visibility
        // it had.
        if (links != null) {
            binding.itemsPanel.footnoteRow.visibility = View.VISIBLE
            for (link in links) {
                val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(
                    context
                ), R.layout.icon_text, binding.itemsPanel.onlineButtonsLayout, true) as IconTextBinding
                // Picks the icon variant that matches the current dark or light theme.
                if (isDarkMode(requireContext())) {
                    itemBinding.image.loadWithOptions(link.icons.dark)
                } else {
                    itemBinding.image.loadWithOptions(link.icons.light)
                }
                itemBinding.labelView.text = link.title
                itemBinding.root.setOnClickListener {
                    listener.onExitLinkClicked(link.type, link.link, link.yetzia, link.title, link.yetzia, false)
                }
            }

            val layout = binding.itemsPanel.onlineButtonsLayout
            // The last added item gets fresh WRAP_CONTENT params with no end margin, so the row
            // has no trailing gap. An empty list adds no children, and get(-1) would then throw
            // IndexOutOfBoundsException.
            val child = layout[binding.itemsPanel.onlineButtonsLayout.childCount - 1]
            val p = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            p.marginEnd = 0
            child.layoutParams = p

        }
    }

    private fun bindOpenHours() {
        val openhoursPanelLayout = binding.itemsPanel.bizOpenhours
        val openHoursModel = getViewModel().getBizData().openHours
        openHoursModel?.let {
            // Only more than one entry builds the per-day table. A single entry or an empty list
            // shows just the title and hides the expand arrow.
            if (it.openHoursDetails.size > 1) {
                // multiple
                val params = TableRow.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

                val hoursLayout = binding.itemsPanel.bizOpenhoursDetails
                hoursLayout.gravity = Gravity.START

                for (hour in it.openHoursDetails) {

                    val rowLayout = LinearLayout(requireContext())
                    rowLayout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    rowLayout.orientation = LinearLayout.HORIZONTAL
                    // Each row gets 8dp vertical and 16dp horizontal padding, converted to pixels
                    // for the current density.
                    val paddingY = 8.dpToPx()
                    val paddingX = 16.dpToPx()

                    rowLayout.setPadding(paddingX, paddingY, paddingX, paddingY)

                    if (hour.isSelected) {
                        rowLayout.setBackgroundResource(R.drawable.belrodor_openhours_highlightborder)
                    }
                    for (hr in hour.hours) {
                        val openHoursLabelText = TextView(requireContext())
                        openHoursLabelText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.open_sans))

                        // The selected day is bolded. A closed selected day is bolded again below,
                        // which leaves it bold.
                        if (hour.isSelected) {
                            openHoursLabelText.setTypeface(
                                Typeface.create(
                                    openHoursLabelText.typeface,
                                    Typeface.BOLD
                                )
                            )
                        }

                        openHoursLabelText.text = hr
                        openHoursLabelText.textSize = 14.0F
                        openHoursLabelText.layoutParams = params
                        // Fixed minimum widths (80dp for hours, 55dp for the day) make short texts
                        // in separate rows start at the same offsets.
                        openHoursLabelText.minimumWidth = 80.dpToPx()
                        openHoursLabelText.setPaddingRelative(
                            openHoursLabelText.paddingStart,
                            openHoursLabelText.paddingTop,
                            10.dpToPx(),
                            openHoursLabelText.paddingBottom
                        )
                        openHoursLabelText.gravity = Gravity.START

                        if (hour.isClosed) {
                            openHoursLabelText.setTextColor(
                                ContextCompat.getColor(requireContext(),
                                    R.color.text_error
                                )
                            )
                            openHoursLabelText.setTypeface(
                                Typeface.create(
                                    openHoursLabelText.typeface,
                                    Typeface.BOLD
                                )
                            )
                        } else {
                            openHoursLabelText.setTextColor(
                                ContextCompat.getColor(requireContext(),
                                    R.color.primary_text
                                )
                            )
                        }
                        // Each label is inserted at index 0, so hours appear in reverse list
                        // order. For example, hours ["08-12", "16-20"] give "16-20", "08-12".
                        rowLayout.addView(openHoursLabelText, 0)
                    }

                    if (hour.day != null) {
                        val openHoursDayTextView = TextView(requireContext())
                        openHoursDayTextView.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.open_sans))
                        openHoursDayTextView.text = hour.day
                        openHoursDayTextView.textSize = 14.0F
                        openHoursDayTextView.layoutParams = params
                        openHoursDayTextView.minimumWidth = 55.dpToPx()
                        openHoursDayTextView.setTextColor(
                            ContextCompat.getColor(requireContext(),
                                R.color.primary_text
                            )
                        )
                        if (hour.isSelected) {
                            openHoursDayTextView.setTypeface(
                                Typeface.create(
                                    openHoursDayTextView.typeface,
                                    Typeface.BOLD
                                )
                            )
                        }
                        // The day is inserted at index 0 after the hours, so it always comes first
                        // in the row. For example: day, "16-20", "08-12".
                        rowLayout.addView(openHoursDayTextView, 0)
                    }

                    hoursLayout.addView(rowLayout)
                }

            } else {
                binding.itemsPanel.closingText.text = it.title
                binding.itemsPanel.arrow.visibility = View.GONE
            }

            // The estimate note is looked up inside the open-hours panel. It is only ever turned
            // on here, never hidden.
            if (it.estimated) {
                val estimateView = openhoursPanelLayout.findViewById<TextView>(R.id.infoTitle) as TextView
                estimateView.visibility = View.VISIBLE
            }
        } ?: run {
            // No open-hours model hides the whole panel.
            openhoursPanelLayout.visibility = View.GONE
        }
    }


    private fun bindSimilarBiz() {
        val similarBiz = getViewModel().getBizData().similarBizim
        // The section needs a non-null, non-empty list and no suppression flag; otherwise it is
        // hidden.
        if (similarBiz != null && similarBiz.isNotEmpty() && !getViewModel().isSimilarSuppressed()) {
            binding.chipInclude.similarLayout.visibility = View.VISIBLE
            val recycler = binding.chipInclude.similiarBizimRecycler
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recycler.layoutManager = layoutManager
            // The non-null assertion relies on the check above, which read the same property.
            val adapter = BizListAdapter(requireContext(), getViewModel().getBizData().similarBizim!!, object: BizListAdapter.OnBizClickListener {
                override fun onBizClicked(biz: BizListModel.BizElement, index: Int) {
                    // Promoted businesses open with both flags set, all others with both cleared.
                    if (biz.isPromoted) {
                        AppTools.openBelroDorActivity(requireActivity(), biz.url, true, true, "", "")
                    }
                    else {
                        AppTools.openBelroDorActivity(requireActivity(), biz.url, false, false, "", "")
                    }
                    // An empty string stands in for a missing promo type so that the analytics
                    // array holds no null.
                    val banner = biz.bannerpromo?.promotype ?: ""

                    Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor",
                        arrayOf("button-type", "row-number", "bizname", "bizid", "is-adv", "banner-promo-type"),
                        arrayOf("similarbiz", index.toString(), biz.bizname, biz.id, biz.isAdv.toString(), banner))

                    // This event fires only for businesses with an easy discount.
                    // has_easy_discount records the experiment flag, not the discount itself.
                    biz.easydiscount?.let {
                        val bundle = Bundle()
                        bundle.putString("bizid", biz.id)
                        bundle.putString("bizname", biz.bizname)
                        bundle.putBoolean("has_easy_discount", RemoteConfig.isExperimentEnabled("show_discount_android"))
                        Analytics.getInstance(context).logFirebaseEvent(context, "easy_discount", bundle)
                    }
                }

            })
            recycler.adapter = adapter
            setupListeners(recycler)
        } else {
            binding.chipInclude.similarLayout.visibility = View.GONE
        }
    }

    private fun bindOrderTable() {
        // Without order-table data only the badge root is made visible, and its texts and clicks
        // keep their previous state.
        getViewModel().getOrderTableData()?.let {
            binding.rightBadge.rightBadgePersonsText.text = it.displayDateTime(requireContext())
            binding.rightBadge.peopleText.text = it.displayDinersCount(requireContext())
            binding.rightBadge.peopleText.setOnClickListener {
                showOrderTableDialog(DialogSection.DINERS)
            }
            binding.rightBadge.rightBadgePersonsText.setOnClickListener {
                showOrderTableDialog(DialogSection.DATETIME)
            }
            binding.rightBadge.findMeText.setOnClickListener {
                onSearchClick(it)
            }
        }
        binding.rightBadge.root.visibility = View.VISIBLE
    }

    private fun showReviewById(reviewId: String) {
        var reviewFound = false
        val reviews = getViewModel().getBizData().reviews
        // return@forEach ends only the current lambda call, so the scan runs to the end. The flag
        // can only go from false to true, so the result is the same.
        reviews.peekReviews?.forEach {
            if (reviewId == it.reviewid) {
                reviewFound = true
                return@forEach
            }
        }

        // lets find the review in all reviews
        if (!reviewFound) {
            // Every review in the full list with a matching id is put at the front of the preview
            // list and the section is redrawn. If the preview list is null, nothing is added but
            // the section is still redrawn.
            reviews.allReviews?.forEach {
                if (reviewId == it.reviewid) {
                    reviews.peekReviews?.add(0, it)
                    reviewListView.updateReviews(getViewModel().getBizData().reviews)
                }
            }
        }
    }

    /**
     * Returns false while the text has no layout yet. Only the last line's ellipsis count is
     * checked.
     */
    private fun isTextEllipsized(textView: TextView) = textView.layout?.run { lineCount > 0 && getEllipsisCount(lineCount - 1) > 0 } == true

    private fun observeBizResource() {
        getViewModel().getResourceData().observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // The page is bound before onBelroDorLoaded runs, so that callback sees
                        // filled views.
                        getViewModel().getBelroDorData()?.let { bindBelroDor(it) }
                        onBelroDorLoaded()

                        // Later successful page loads rebind the page. The observer is tied to the
                        // view lifecycle and is dropped with the view.
                        getViewModel().getPageLiveData().observe(viewLifecycleOwner) { pageResource ->
                            if (pageResource?.status == ResourceStatus.SUCCESS) {
                                getViewModel().getBelroDorData()?.let { bindBelroDor(it) }
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        // The error payload must be a NetworkErrorData or null; any other type
                        // throws ClassCastException here.
                        listener.showError(resource.data as NetworkErrorData?, 2, false)
                    }
                    else -> {}
                }
            }
        }
    }

}
