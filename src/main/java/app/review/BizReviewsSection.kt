/*
 * Builds a review section inside a parent view: a vertical review list with a "show more" label, a
 * horizontal strip of tag filter buttons, two sort toggles and an optional list of reviews from
 * other sites. The shared ReviewListViewDO holds the current tag and sort order. The tag and sort
 * handlers change it, show the progress view and call ReviewsListener.onTagSelected to ask for new
 * data. The caller then passes the fetched reviews to update2, which refreshes the list and hides
 * the progress, or calls hideLoading and setNoResultsVisible. Show more does not fetch anything;
 * it only raises the adapter's limit.
 */
package app.review

import app.ui.AppTools
import app.ui.isDarkMode
import app.ui.loadWithOptions
import app.ui.scrollHorizontallyTo
import app.ui.scrollRTL
import app.ui.binding.IconLabelBinding
import app.ui.binding.SettingsScreenBaseBinding

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import easy.co.il.easy3.R
import easy.co.il.easy3.features.review.model.BizReviewSite
import easy.co.il.easy3.features.review.model.BizReviews
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel

import ui.bizlist.SiteReviewAdapter

class BizReviewsSection(
  private val context: Context,
  layoutParent: ViewGroup,
  val listener: ReviewsListener,
  private val data: ReviewListViewDO,
  adapterListener: ReviewAdapter.Listener,
) {
  private val binding: SettingsScreenBaseBinding
  /**
   * Every tag button added by bindTags, in tag order; updateTagSelection walks this list to set
   * selection and dimming.
   */
  private val tagViews = arrayListOf<View>()
  private val adapter: ReviewAdapter
  /**
   * Scrolls the tag strip to the restored tag on each global layout; kept so the first user-driven
   * tag change can unregister it.
   */
  private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  data class ReviewListViewDO(
    val listType: Int,
    val bizName: String,
    val bizId: String,
    val isAdv: Boolean,
    val reviews: BizReviews,
    val mainReviews: BelroDorModel.Reviews?,
    val setFrameWrap: Boolean,
    val maxElements: Int = Int.MAX_VALUE,
    var reviewsOrderBy: AppTools.SortOrder = AppTools.SortOrder.RELEVANT,
    // "0" means no tag filter is active
    var currentTag: String = "0"
  )

  /**
   * Scrolls to the top on a full data change, such as notifyDataSetChanged in update2, so a new
   * filter or sort starts at the first review; the range change from show more does not reach
   * onChanged.
   */
  class ScrollToTopObserver(private val manager: LinearLayoutManager) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
      manager.scrollToPosition(0)
    }
  }

  interface ReviewsListener {
    fun onTagSelected(tagId: String, selected: Boolean, order: AppTools.SortOrder, tagName: String? = null)
    fun onShowMore()
    fun onSiteReviewClick(review: BizReviewSite)
  }

  init {
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.review_section, layoutParent, true
    )

    binding.footer.layoutTransition.setAnimateParentHierarchy(false)

    val manager = androidx.recyclerview.widget.LinearLayoutManager(context).also {
      it.orientation = LinearLayoutManager.VERTICAL
      it.reverseLayout = false
    }
    val recyclerView = binding.bizreviewsRecycler
    recyclerView.setLayoutManager(manager)
    adapter = ReviewAdapter(
      adapterListener,
      data.bizName,
      data.bizId,
      data.isAdv,
      context,
      data.reviews,
      data.listType,
      data.maxElements
    )
    recyclerView.adapter = adapter
    adapter.registerAdapterDataObserver(ScrollToTopObserver(manager))

    // Tags must be bound before the forced selection below, which walks tagViews.
    val selectedTag = bindTags(data.mainReviews, data.currentTag)
    bindSortOrder(data.reviewsOrderBy)

    // Restoring a saved tag or a non-default order replays the selection with force, so the press
    // check is skipped, the buttons are dimmed to match and the listener is asked for the filtered
    // data.
    if (data.currentTag != "0" || data.reviewsOrderBy != AppTools.SortOrder.RELEVANT) {
      updateTagSelection(selectedTag, data.currentTag, "", true, true)
    }

    if (data.reviews.peekReviews.isNullOrEmpty()) {
      binding.label.visibility = View.GONE
      recyclerView.visibility = View.GONE
    } else {
      // The label appears only when there are more reviews than the adapter may show, e.g. 12
      // reviews with maxElements 5.
      val len = data.reviews.allReviews?.size ?: 0
      if (len > data.maxElements) {
        binding.label.visibility = View.VISIBLE
        binding.label.setOnClickListener { onShowMoreClicked(binding, adapter, data, listener) }
      } else {
        binding.label.visibility = View.GONE
      }
    }
    bindSiteReviews()
    binding.footer.layoutTransition.setAnimateParentHierarchy(false)
  }

  private fun onShowMoreClicked(
    binding: SettingsScreenBaseBinding,
    adapter: ReviewAdapter,
    viewDO: ReviewListViewDO,
    listener: ReviewsListener
  ) {
    // With no tag filter, the visible set is widened to all reviews before paging; with a tag, the
    // filtered peek list is kept.
    if (viewDO.currentTag == "0") {
      viewDO.reviews.peekReviews = viewDO.reviews.allReviews
    }

    val maxLimit = viewDO.reviews.peekReviews?.size ?: 0
    // The limit grows by five, capped at the peek count: with limit 3 and 6 peek reviews, 8
    // exceeds 6, so the label is hidden and the limit becomes 6.
    var compareLimit = adapter.limit + 5
    if (compareLimit > maxLimit) {
      binding.label.visibility = View.GONE
      compareLimit = maxLimit
    }
    adapter.limit = compareLimit
    adapter.notifyItemRangeChanged(0, adapter.limit)

    listener.onShowMore()
  }

  private fun bindSiteReviews() {
    val siteReviews = data.reviews.siteReviews
    if (siteReviews.isNullOrEmpty()) {
      binding.leftPanel.visibility = View.GONE
    } else {
      binding.secondList.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(context))

      val adapter = SiteReviewAdapter(
        context,
        siteReviews,
        object : SiteReviewAdapter.OnSiteClickListener {
          override fun onSiteSelected(review: BizReviewSite) {
            listener.onSiteReviewClick(review)
          }
        }
      )

      binding.secondList.setAdapter(adapter)
    }
  }

  private fun updateTagSelection(
    current: View?,
    tagId: String,
    tagName: String,
    deselect: Boolean,
    force: Boolean = false
  ) {
    // A non-forced call returns early when the view is not in the pressed state.
    if (!force && current != null && !current.isPressed) {
      return
    }

    // The first user-driven change stops the auto-scroll to the restored tag, so later layouts no
    // longer pull the strip back to it.
    if (layoutListener != null && !force) {
      binding.tagsHsv.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
      layoutListener = null
    }

    binding.progress.visibility = View.VISIBLE
    // Traced through onTagClicked: every button starts selected, so tapping tag A with no filter
    // sends deselect false and takes this branch. A stays at full alpha, the others dim to 0.4 and
    // A becomes currentTag. Tapping a dimmed tag B then sends deselect true and switches the
    // filter to B here; tapping A again while it is active falls to the next branch.
    if (data.currentTag == "0" || deselect) {
      tagViews.forEach { view ->
        view.isSelected = current == view || tagId == "0"
        if (view.isSelected) {
          view.alpha = 1f
        } else {
          view.alpha = .4f
        }
      }
      data.currentTag = tagId
      listener.onTagSelected(tagId, true, data.reviewsOrderBy, tagName)
    } else if (data.currentTag == tagId) {
      tagViews.forEach { view ->
        view.isSelected = true
        view.alpha = 1f
      }
      data.currentTag = "0"
      listener.onTagSelected(tagId, false, data.reviewsOrderBy, tagName)
    }
  }

  private fun bindTags(reviews: BelroDorModel.Reviews?, selectedTagId: String): View? {
    var selectedView: View? = null

    binding.noResults.visibility = View.GONE
    binding.tagsHsv.visibility = View.GONE
    binding.panelOne.visibility = View.GONE

    // Tags are built only for list types 0, 1 and 4; other types leave the strip hidden.
    if (data.listType == 1 ||
      data.listType == 0 ||
      data.listType == 4
    ) {
      val tags = reviews?.tags
      if (!tags.isNullOrEmpty()) {
        tags.forEach { tag ->
          val btn = DataBindingUtil.inflate<IconLabelBinding>(
            LayoutInflater.from(context),
            R.layout.button_icon, binding.panelTwo, false
          )

          // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24; older devices
          // use the single-argument form. The counter is shown in bold after the name.
          if (Build.VERSION.SDK_INT >= 24) {
            btn.labelText.text = Html.fromHtml(
              "${tag.name} <b>${tag.counter}</b>",
              Html.FROM_HTML_MODE_LEGACY
            )
          } else {
            @Suppress("DEPRECATION")
            btn.labelText.text = Html.fromHtml("${tag.name} <b>${tag.counter}</b>")
          }

          val icons = tag.icons
          val loaded = icons?.let {
            if (context.isDarkMode) {
              btn.badgeIcon.loadWithOptions(it.dark)
            } else {
              btn.badgeIcon.loadWithOptions(it.light)
            }
          }

          // When the tag has no icons, loaded stays null and the badge is hidden.
          if (loaded == null) {
            btn.badgeIcon.visibility = View.GONE
          }

          if (selectedTagId.length > 0 && tag.id == selectedTagId) {
            btn.root.isSelected = true
            selectedView = btn.root
          } else {
            btn.root.isSelected = true
          }

          btn.root.setOnClickListener { view -> onTagClicked(tag, view) }
          binding.panelTwo.addView(btn.root)
          tagViews.add(btn.root)
        }
        binding.tagsHsv.visibility = View.VISIBLE
        binding.panelOne.visibility = View.VISIBLE

        selectedView?.let {
          layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            scrollToTagView(it)
          }
          binding.tagsHsv.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        binding.tagsHsv.scrollRTL()
      }
    }

    return selectedView
  }

  private fun onTagClicked(tag: BelroDorModel.Tags, view: View) {
    updateTagSelection(view, tag.id, tag.name, !view.isSelected)
  }

  private fun scrollToTagView(view: View) {
    binding.tagsHsv.scrollHorizontallyTo(view)
  }

  private fun bindSortOrder(order: AppTools.SortOrder) {
    // The stored order is applied before the listeners are attached, so restoring LAST does not
    // trigger onLastToggled.
    if (order == AppTools.SortOrder.LAST) {
      binding.toggleFirst.isChecked = true
    }
    binding.toggleSecond.setOnCheckedChangeListener { cb, checked -> onRelevantToggled(cb, checked) }
    binding.toggleFirst.setOnCheckedChangeListener { cb, checked -> onLastToggled(cb, checked) }
  }

  private fun onRelevantToggled(cb: CompoundButton, checked: Boolean) {
    // toggleSecond stands for RELEVANT. The order is saved before toggleFirst is unchecked, so
    // toggleFirst's listener sees the order has already changed and does nothing. Unchecking the
    // active toggle checks it again, so one of the two toggles stays on.
    if (checked && data.reviewsOrderBy != AppTools.SortOrder.RELEVANT) {
      data.reviewsOrderBy = AppTools.SortOrder.RELEVANT
      binding.toggleFirst.isChecked = false
      binding.progress.visibility = View.VISIBLE
      listener.onTagSelected(data.currentTag, true, data.reviewsOrderBy)
    } else if (!checked && data.reviewsOrderBy == AppTools.SortOrder.RELEVANT) {
      binding.toggleSecond.isChecked = true
    }
  }

  /**
   * Mirrors onRelevantToggled for toggleFirst and the LAST order.
   */
  private fun onLastToggled(cb: CompoundButton, checked: Boolean) {
    if (checked && data.reviewsOrderBy != AppTools.SortOrder.LAST) {
      data.reviewsOrderBy = AppTools.SortOrder.LAST
      binding.toggleSecond.isChecked = false
      binding.progress.visibility = View.VISIBLE
      listener.onTagSelected(data.currentTag, true, data.reviewsOrderBy)
    } else if (!checked && data.reviewsOrderBy == AppTools.SortOrder.LAST) {
      binding.toggleFirst.isChecked = true
    }
  }

  fun hideLoading() {
    binding.progress.visibility = View.GONE
  }

  fun update2(biz: BizReviews) {
    // The label shows while the adapter limit is below the new peek count, e.g. a limit of 5 with
    // 8 reviews.
    adapter.reviews.update(biz)
    val removeLen = biz.peekReviews?.size ?: 0

    if (adapter.limit < removeLen) {
      binding.label.visibility = View.VISIBLE
    } else {
      binding.label.visibility = View.GONE
    }

    // With no tag filter, the label is shown whatever the count check above decided.
    if (data.currentTag == "0") {
      binding.label.visibility = View.VISIBLE
    }
    // The full refresh also reaches ScrollToTopObserver, which scrolls the list back to the top.
    adapter.notifyDataSetChanged()
    binding.progress.visibility = View.GONE
  }

  fun setNoResultsVisible(visible: Boolean) {
    if (visible) {
      binding.noResults.visibility = View.VISIBLE
    } else {
      binding.noResults.visibility = View.GONE
    }
  }

  companion object
}
