/*
 * Drives a discounts section inside a detail screen binding by showing panels, tabs and texts for
 * a DiscountsState and passing taps to a DiscountsListener. The constructor wires tab captions and
 * click listeners once and renders a first state. Later changes come through render, which also
 * records the current and previous state on the shared BizListViewModel. That view model's
 * isLoading flag is written by setContentVisibility and read back in SEARCH, so each render
 * depends on the ones before it. setLoading separately controls a delayed slide-in of the whole
 * section.
 */
package app.bizlist

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.AppTools
import app.ui.binding.DetailScreenBinding2
import app.ui.binding.ImageRowBinding
import app.ui.binding.ToolbarBinding
import app.ui.dpToPx
import app.ui.loadWithOptions
import easy.co.il.easy3.R
import easy.co.il.easy3.features.discounts.model.DiscountsModel.UserDiscount

/**
 * count and secondCount are used only for the first render in init; later counts arrive through
 * render.
 */
class DiscountsSectionView(
    private val context: Context,
    private val discountsViewModel: BizListViewModel,
    private val binding: DetailScreenBinding2,
    private val listener: DiscountsListener,
    initialState: DiscountsState,
    count: Int,
    secondCount: Int = 0
) {

    /**
     * INITIAL has no branch in render, so it falls to the else case and hides the whole section.
     */
    enum class DiscountsState {
        INITIAL, SEARCH, DISPLAY_MODE, EDITING_MODE, ALLBIZ_MODE, BIZ_MODE
    }

    private val rootView: View

    /**
     * Bound to the main looper so the delayed animateIn posted by setLoading runs on the UI thread
     * and can be cancelled there.
     */
    private val loadingHandler = Handler(Looper.getMainLooper())

    // Listener interface for callbacks to the hosting activity or fragment
    interface DiscountsListener {
        fun onPrimaryClick() {}
        // onSecondaryClick and onAllBizTabClick have no default body, so every listener must
        // implement them; the other callbacks are optional.
        fun onSecondaryClick()
        fun onAllBizTabClick()
        fun onBestDiscountsTabClick() {}
        fun onDiscountClick(discount: UserDiscount) {}
    }

    /**
     * The first render runs before rootView is assigned; this works because render touches
     * binding.root directly, while setLoading and animateIn read rootView and so must not run
     * until construction finishes.
     */
    init {
        bindTabs()

        // Render the initial state
        render(initialState, count, secondCount)

        // Attach listeners
        binding.priceText.setOnClickListener(::onPrimaryButtonClick)
        // firstPanel is visible only in DISPLAY_MODE and BIZ_MODE, so the secondary callback can
        // only come from those states.
        binding.firstPanel.setOnClickListener(::onSecondaryButtonClick)

        rootView = binding.root
    }

    private fun bindTabs() {
        // Set initial text for tabs
        binding.allBizTab.titleView.text = context.getString(R.string.discounts_sub_tab_1_caption)
        // render enables only the frame of the tab that is not currently selected, so a tap always
        // means switching tabs.
        binding.mainFrame.setOnClickListener(::onAllBizTabClick)
        binding.bestDiscountsTab.titleView.text = context.getString(R.string.discounts_sub_tab_2_caption)
        binding.extraFrame.setOnClickListener(::onBestDiscountsTabClick)
    }

    private fun onPrimaryButtonClick(view: View) {
        listener.onPrimaryClick()
    }

    private fun onSecondaryButtonClick(view: View) {
        listener.onSecondaryClick()
    }

    private fun onAllBizTabClick(view: View) {
        listener.onAllBizTabClick()
    }

    private fun onBestDiscountsTabClick(view: View) {
        listener.onBestDiscountsTabClick()
    }

    private fun onDiscountItemClick(discount: UserDiscount, view: View) {
        listener.onDiscountClick(discount)
    }

    private fun highlightTab(tab: ToolbarBinding) {
        tab.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_common_caption))
        tab.dividerView.setVisibility(View.VISIBLE)
    }

    private fun unhighlightTab(tab: ToolbarBinding) {
        tab.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_common_text))
        tab.dividerView.setVisibility(View.GONE)
    }

    /**
     * Mirrors visibility into discountsViewModel.isLoading, which SEARCH later reads to decide
     * whether to keep the content up. It disables both tab frames on every call, so a state that
     * needs a tab clickable must re-enable it afterwards, as ALLBIZ_MODE and EDITING_MODE do.
     */
    private fun setContentVisibility(visibility: Int) {
        binding.bottomCard.setVisibility(visibility)
        binding.closeImage.setVisibility(visibility)
        binding.infoLayout.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            discountsViewModel.isLoading = true
        } else {
            discountsViewModel.isLoading = false
        }
        binding.mainFrame.setEnabled(false)
        binding.extraFrame.setEnabled(false)
    }

    private fun animateIn() {
        rootView.visibility = View.VISIBLE

        val animation = AnimationUtils.makeInAnimation(context, true)
        animation.duration = 500L
        rootView.startAnimation(animation)
    }

    // Getters to access the inflated views
    fun getRootView(): View = rootView

    // Public method to render the UI based on the state
    fun render(
        discountsState: DiscountsState,
        count: Int = 0,
        secondCount: Int = 0,
        allBizDiscountsList: ArrayList<UserDiscount>? = null
    ) {
        // The previous state moves to secondCallback before callback is overwritten, so SEARCH can
        // tell which state it came from.
        discountsViewModel.secondCallback = discountsViewModel.callback
        discountsViewModel.callback = discountsState
        binding.root.setVisibility(View.VISIBLE)

        when (discountsState) {
            DiscountsState.SEARCH -> {
                binding.thirdPanel.setVisibility(View.VISIBLE)
                binding.contentLayout.setVisibility(View.GONE)
                binding.firstPanel.setVisibility(View.GONE)
                binding.iconImage.setVisibility(View.GONE)
                val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise_3)
                rotateAnimation.reset()
                rotateAnimation.repeatCount = Animation.INFINITE
                binding.arrowImage.startAnimation(rotateAnimation)

                // Example: EDITING_MODE then SEARCH leaves secondCallback as EDITING_MODE and
                // keeps the content shown. DISPLAY_MODE then SEARCH finds isLoading already false
                // and a non-matching previous state, so the content is hidden.
                if (discountsViewModel.isLoading || (discountsViewModel.secondCallback == DiscountsState.ALLBIZ_MODE) || (discountsViewModel.secondCallback == DiscountsState.EDITING_MODE)) {
                    setContentVisibility(View.VISIBLE)
                } else {
                    setContentVisibility(View.GONE)
                }
            }
            DiscountsState.DISPLAY_MODE -> {
                binding.firstPanel.setVisibility(View.VISIBLE)
                binding.thirdPanel.setVisibility(View.GONE)
                binding.contentLayout.setVisibility(View.GONE)
                binding.iconImage.setVisibility(View.VISIBLE)
                setContentVisibility(View.GONE)
            }
            DiscountsState.ALLBIZ_MODE -> {
                // This runs before the setEnabled calls below because it disables both frames;
                // extraFrame is then re-enabled so the other tab can be chosen.
                setContentVisibility(View.VISIBLE)
                binding.contentLayout.setVisibility(View.GONE)
                binding.thirdPanel.setVisibility(View.GONE)
                binding.firstPanel.setVisibility(View.GONE)
                binding.iconImage.setVisibility(View.GONE)
                binding.mainFrame.setEnabled(false)
                binding.extraFrame.setEnabled(true)
                highlightTab(binding.allBizTab)
                unhighlightTab(binding.bestDiscountsTab)
            }
            DiscountsState.EDITING_MODE -> {
                setContentVisibility(View.VISIBLE)
                binding.extraFrame.setEnabled(false)
                binding.mainFrame.setEnabled(true)
                highlightTab(binding.bestDiscountsTab)
                unhighlightTab(binding.allBizTab)
                binding.contentLayout.setVisibility(View.VISIBLE)
                binding.thirdPanel.setVisibility(View.GONE)
                binding.firstPanel.setVisibility(View.GONE)

                // The caption color is set before the count switch, so a gray left over from an
                // earlier zero count is replaced when discounts exist.
                binding.dateText.setTextColor(ContextCompat.getColor(context, R.color.color_common_caption))

                // Example: count 0 shows the no-discounts label in gray, 1 the singular subtitle,
                // and 5 formats the plural subtitle with 5 and parses it as HTML.
                when (count) {
                    0 -> {
                        binding.dateText.setText(context.getString(R.string.label_no_discounts))
                        binding.dateText.setTextColor(ContextCompat.getColor(context, R.color.color_common_text_gray))
                    }
                    1 -> {
                        binding.dateText.setText(context.getString(R.string.subtitle_discount_1))
                    }
                    else -> {
                        val text = context.getString(R.string.subtitle_discount_x, count)
                        binding.dateText.setText(AppTools.fromHtml(text))
                    }
                }

                // A null or empty list hides the scroller and pads the content 24 dp top and
                // bottom instead.
                if (allBizDiscountsList.isNullOrEmpty()) {
                    binding.tabScroll.setVisibility(View.GONE)
                    binding.contentLayout.setPadding(0, dpToPx(24), 0, dpToPx(24))
                } else {
                    binding.tabScroll.setVisibility(View.VISIBLE)
                    // Rows are cleared first so repeated renders do not stack duplicates.
                    binding.actionLayout.removeAllViews()
                    for (userDiscount in allBizDiscountsList) {
                        val rowBinding = DataBindingUtil.inflate<ImageRowBinding>(
                            LayoutInflater.from(context),
                            R.layout.discount_action_item,
                            binding.contentLayout,
                            false
                        )
                        rowBinding.discountIcon.loadWithOptions(userDiscount.icon)
                        // An icon is dimmed to 40% opacity and gets no click handler when the
                        // count is zero, the discount is unavailable or it has no link. Only the
                        // remaining icons report taps through onDiscountClick.
                        if (count == 0 || !userDiscount.available || userDiscount.link == null) {
                            rowBinding.discountIcon.alpha = 0.4f
                        } else {
                            rowBinding.discountIcon.setOnClickListener { view ->
                                onDiscountItemClick(userDiscount, view)
                            }
                        }
                        binding.actionLayout.addView(rowBinding.root)
                    }
                }
            }
            DiscountsState.BIZ_MODE -> {
                setContentVisibility(View.GONE)
                binding.firstPanel.setVisibility(View.VISIBLE)
                binding.thirdPanel.setVisibility(View.GONE)
                binding.contentLayout.setVisibility(View.GONE)
                binding.iconImage.setVisibility(View.VISIBLE)
                binding.labelText.setVisibility(View.GONE)
                binding.buttonLayout.setVisibility(View.VISIBLE)

                // Count 1 and any higher count use the same title string with the count filled in;
                // zero hides the subtitle and shows a gray no-discounts title.
                when (count) {
                    0 -> {
                        binding.subtitleText.setVisibility(View.GONE)
                        binding.titleText.setText(context.getString(R.string.label_no_discounts))
                        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_common_text_gray))
                    }
                    1 -> {
                        binding.titleText.setText(context.getString(R.string.title_discount_1_s, count))
                    }
                    else -> {
                        binding.titleText.setText(context.getString(R.string.title_discount_1_s, count))
                    }
                }

                when (secondCount) {
                    0 -> {
                        binding.subtitleText.setVisibility(View.GONE)
                    }
                    1 -> {
                        binding.subtitleText.setText(context.getString(R.string.subtitle_all_discounts_1))
                    }
                    else -> {
                        binding.subtitleText.setText(context.getString(R.string.subtitle_all_discounts_x, secondCount))
                    }
                }

                // Equal positive counts drop the subtitle and switch the title to the plural form.
                // For example, count 3 with secondCount 3 shows only that title, while 2 with 5
                // keeps both lines.
                if (count == secondCount && count > 0) {
                        binding.subtitleText.setVisibility(View.GONE)
                        binding.titleText.setText(context.getString(R.string.title_discount_x_s, count))
                }
            }
            else -> {
                binding.root.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Height is reset to wrap content on every call. Loading keeps the section invisible but still
     * taking space, then slides it in from the left after 500 ms, and each call posts another
     * animateIn. Clearing loading cancels every pending post on this handler and shows the section
     * at once.
     */
    fun setLoading(isLoading: Boolean = true) {
        rootView.getLayoutParams()?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (isLoading) {
            rootView.visibility = View.INVISIBLE
            // Animate the section in after a short delay
            loadingHandler.postDelayed(::animateIn, 500)
        } else {
            loadingHandler.removeCallbacksAndMessages(null)
            rootView.visibility = View.VISIBLE
        }
    }

}
