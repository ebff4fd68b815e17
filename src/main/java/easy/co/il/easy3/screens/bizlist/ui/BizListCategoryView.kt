/*
 * Builds the category header of a business list screen from BizListViewModel: a row of main
 * categories, a row of filter chips with drop-down sub-filter panels, and a button that opens an
 * extra options menu. showSubcatsViews shows the app bar and rebuilds these parts, and each
 * builder that adds views clears its views first. Taps go to ICategoryViewListener, except
 * drop-down chips, which toggle their panel in sub_filters and record the open one in
 * currentOpenSubFilterIndex. Rows are filled by inserting at index 0, so list item i ends at child
 * index size-1-i.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import easy.co.il.easy3.R
import easy.co.il.easy3.data.CatRow
import easy.co.il.easy3.databinding.BizlistLayoutBinding
import easy.co.il.easy3.screens.bizlist.model.CatModel
import easy.co.il.easy3.screens.bizlist.viewmodel.BizListViewModel
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.displayImage
import easy.co.il.easy3.utils.Trace
import easy.co.il.easy3.views.BizListRow
import easy.co.il.easy3.views.BizListRowCat
import easy.co.il.easy3.views.BizListRowCatsContainer

/**
 * Apart from currentOpenSubFilterIndex, no state is kept here; labels, links and flags are read
 * from bizListViewModel each time the views are rebuilt.
 */
class BizListCategoryView(
    val binding: BizlistLayoutBinding,
    val bizListViewModel: BizListViewModel,
    val context: Context,
    val listener: ICategoryViewListener
) {

    /**
     * Child index in filters_ll of the chip whose sub-filter panel is open, or -1 when none is
     * open; setFilters resets it because it removes the chips and panels this index points into.
     */
    private var currentOpenSubFilterIndex = -1;

    /**
     * Meant to be called again whenever the view model's categories change.
     */
    fun showSubcatsViews() {
        binding.appBarLayout.visibility = View.VISIBLE
        setMainCats()
        setFilters()
        setAllOptions()
    }

    /**
     * Only hides the app bar; the built rows and the open-panel index stay as they are until the
     * next showSubcatsViews.
     */
    fun hideSubcatsViews() {
        binding.appBarLayout.visibility = View.GONE
    }

    /**
     * Fills main_cats_ll with one tappable view per main category and hides the whole block when
     * there are none.
     */
    private fun setMainCats() {
        val mainCats = binding.mainCats.findViewById<HorizontalScrollView>(R.id.main_cats_scrollview)
        val main_ll = binding.mainCats.findViewById<LinearLayout>(R.id.main_cats_ll)
        main_ll.removeAllViews()
        val main_cats_pre_text = binding.mainCats.findViewById<TextView>(R.id.main_cats_pre_text)
        main_cats_pre_text.text = ""
        main_cats_pre_text.visibility = View.GONE

        if (bizListViewModel.mainCats.isNotEmpty()) {
            Trace.i(BizListFragment.LOG_TAG, "maincats not null")
            binding.mainCats.visibility = View.VISIBLE
            for (i in 0 until bizListViewModel.mainCats.size) {
                val mainCatView =
                    if (bizListViewModel.catHasIcons) {
                        LayoutInflater.from(context).inflate(R.layout.main_cat_large, null)
                    } else {
                        LayoutInflater.from(context).inflate(R.layout.main_cat, null)
                    }

                val text = mainCatView.findViewById<TextView>(R.id.text)
                val background = mainCatView.findViewById<ImageView>(R.id.img)

                text.text = bizListViewModel.mainCats[i].text
                if (bizListViewModel.mainCats[i].icon != null) {
                    if(bizListViewModel.mainCats[i].iconcolor != null){
                        // Prefixes "#" to iconcolor, so it must be hex digits that
                        // Color.parseColor accepts, for example "FF0000"; a value it cannot parse
                        // makes it throw. SRC_ATOP paints the colour only where the image has
                        // pixels.
                        background.setColorFilter(Color.parseColor("#"+bizListViewModel.mainCats[i].iconcolor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    }
                    displayImage(
                        background,
                        bizListViewModel.mainCats[i].icon
                    )
                } else {
                    background.visibility = View.GONE
                }

                // Null link and text become "", so onMainCategoryClicked always receives non-null
                // strings.
                var catUrl: String? = bizListViewModel.mainCats[i].link
                if (catUrl == null)
                    catUrl = ""
                // A new Bundle per item; linestring is put in only when it is non-empty, otherwise
                // the listener gets an empty bundle.
                val b = Bundle()
                if (!TextUtils.isEmpty(bizListViewModel.lineString)) {
                    b.putString("linestring", bizListViewModel.lineString)
                }
                var bubbleText = bizListViewModel.mainCats[i].text
                if (bubbleText == null)
                    bubbleText = ""

                val finalCatUrl = catUrl
                val finalBubbleText = bubbleText

                mainCatView.setOnClickListener {
                    listener.onMainCategoryClicked(finalCatUrl, finalBubbleText, b)
                }
                // Inserting at 0 reverses the order: with three categories, mainCats[0] ends as
                // child 2 and mainCats[2] as child 0.
                main_ll!!.addView(mainCatView, 0)
            }

            if (AppTools.isRTL()) {
                main_ll!!.layoutDirection = View.LAYOUT_DIRECTION_RTL
                // Posted so fullScroll runs after the row has been laid out and has a width to
                // scroll over.
                mainCats!!.post { mainCats!!.fullScroll(View.FOCUS_RIGHT) }
            }
        } else {
            Trace.i(BizListFragment.LOG_TAG, "maincats null")
            binding.mainCats.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the filter chips and their sub-filter panels; chips for drop-down filters get a tag
     * holding their panel's index in sub_filters.
     */
    private fun setFilters() {
        val sub_filters = binding.filters.findViewById<LinearLayout>(R.id.sub_filters)
        sub_filters.visibility = View.GONE
        sub_filters.removeAllViews()
        // The panels were just removed, so no panel can still be open.
        currentOpenSubFilterIndex = -1
        val filters_scrollView = binding.filters.findViewById<HorizontalScrollView>(R.id.filters_scrollview)
        val filter_ll = binding.filters.findViewById<LinearLayout>(R.id.filters_ll)
        filter_ll.removeAllViews()
        if (bizListViewModel.filters.isNotEmpty()) {
            for (i in 0 until bizListViewModel.filters.size) {

                // A kind of "open" or "radius", matched case-insensitively, makes the chip a
                // drop-down with its title as label even when addtofilters is false.
                val secondaryTitle = bizListViewModel.filters[i].kind != null &&
                        (bizListViewModel.filters[i].kind!!.lowercase() == "open" ||
                                bizListViewModel.filters[i].kind!!.lowercase() == "radius")
                // A null linktype counts as not multi.
                val filterMulti = (bizListViewModel.filters[i].linktype?.lowercase()
                    ?: "") == "filtermulti"
                val addToFilters = secondaryTitle || bizListViewModel.filters[i].addtofilters
                val filterView =
                    LayoutInflater.from(context).inflate(R.layout.bizlist_filter_item, null)

                val filterLabel = filterView.findViewById<View>(R.id.label_layout)
                filterView.layoutParams= ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd =
                        AppTools.DpToPix(context.resources, 8)
                }


                val text = filterLabel.findViewById<TextView>(R.id.label)
                // Drop-down chips show title, plain chips show text.
                if (addToFilters) {
                    text.text = bizListViewModel.filters[i].title
                } else {
                    text.text = bizListViewModel.filters[i].text
                }


                var catUrl: String? = bizListViewModel.filters[i].link
                if (catUrl == null)
                    catUrl = ""
                var bubbleText: String = bizListViewModel.filters[i].text ?: ""

                // Compared case-sensitively, unlike the lowercased filtermulti check above.
                val isOrderTable = (bizListViewModel.filters[i].linktype ?: "") == "ordertable"

                // Views are inserted at position 0, so the view index is the reverse of i
                val activityIndex = bizListViewModel.filters.size - i - 1


                if (addToFilters || filterMulti) {
                    // Index of this filter's panel inside sub_filters
                    if (bizListViewModel.filters[i].display) {
                        // Read before initMultiFilterView appends the panel, so childCount equals
                        // that panel's future index; the first displayed drop-down gets tag 0, the
                        // next tag 1.
                        filterView.tag = sub_filters.childCount
                    }
                    val action = filterLabel.findViewById<ImageView>(R.id.action)
                    action.visibility = View.VISIBLE
                    // The live dot replaces the arrow and is restored whenever this chip's panel
                    // closes.
                    if (bizListViewModel.filters[i].greenlighton) {
                        action.setImageResource(R.drawable.live_dot)
                    } else {
                        action.setImageResource(R.drawable.ic_arrow_drop_down)
                    }

                    // Adds a panel only when display is true; otherwise the chip has no tag and
                    // the click below does nothing.
                    initMultiFilterView(bizListViewModel.filters[i])

                    filterLabel.setOnClickListener {
                        if (filterView.tag != null) {
                            dropDownElementClicked(activityIndex)
                        }
                    }

                    filter_ll.addView(filterView, 0)

                } else {
                    filterLabel.setOnClickListener {
                        // An order-table tap first closes any open panel: sub_filters is visible
                        // and that panel is shown, so dropDownElementClicked takes its closing
                        // branch.
                        if ((isOrderTable) && (currentOpenSubFilterIndex != -1)) {
                            dropDownElementClicked(currentOpenSubFilterIndex)
                        }
                        listener.onFilterClicked(catUrl, bubbleText,isOrderTable)
                    }
                    filter_ll.addView(filterView, 0)
                }

            }
        }
        // Runs even when there are no filters, leaving an empty row.
        if (AppTools.isRTL()) {
            filter_ll.layoutDirection = View.LAYOUT_DIRECTION_RTL
            filters_scrollView!!.post { filters_scrollView!!.fullScroll(View.FOCUS_RIGHT) }
        }
    }

    /**
     * Appends to sub_filters one hidden horizontal panel with a chip per displayed subcat of cat;
     * nothing is added when cat.display is false.
     */
    private fun initMultiFilterView(cat: CatModel.Subcat) {
        if (cat.display) {
            val hsv = HorizontalScrollView(context)
            hsv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            hsv.setPadding(
                0,
                AppTools.DpToPix(context.resources, 8),
                0,
                AppTools.DpToPix(context.resources, 8)
            )
            // Starts hidden; dropDownElementClicked shows it.
            hsv.visibility = View.GONE
            hsv.isHorizontalScrollBarEnabled = false
            val container = LinearLayout(context)
            container.removeAllViews()
            container.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.START
                }
            container.orientation = LinearLayout.HORIZONTAL
            container.tag = cat.title

            // The click lambdas capture these vars, not their values at that moment, so every chip
            // reports the flags over all of cat.cats, including subcats listed before the one with
            // the matching linktype.
            var supportOpenTime = false
            var supportDateRange = false

            for (subcat in cat.cats) {
                // The nullable equals with ignoreCase returns false for a null linktype, so the
                // flag stays unset.
                if (subcat.linktype.equals("daytimeopen", true)) {
                    supportOpenTime = true
                }
                if (subcat.linktype.equals("daterange", true)) {
                    supportDateRange = true
                }
                // Subcats not displayed still set the flags above but get no chip.
                if(subcat.display)  {
                    val filterView =
                    LayoutInflater.from(context).inflate(R.layout.bizlist_filter_item, null)

                    val filterLabel = filterView.findViewById<View>(R.id.label_layout)
                    filterView.layoutParams= ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(
                        AppTools.DpToPix(context.resources, 8),
                        0,
                        0,
                        0
                    )
                }

                    val text = filterLabel.findViewById<TextView>(R.id.label)
                    text.text = subcat.text

                    // The dot appears only when the parent filter has greenlighton and this subcat
                    // is selected; otherwise the action icon stays as inflated.
                    if (cat.greenlighton) {
                        if (subcat.selected) {
                            val action = filterLabel.findViewById<ImageView>(R.id.action)
                            action.visibility = View.VISIBLE
                            action.setImageResource(R.drawable.live_dot)
                        }
                    }


                    val catUrl = subcat.link


                    filterLabel.setOnClickListener {
                        listener.onMultiCategoryClicked(catUrl, supportOpenTime, supportDateRange)
                    }

                    // Appended in list order, unlike the main and filter rows.
                    container.addView(filterView)
                }
            }
            // The panel is appended at the end of sub_filters, matching the tag set on its chip in
            // setFilters.
            hsv.addView(container, 0)
            (binding.filters.findViewById<LinearLayout>(R.id.sub_filters)).addView(hsv)
            // This listener stays registered while the panel is in sub_filters and fires on every
            // global layout pass, so the row is pushed to its right end after each relayout, not
            // only the first.
            hsv.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // After setFilters removes the panel, it has no parent; the listener stops
                    // scrolling and unregisters itself through binding.filters' observer.
                    if (hsv.parent == null) {
                        binding.filters.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        return
                    }
                    hsv.fullScroll(View.FOCUS_RIGHT)
                }
            })
        }
    }

    /**
     * Opens, closes or switches sub-filter panels; activityIndex is a chip's child index in
     * filters_ll, and the chip's tag gives the panel index in sub_filters.
     */
    private fun dropDownElementClicked(activityIndex: Int) {
        listener.onFilterDropDownClicked()
        val sub_filters = binding.filters.findViewById<LinearLayout>(R.id.sub_filters)
        val filter_ll = binding.filters.findViewById<LinearLayout>(R.id.filters_ll)

        // Falls back to -1 for an untagged chip; callers only pass tagged chips or
        // currentOpenSubFilterIndex.
        val currentType = if(filter_ll.getChildAt(activityIndex).tag != null) { filter_ll.getChildAt(activityIndex).tag as Int } else {-1}

        // Three cases: nothing open opens this panel; this panel open closes it; another panel
        // open switches to this one.
        if (sub_filters.visibility != View.VISIBLE) {
            currentOpenSubFilterIndex = activityIndex

            sub_filters.getChildAt(currentType).visibility = View.VISIBLE

            val action = filter_ll.getChildAt(activityIndex).findViewById<ImageView>(R.id.action)
            action.visibility = View.VISIBLE
            action.setImageResource(R.drawable.ic_arrow_drop_up)

            for (i in 0 until sub_filters.childCount) {
                if (i != currentType) {
                    sub_filters.getChildAt(i).visibility = View.GONE
                }
            }
            // Only the open case animates; switching keeps sub_filters visible and swaps panels
            // directly.
            BizListFragment.expand(sub_filters)
        } else {
            if (sub_filters.getChildAt(currentType).visibility == View.VISIBLE) {
                currentOpenSubFilterIndex = -1
                val action = filter_ll.getChildAt(activityIndex).findViewById<ImageView>(R.id.action)
                action.visibility = View.VISIBLE
                // Maps the child index back to the list index: with three filters, child 2 is
                // filters[0].
                if (bizListViewModel.filters[bizListViewModel.filters.size - 1 - activityIndex].greenlighton) {
                    action.setImageResource(R.drawable.live_dot)
                } else {
                    action.setImageResource(R.drawable.ic_arrow_drop_down)
                }
                // The panel keeps VISIBLE here; the next open hides all other panels again.
                BizListFragment.collapse(sub_filters)
            } else {
                currentOpenSubFilterIndex = activityIndex
                // Every tagged chip is reset: the chosen one shows its panel and an up arrow, the
                // rest hide their panels and restore the dot or down arrow.
                for (i in 0 until filter_ll.childCount) {
                    if (filter_ll.getChildAt(i).tag != null) {
                        if ((filter_ll.getChildAt(i).tag as Int) == currentType) {
                            sub_filters.getChildAt(currentType).visibility = View.VISIBLE
                            val action = filter_ll.getChildAt(i).findViewById<ImageView>(R.id.action)
                            action.visibility = View.VISIBLE
                            action.setImageResource(R.drawable.ic_arrow_drop_up)
                        } else {
                            sub_filters.getChildAt(filter_ll.getChildAt(i).tag as Int).visibility =
                                View.GONE
                            val action = filter_ll.getChildAt(i).findViewById<ImageView>(R.id.action)
                            action.visibility = View.VISIBLE
                            if (bizListViewModel.filters[bizListViewModel.filters.size - 1 - i].greenlighton) {
                                action.setImageResource(R.drawable.live_dot)
                            } else {
                                action.setImageResource(R.drawable.ic_arrow_drop_down)
                            }
                        }
                    }
                }

                // Shows the chosen panel and hides the others even if no chip in the loop carried
                // a matching tag.
                sub_filters.getChildAt(currentType).visibility = View.VISIBLE
                for (i in 0 until sub_filters.childCount) {
                    if (i != currentType) {
                        sub_filters.getChildAt(i).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the whole filters area depending on allCats, whatever chips setFilters built,
     * and wires the options button.
     */
    private fun setAllOptions() {
        val filters = binding.filters

        // Only allCats[0] is read; entries whose kind is neither "bizlist" nor "belrodor" add no
        // rows.
        if(!bizListViewModel.allCats.isEmpty()) {
            filters.visibility = View.VISIBLE
            val cat = BizListRowCatsContainer("test", true, R.attr.colorSurface)

            for (i in 0 until bizListViewModel.allCats[0].cats.size) {

                // Kinds are compared case-sensitively; "bizlist" rows use CatRow.ROW_TYPE_CAT,
                // while "belrodor" rows use that literal for both row types.
                if (bizListViewModel.allCats[0].kind == "bizlist") {
                    val catRow = CatRow(bizListViewModel.allCats[0].cats[i].title)
                    catRow.url = bizListViewModel.allCats[0].cats[i].link
                    catRow.type = CatRow.ROW_TYPE_CAT
                    cat.listCats.addLast(BizListRowCat(BizListRow.ROW_TYPE_CAT, catRow))
                }
                if (bizListViewModel.allCats[0].kind == "belrodor") {
                    val catRow = CatRow(bizListViewModel.allCats[0].cats[i].title)
                    catRow.url = bizListViewModel.allCats[0].cats[i].link
                    catRow.type = "belrodor"

                    cat.listCats.addLast(BizListRowCat("belrodor", catRow))
                }
            }

            val allCatView = filters.findViewById<AppCompatImageView>(R.id.options_expand_layout)
            allCatView.visibility = View.VISIBLE
            filters.findViewById<AppCompatImageView>(R.id.options_expand_layout)
                .setOnClickListener {

                    // The tap goes to the view model rather than to ICategoryViewListener.
                    bizListViewModel.showAdditionalOptionsMenu()
                }

        } else {
            // Also hides the filter chips and sub-filter panels built by setFilters.
            filters.visibility = View.GONE
        }
    }

    /**
     * Hides only the options button; the next showSubcatsViews shows it again when allCats is
     * non-empty.
     */
    fun hideFilterBtn() {
        val allCatView = binding.filters.findViewById<AppCompatImageView>(R.id.options_expand_layout)
        allCatView.visibility = View.GONE
    }
}
