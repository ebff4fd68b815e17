package easy.co.il.easy3.screens.belrodor

import app.ui.Analytics
import app.ui.AppTools
import app.ui.ShareHelper
import popups.ListPopup
import popups.MenuPopup
import databinding.BizPageBaseBinding
import databinding.BottomTabsBinding
import extrafields.ExtraFieldsAdapter
import extrafields.ExtraFieldsListener
import extrafields.ExtraFieldsView
import reviewviews.ReviewFacesView
import reviewviews.ReviewListView
import links.LinkView.LinkClickListener
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.belrodor.model.BizExtraDetail
import easy.co.il.easy3.screens.belrodor.model.BelroDorDDataModel
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import tracking.ScreenTracker
import base.BaseFragment
import discounts.adapter.DiscountsAdapter
import java.util.Calendar

class BelroDorFragment : BaseFragment(),
    AdapterView.OnItemClickListener,
    MenuPopup.Listener,
    ExtraFieldsListener,
    ExtraFieldsAdapter.Listener,
    ListPopup.Listener,
    ReviewFacesView.Listener,
    ReviewListView.Listener,
    LinkClickListener,
    DiscountsAdapter.Listener {
    lateinit var binding: BizPageBaseBinding
    private lateinit var reviewFacesView: ReviewFacesView
    private lateinit var reviewListView: ReviewListView
    private lateinit var extraFieldsView: ExtraFieldsView
    private lateinit var listener: BelroDorListener
    private var cardAdapter: VelroRelAdapter? = null
    private var bizLoaded = false
    private var selectedIndex = -1
    private lateinit var bottomTabs: BottomTabsBinding
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        private fun bringViewToFront(view: View) {
            view.bringToFront()
            // The parent is null for a detached view. Then only bringToFront runs, with no
            // relayout or redraw of a parent.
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


    private fun showDescription() {

        // The section is hidden first, so an early return for an empty description leaves it
        // hidden.
        binding.aboutSection.descriptionLayout.visibility = View.GONE
        if (bizModel.getBizData().bizMain?.description?.isEmptyDescription() == true) {
            return
        }
        val bizDescription = bizModel.getBizData().description
        binding.aboutSection.descriptionLayout.visibility = View.VISIBLE
        if (bizDescription.title != null && bizDescription.title!!.isNotEmpty()) {
            binding.aboutSection.descriptionText.text = bizDescription.title
        } else {
            binding.aboutSection.descriptionText.visibility = View.GONE
        }

        val descriptionExit = binding.aboutSection.readMore
        if (bizDescription.link != null) {
            // With a link, the read-more view becomes the link exit. The title is set to
            // linkDisplay after the text was already shown, so only the click handler sees the
            // change.
            descriptionExit.text = requireContext().getString(2131886793) + " " + bizDescription.linkDisplay
            bizDescription.title = bizDescription.linkDisplay
            BizExtraDetail.setOnClick(requireActivity(), descriptionExit, bizDescription)
        } else {
            // Truncation can be measured only after layout, so this check runs on every global
            // layout pass of the text.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                updateDescriptionExit(descriptionExit)
            }
            binding.aboutSection.descriptionText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            binding.aboutSection.descriptionLayout.setOnClickListener { expandDescription(it) }
        }
        //features
        val bizDescription1 = bizModel.getBizData().bizMain?.description

        if (bizDescription1?.features != null) {
            if (bizDescription1.features!!.isEmpty()) {
                binding.aboutSection.featuresLayout.visibility = View.GONE
            } else {
                binding.aboutSection.featuresLayout.visibility = View.VISIBLE
                binding.aboutSection.featuresText.text = bizDescription1.features
            }
        } else {
            binding.aboutSection.featuresLayout.visibility = View.GONE
        }


        //button


        val bizDescription2 = bizModel.getBizData().bizMain?.description
        if (bizDescription2?.button != null) {
            val button: BelroDorModel.DescriptionButton = bizDescription2.button!!
            binding.aboutSection.descriptionButtons.visibility = View.VISIBLE
            binding.aboutSection.actionBtn.visibility = View.VISIBLE

            binding.aboutSection.actionBtn.text = button.title
            val bizExtraDetail = BizExtraDetail()
            bizExtraDetail.linkDisplay = button.title
            bizExtraDetail.link = button.link
            bizExtraDetail.linkType = button.linktype
            BizExtraDetail.setOnClick(requireActivity(), binding.aboutSection.actionBtn, bizExtraDetail)
        } else {
            binding.aboutSection.actionBtn.visibility = View.GONE
        }
    }

    private fun handleScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Equal positions count as not scrolling down.
        val scrollingDown = scrollY > oldScrollY
        onScrollChanged(scrollY, scrollingDown)
    }

    private fun bindPage(belrodor: BelroDorDDataModel.Belrodor) {

        // With an empty openstr, the status text and hours views are left as they were.
        val isOpenStr = !TextUtils.isEmpty(belrodor.openstr)
        if (isOpenStr) {
            binding.aboutSection.openStatusText.text = belrodor.openstr
            binding.aboutSection.bizOpenhours.visibility = View.VISIBLE
        }
        // Highlight today's row in the opening hours

        val calendar = Calendar.getInstance()
        var today = calendar.get(Calendar.DAY_OF_WEEK)
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        // Between 00:00 and 04:59 the next day is highlighted, so late-night hours count toward
        // the previous evening. Example: Saturday (7) at 02:00 becomes 7 % 7 + 1 = 1, which is
        // Sunday.
        if (currentHour in 0..4) {
            today = today % 7 + 1 // Use next day instead of today
        }
        // DAY_OF_WEEK runs 1..7 with Sunday = 1, so this maps it to child index 0..6.
        val todayIndex = (today - 1) % 7 // Convert to match your children index (Sunday = 0)
        // Get the child count of your LinearLayout
        // Get the corresponding LinearLayout child (if it exists)
        val childCount = binding.aboutSection.openHoursDays.childCount
        // The child at todayIndex is used only if it exists and is a LinearLayout, so fewer rows
        // or another view type means no highlight.
        val includedTodayLayout =
            if (childCount > 0 && binding.aboutSection.openHoursDays.childCount > todayIndex)
                binding.aboutSection.openHoursDays.getChildAt(todayIndex) as? LinearLayout
            else null

        if (includedTodayLayout != null) {
            includedTodayLayout.setBackgroundResource(2131231534)
        } else {
            val openHours = bizModel.getBizData().openHours
            // The table is hidden only when openHoursDetails exists and is empty. A null openHours
            // or null details list gives null, which is not 0, so the table stays visible.
            if (openHours?.openHoursDetails?.size == 0) {
                binding.aboutSection.openHoursTable.visibility = View.GONE
            }
        }
        updateFavoriteIcon()

        if (isAdded && belrodor.banners != null) {
            showBanner()
        }

        bindBizDetails()

        //OPEN HOURS ( זמני פעילות )
        if (bizModel.getBizData().openHours != null) {
            binding.aboutSection.bizOpenhours.visibility = View.VISIBLE
            // The estimated label is hidden only for exact hours. For estimated hours its current
            // visibility is kept.
            if (!bizModel.getBizData().openHours!!.estimated) {
                binding.aboutSection.bizOpenhoursEstimated.visibility = View.GONE
            }
            // Existing rows are cleared before bindOpenHours so a rebind does not add a second set
            // of days.
            if (binding.aboutSection.openHoursDays.childCount > 0) {
                binding.aboutSection.openHoursDays.removeAllViews()
            }
            bindOpenHours()
        }

        // This expects the first banner to be a BizListModel.BizElement. The hard cast throws for
        // any other type. No banners, or no bannerpromo, reports false.
        val isAdvertise = if (!belrodor.banners.isNullOrEmpty() && ((belrodor.banners!![0] as BizListModel.BizElement).bannerpromo != null)) {
            (belrodor.banners!![0] as BizListModel.BizElement).bannerpromo!!.advertise
        } else {
            false
        }
        var hasReview = false
        if (belrodor.myreview != null) {
            val rating = belrodor.myreview!!.rating
            val statusMessage = BelroDorModel.getWaitingMsg(
                belrodor.myreview!!,
                requireContext()
            )
            reviewFacesView.show(rating, statusMessage)
            val reviewId = belrodor.myreview!!.reviewid
            if (!reviewId.isNullOrEmpty()) {
                bindReviewId(reviewId)
            }
            // The pending review face is sent once and then cleared. When the user has a review,
            // its own rating is used instead of the stored one.
            if (bizModel.isReviewFacePending()) {
                listener.setReviewFace(belrodor.myreview!!.rating, bizModel.getReviewFaceSource())
                bizModel.setReviewFacePending(false)
            }
            hasReview = true
        }
        // With no review of the user's own, the stored pending rating is used, and the flag is
        // cleared in the same way.
        if (!hasReview && bizModel.isReviewFacePending()) {
            listener.setReviewFace(bizModel.getReviewFaceRating(), bizModel.getReviewFaceSource())
            bizModel.setReviewFacePending(false)
        }


        // The flag is cleared so each pending request scrolls to the top only once.
        if (bizModel.isScrollToTopPending()) {
            bizModel.setScrollToTopPending(false)
            listener.scrollToTop()
        }
        var shouldUpdateReview = false
        // Review ids from interactions are matched case-insensitively, and every matching review
        // is marked liked. The list view is refreshed only when a matched review is also in
        // peekReviews.
        if (belrodor.interactions?.reviewlikes != null && belrodor.interactions!!.reviewlikes!!.isNotEmpty()) {
            for (revId in belrodor.interactions!!.reviewlikes!!) {
                val reviews = bizModel.getBizData().reviews
                if (reviews.easyReviews != null && reviews.easyReviews!!.isNotEmpty()) {
                    for (review in reviews.easyReviews!!) {
                        if (review.reviewid.equals(revId, ignoreCase = true)) {
                            review.liked = true

                            // Check if this review is in peekReviews to know if we need to update
                            if (reviews.peekReviews != null && reviews.peekReviews!!.contains(
                                    review
                                )
                            ) {
                                shouldUpdateReview = true
                            }
                        }
                    }
                }
            }

            if (shouldUpdateReview) {
                reviewListView.update2(bizModel.getBizData().reviews)
            }
        }

        // A takeover is opened now only while the fragment is visible. Otherwise it is stored as
        // pending under selectedIndex.
        if (bizModel.shouldShowTakeover(selectedIndex)) {

            if (isVisible) {
                AppTools.openTakeover(
                    requireActivity(),
                    bizModel.getBizData().takeover
                )
            }
            if (!isVisible) {
                bizModel.setTakeoverPending(selectedIndex, true)
            }
        }
        // Screen tracking runs only when the host activity is a BelroDorActivity.
        if (requireActivity() is BelroDorActivity) {
            ScreenTracker.getInstance().trackScreen(requireActivity() as BelroDorActivity, "biz-view")
        }

        bindManageButtons()
        bindOnDemandQuestions()
        val map = HashMap<String, Any>()
        map["bizname"] = bizModel.getBizData().bizname
        map["bizid"] = bizModel.getBizData().bizid
        map["loaded"] = "true"
        map["has-adv"] = isAdvertise.toString()
        // Map values are non-null, so a missing subcategory is sent as an empty string.
        map["catname"] = bizModel.getBizData().bestSubcat ?: ""
        map["cat-tree-location"] = bizModel.getBizData().catTreeLocation
        map["city"] = bizModel.getBizData().city
        map["map-tree-location"] = bizModel.getBizData().mapTreeLocation
        // A missing belrodor data object is reported as not the owner.
        map["belrodor_owner"] = (bizModel.getBelrodorData()?.theowner ?: false).toString()
        if (listener.isReviewsTabSelected) {
            map["swipe"] = "show"
        }
        // When bizLoaded is set, the event is tagged as reached by swipe.
        if (bizLoaded) {
            map["ref"] = "swipe"
        }
        if (bizModel.isOwnerDeeplink()) {
            map["owner-deeplink"] = "true"
        }
        Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", map)

    }

    private fun updateDescriptionExit(descriptionExit: TextView) {
        // Layout callbacks can arrive when the fragment is hidden or detached. requireContext
        // would throw once it is no longer added.
        if (isVisible && isAdded) {
            if (isTextTruncated(binding.aboutSection.descriptionText)) {
                // Text is truncated
                descriptionExit.visibility = View.VISIBLE
                descriptionExit.text = requireContext().getString(2131886792)
            } else {
                descriptionExit.visibility = View.GONE
                // The button row is hidden only when it has a single child, so a row holding other
                // views stays shown.
                if (binding.aboutSection.descriptionButtons.childCount == 1) {
                    binding.aboutSection.descriptionButtons.visibility = View.GONE
                }
            }
        }
    }

    private fun onHaviButtonClick(btn: BelroDorModel.HaviButton, v: View) {
        listener.onExitLinkClicked(
            btn.type,
            btn.link,
            btn.yetzia,
            btn.title,
            btn.yetzia,
            btn.openasoverlay
        )
    }

    private fun showSocialPics() {
        val socialPics = bizModel.getBizData().velroRel.picsSocial
        // An empty list returns without touching the section, so its earlier visibility is kept.
        if (socialPics.isEmpty()) return
        binding.mediaSection.socialPicsLayout.visibility = View.VISIBLE
        computeMediaRatios(socialPics)
        if (cardAdapter == null) {
            setupCardGallery(socialPics)
        } else {
            // The old count is read before adding. Example: 3 cards plus 2 new ones notifies an
            // insert at position 3 with count 2.
            val countBeforeInsert = cardAdapter?.itemCount ?: 0
            val curPos = binding.mediaSection.socialPicsPager.currentItem
            cardAdapter?.addItems(socialPics)
            cardAdapter?.notifyItemRangeInserted(countBeforeInsert, socialPics.size)
            val count = cardAdapter?.getMediaCount()?:0

            if (count > 1) {
                binding.mediaSection.socialPicsCounterLayout.visibility = View.VISIBLE
                binding.mediaSection.socialPicsCounter.text = "$curPos/$count"
            } else {
                binding.mediaSection.socialPicsCounterLayout.visibility = View.GONE
            }
        }
    }

    private fun expandDescription(v: View) {
        // Removing the ellipsis and the line limit shows the full text. The read-more view is then
        // hidden by the next layout check.
        binding.aboutSection.descriptionText.ellipsize = null
        binding.aboutSection.descriptionText.maxLines = Int.MAX_VALUE
    }

    private fun onFeatureClick(btn: BelroDorModel.Features, v: View) {
        listener.onExitLinkClicked(btn.type, btn.link, null, btn.title, null, false)
    }

    private fun setupExtraDetails() {
        val extraDetailsHolder = binding.extraDetails
        val findBizLinksDetail = findBizLinksDetail()
        // Empty extraDetailsRows hides the whole container, even when moreInfo or a links detail
        // exists.
        if (bizModel.getBizData().extraDetailsRows.isNullOrEmpty()) {
            extraDetailsHolder.extraDetailsContainer.visibility = View.GONE
        } else {
            extraDetailsHolder.extraDetailsContainer.visibility = View.VISIBLE
            if ((bizModel.getBizData().moreInfo != null && bizModel.getBizData().moreInfo!!.isNotEmpty())
                || findBizLinksDetail != null
            ) {
                if (bizModel.getBizData().moreInfo != null && bizModel.getBizData().moreInfo!!.isNotEmpty()) {
                    binding.extraDetails.moreInfoList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    val adapter = MoreInfoAdapter(
                        requireContext(),
                        bizModel.getBizData().moreInfo!!,
                        bizModel.getBizData().callrequirelogin,
                        object :
                            MoreInfoAdapter.MoreInfoClickListener { // Add listener for clicks
                            override fun onMoreInfoClicked(view: View, biz: BelroDorModel.MoreInfoItem) {
                                if (biz.isPhoneCall) {
                                    listener.onExitLinkClicked(
                                        "phone",
                                        biz.link,
                                        biz.yetzia,
                                        biz.title,
                                        biz.yetzia,
                                        false
                                    )
                                }
                                // This else belongs only to the email check. An item that is a
                                // phone call and also isCopy is both dialled and copied.
                                if (biz.isEmail) {
                                    listener.onExitLinkClicked(
                                        "email",
                                        biz.link,
                                        biz.yetzia,
                                        biz.title,
                                        biz.yetzia,
                                        false
                                    )
                                }else{
                                    if(biz.isCopy&& biz.value!=null){
                                        ShareHelper.copyToClipboard( biz.value!!,requireContext())
                                    }
                                }
                            }
                        }
                    )
                    binding.extraDetails.moreInfoList.adapter = adapter
                }

                // The links button is hidden by default and shown only when a links detail was
                // found.
                binding.extraDetails.bizLinksButton.visibility = View.GONE
                if (findBizLinksDetail != null) {
                    binding.extraDetails.bizLinksButton.visibility = View.VISIBLE
                    binding.extraDetails.bizLinksButton.setOnClickListener { v -> onListClicked(v) }
                }
            } else {
                // nothing to show: hide the section and the button
                extraDetailsHolder.extraDetailsContainer.visibility = View.GONE
                binding.extraDetails.bizLinksButton.visibility = View.GONE
            }
        }
    }



}
