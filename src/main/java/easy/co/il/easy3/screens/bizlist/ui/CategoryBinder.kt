/*
 * Builds the business-list filter bar from category data. It covers a category switch driven by
 * the first subcat, a row of event chips with a date-range button, a three-state time button, and
 * a slider run by CatSliderController. bind() creates the slider controller with this object as
 * its listener, sets up the switch, binds the slider, then binds the events bar, which in turn
 * binds the time button. User actions leave through ClickListener, and switch, chip and date
 * actions also send Mixpanel events. timeIndex is shared by the time-button binding, its click
 * handler and the day-picker tracking.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.content.Context
import android.graphics.Typeface
import android.view.View
import app.ui.binding.ToggleBarBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.CatModel
import app.ui.Analytics
import app.ui.AppTools
import app.ui.ShareHelper
import bizlist.viewmodel.BizListViewModel

/**
 * Binds the bizlist filter bar: the category switch, the events bar, the time button and the category slider.
 */
class CategoryBinder(
    private val context: Context,
    private val binding: ToggleBarBinding,
    private val listener: ClickListener
) : CatSliderController.SliderChangeListener {

    /**
     * Slider callbacks are passed to the host listener unchanged, so a null link reaches
     * onSlideSelected as null.
     */
    override fun onCategorySelected(link: String?, position: Int, totalCount: Int) =
        listener.onSlideSelected(link, position, totalCount)

    /**
     * Host callbacks. The switch, chip and time handlers replace a null link or title with ""
     * before calling, but onDateRangeSelected receives the link as it is.
     */
    interface ClickListener {
        fun onSlideSelected(link: String?, position: Int, totalCount: Int)
        fun onCatToggled(isOpen: Boolean, link: String?, title: String?)
        fun openBannerLink(link: String?, title: String?, isLink: Boolean)
        fun onDateRangeSelected(link: String?, isLink: Boolean, isDate: Boolean)
    }

    /**
     * Index into BizListViewModel.getTimeCatTypes(), always 0 to 2 after a click. It is never
     * reset between bind calls, so a rebind with no matching selected time cat keeps the previous
     * mode.
     */
    private var timeIndex: Int = 0

    /**
     * Can run again on the same binding. Each call builds a fresh CatSliderController and
     * re-attaches every listener, clearing the old listeners first where state is restored.
     */
    fun bind(
        sliderSubcat: CatModel.Subcat?,
        eventsSubcat: CatModel.Subcat?,
        subcats: List<CatModel.Subcat>?,
        timeSubcat: CatModel.Subcat?,
        sliderActiveIndex: Int
    ) {
        val slider = CatSliderController(
            context,
            binding.sliderLayout,
            sliderSubcat,
            this,
            sliderActiveIndex
        )

        bindCatSwitch(subcats)

        slider.bind()

        bindEventsBar(eventsSubcat, timeSubcat)
    }

    // --- Category switch ---

    private fun bindCatSwitch(subcats: List<CatModel.Subcat>?) {
        // Only the first subcat drives the switch. A null or empty list hides it.
        if ((subcats?.size ?: 0) > 0) {
            val subcat = subcats!![0]
            binding.secondToggle.visibility = View.VISIBLE
            // The old listener is removed before the checked state is restored, so rebinding does
            // not fire onCatSwitchChanged and send a spurious analytics event and toggle callback.
            binding.secondToggle.setOnCheckedChangeListener(null)
            applyCatSwitchState(subcat.selected)
            binding.secondToggle.setOnCheckedChangeListener { _, isChecked -> onCatSwitchChanged(subcat, isChecked) }
        } else {
            binding.secondToggle.visibility = View.GONE
        }
    }

    private fun onCatSwitchChanged(cat: CatModel.Subcat, isChecked: Boolean) {
        val data = HashMap<String, Any>()
        data["open"] = "true"
        data["active"] = isChecked
        // The event records "open" as the string "true" and "active" as the new boolean state.
        Analytics.getInstance(context).trackMixpanelMap("bizlist", data)
        applyCatSwitchState(isChecked)
        listener.onCatToggled(isChecked, cat.link ?: "", cat.title ?: "")
    }

    private fun applyCatSwitchState(isChecked: Boolean) {
        binding.secondToggle.isChecked = isChecked
        // The sun or night icon is chosen at call time, so it is re-evaluated on every toggle.
        val iconRes = if (ShareHelper.isDaytime()) R.drawable.ic_toggle_sun else R.drawable.ic_icon_night
        // Checked puts the icon on the left with 4dp left and 16dp right padding. Unchecked
        // mirrors this: the icon goes on the right and the padding swaps.
        if (isChecked) {
            binding.secondToggle.setPadding(AppTools.dpToPx(context.resources, 4), 0, AppTools.dpToPx(context.resources, 16), 0)
            binding.secondToggle.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            // Typeface.create derives from the current typeface, so the font family is kept and
            // only the weight changes.
            binding.secondToggle.setTypeface(Typeface.create(binding.secondToggle.typeface, Typeface.BOLD))
        } else {
            binding.secondToggle.setPadding(AppTools.dpToPx(context.resources, 16), 0, AppTools.dpToPx(context.resources, 4), 0)
            binding.secondToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
            binding.secondToggle.setTypeface(Typeface.create(binding.secondToggle.typeface, Typeface.NORMAL))
        }
    }

    // --- Events / time bar ---

    private fun bindEventsBar(eventsSubcat: CatModel.Subcat?, timeSubcat: CatModel.Subcat?) {
        val b = binding.eventsBar
        if (eventsSubcat != null) {
            b.root.visibility = View.VISIBLE
            // Only seven chip slots exist, matched by position in cats and not by filter count. If
            // cats[2] is a daterange, chip3 is left untouched, keeping any text and listener from
            // an earlier bind.
            val bChips = arrayOf(b.chip1, b.chip2, b.chip3, b.chip4, b.chip5, b.chip6, b.chip7)
            for (k in 0 until eventsSubcat.cats.size) {
                val eventSubcat = eventsSubcat.cats[k]
                if (eventSubcat.linktype == "filter" && k < 7) {
                    val chip = bChips[k]
                    chip.text = eventSubcat.text
                    chip.setOnCheckedChangeListener(null)
                    chip.isChecked = eventSubcat.selected
                    chip.setOnCheckedChangeListener { _, isChecked -> onFilterChecked(eventSubcat, isChecked) }
                } else if (eventSubcat.linktype == "daterange") {
                    binding.eventsBar.dateRangeIndicator.visibility = if (eventSubcat.selected) View.VISIBLE else View.GONE
                    b.dateRangeButton.setOnClickListener { onDateRangeClick(eventSubcat) }
                }
            }
        } else {
            b.root.visibility = View.GONE
        }

        // The time button is bound even when the events bar is hidden.
        bindTimeButton(timeSubcat)
    }

    /**
     * isChecked is ignored, so checking and unchecking a chip both open the same link.
     */
    private fun onFilterChecked(eventData: CatModel.Subcat, isChecked: Boolean) {
        trackDayPicker("day")
        listener.openBannerLink(eventData.link ?: "", eventData.title ?: "", false)
    }

    private fun onDateRangeClick(eventData: CatModel.Subcat) {
        // A selected range opens its own link. An unselected one asks the host to pick dates, and
        // only that path is tracked.
        if (eventData.selected) listener.openBannerLink(eventData.link ?: "", eventData.title ?: "", false)
        else {
            listener.onDateRangeSelected(eventData.link, false, true)
            trackDayPicker("date")
        }
    }

    // --- Time button ---

    private fun bindTimeButton(subcat: CatModel.Subcat?) {
        // The first selected cat decides the mode: its type's position in getTimeCatTypes()
        // becomes timeIndex. If the type is not in that list, timeIndex keeps its old value.
        if (subcat != null) {
            for (cat in subcat.cats) {
                if (cat.selected) {
                    val catTypes = BizListViewModel.getTimeCatTypes()
                    for (j in catTypes.indices) {
                        if (cat.type == catTypes[j]) {
                            timeIndex = j
                            break
                        }
                    }
                    break
                }
            }
            binding.firstToggle.visibility = View.VISIBLE
            updateTimeButtonIcon(timeIndex)
            binding.firstToggle.setOnClickListener { onTimeButtonClick(subcat) }
        } else {
            binding.firstToggle.visibility = View.GONE
        }
    }

    private fun onTimeButtonClick(subcat: CatModel.Subcat) {
        // Cycles the mode 0→1→2→0. For example, from 2 the next click gives (2+1)%3 = 0.
        timeIndex = (timeIndex + 1) % 3
        updateTimeButtonIcon(timeIndex)
        val catType = BizListViewModel.getTimeCatTypes()[timeIndex]
        // Opens the first cat whose type matches the new mode. If none matches, the icon still
        // changes but nothing is opened.
        for (cat in subcat.cats) {
            if (cat.type != catType) continue
            listener.openBannerLink(cat.link ?: "", cat.title ?: "", false)
            break
        }
    }

    private fun updateTimeButtonIcon(timeIndex: Int) {
        // Mode 0 shows plain drawables, unchecked. Mode 1 shows checked drawables, checked. Mode
        // 2, or any other value, shows checked drawables but leaves the toggle unchecked.
        when (timeIndex) {
            0 -> {
                binding.firstToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toggle_left, 0, R.drawable.toggle_right, 0)
                binding.firstToggle.isChecked = false
            }
            1 -> {
                binding.firstToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toggle_checked_left, 0, R.drawable.toggle_checked_right, 0)
                binding.firstToggle.isChecked = true
            }
            else -> {
                binding.firstToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toggle_checked_left, 0, R.drawable.toggle_checked_right, 0)
                binding.firstToggle.isChecked = false
            }
        }
    }

    // --- Tracking ---

    private fun trackDayPicker(action: String) {
        // Sends the action with the current time mode: 0 maps to "all", 1 to "day", and anything
        // else to "night".
        val data = HashMap<String, Any>()
        data["day-picker"] = action
        data["time"] = when (timeIndex) {
            0 -> "all"
            1 -> "day"
            else -> "night"
        }
        Analytics.getInstance(context).trackMixpanelMap("bizlist", data)
    }
}
