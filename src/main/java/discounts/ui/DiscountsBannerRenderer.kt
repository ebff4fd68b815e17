/*
 * Builds discount banner and onboarding views inside a given parent, then reveals them after a
 * delay. bindBanner inflates the banner title, and for each section createSectionView adds a
 * scrolling block whose items createItemsLayout splits into two rows; item clicks reach
 * BannerListener along with the section's type. Right after binding, the parent is hidden. A
 * one-shot global layout listener then waits 500 ms and shows the parent. After another 500 ms it
 * slides every section's scroll view in. bindOnboarding follows the same hide-then-show path,
 * without the section animation.
 */
package discounts.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.ui.binding.IconTextItemBinding
import app.ui.binding.ItemTitleIconItemBinding
import app.ui.binding.ScrollItemBinding
import app.ui.binding.TitleListItemBinding
import app.ui.dpToPx
import app.ui.loadWithPlaceholder
import app.ui.requestLayoutRecursively
import app.ui.scrollRTL as scrollToEndRtl
import easy.co.il.easy3.R
import easy.co.il.easy3.features.discounts.model.DiscountsModel.BannerDiscounts
import easy.co.il.easy3.features.discounts.model.DiscountsModel.BannerDiscountsItem
import easy.co.il.easy3.features.discounts.model.DiscountsModel.BannerOnboarding
import easy.co.il.easy3.features.discounts.model.DiscountsModel.BannerSection

object DiscountsBannerRenderer {

    /**
     * Builds one horizontal row with one inflated item view per entry, in list order. An empty
     * list yields an empty row.
     */
    private fun createItemsLayout(
        items: ArrayList<BannerDiscountsItem>,
        type: String,
        context: Context,
        listener: BannerListener
    ): LinearLayout {
        val container = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Each row gets 8 dp above it, which also sets the gap between the first and
                // second row.
                topMargin = dpToPx(8)
            }
            orientation = LinearLayout.HORIZONTAL
        }

        items.forEach { item ->
            val itemBinding = DataBindingUtil.inflate<ItemTitleIconItemBinding>(
                LayoutInflater.from(context),
                R.layout.mishtalem_home_item,
                container,
                false
            )

            itemBinding.apply {
                labelView.text = item.title
                // A null icon uses GONE rather than INVISIBLE, so no empty image slot is left
                // beside the label.
                if (item.icon != null) {
                    homeItemImage.visibility = View.VISIBLE
                    homeItemImage.loadWithPlaceholder(item.icon, R.drawable.missing_category_image)
                } else {
                    homeItemImage.visibility = View.GONE
                }
                // The click passes the section's type, which is an empty string when the section
                // has no type.
                root.setOnClickListener { listener.onItemClick(item, type) }
            }

            // The binding was inflated with attachToRoot false, so the item view is attached only
            // here, once.
            container.addView(itemBinding.root)
        }

        return container
    }


    /**
     * Inflates with attachToRoot true, so the section is already inside parent when this returns.
     * The binding is returned so the caller can animate its scroll view later.
     */
    private fun createSectionView(
        section: BannerSection,
        context: Context,
        listener: BannerListener,
        parent: ViewGroup
    ): ScrollItemBinding {
        val binding = DataBindingUtil.inflate<ScrollItemBinding>(
            LayoutInflater.from(context),
            R.layout.mishtalem_home_banner_section,
            parent,
            true
        )

        binding.moreView.text = section.title

        // Only sections of the my-cards type show titleView and route its clicks to
        // onMyCardsClick. For all other sections it is GONE.
        if (section.isMyCardsType()) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.setOnClickListener { listener.onMyCardsClick() }
        } else {
            binding.titleView.visibility = View.GONE
        }

        // Split example: 5 items give mid 2, so row one holds items 0–1 and row two holds items
        // 2–4. With an odd count, row two gets the extra item. A single item leaves row one empty.
        // Sections with no items skip this block, but bindBanner's listener still animates their
        // scroll view.
        if (!section.items.isNullOrEmpty()) {
            val items = section.items
            val mid = items.size / 2

            val firstHalfLayout = createItemsLayout(
                ArrayList(items.subList(0, mid)),
                section.type.orEmpty(),
                context, listener
            )

            val secondHalfLayout = createItemsLayout(
                ArrayList(items.subList(mid, items.size)),
                section.type.orEmpty(),
                context, listener
            )

            binding.container.addView(firstHalfLayout)
            binding.container.addView(secondHalfLayout)

            // Kept invisible until the entry animation shows it.
            binding.mishtalemHomeSv.visibility = View.INVISIBLE
        }

        return binding
    }

    /**
     * Making the view visible, relaying it out and scrolling it to its end all happen before the
     * slide starts, so the animation begins from the scrolled position. The slide comes in from
     * the left and lasts 700 ms.
     */
    private fun playEntryAnimation(binding: ScrollItemBinding, context: Context) {
        with(binding.mishtalemHomeSv) {
            visibility = View.VISIBLE
            requestLayoutRecursively()
            scrollToEndRtl()
            startAnimation(
                AnimationUtils.makeInAnimation(context, true).apply {
                    duration = 700
                }
            )
        }
    }



    /**
     * The inflater uses parent.context, while item rows use the context argument. Sections are
     * added to mishtalemHomeBannerSections in data order, and their bindings are collected for the
     * delayed animation.
     */
    fun bindBanner(
        parent: ViewGroup,
        data: BannerDiscounts,
        context: Context,
        listener: BannerListener
    ) {
        val binding = DataBindingUtil.inflate<TitleListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.mishtalem_home_banner,
            parent,
            true
        )

        val sectionViews = arrayListOf<ScrollItemBinding>()

        binding.apply {
            titleView.text = data.title

            // With null or empty sections, the banner shows only its title and the listener
            // receives an empty list.
            if (!data.sections.isNullOrEmpty()) {
                for (section in data.sections) {
                    val sectionBinding = createSectionView(
                        section = section,
                        context = context,
                        listener = listener,
                        parent = mishtalemHomeBannerSections
                    )
                    sectionViews.add(sectionBinding)
                }
            }
        }

        // The listener is registered before the parent is hidden. It reacts to the first global
        // layout pass, and that pass triggers the reveal sequence.
        parent.viewTreeObserver.addOnGlobalLayoutListener(
            SectionLayoutListener(parent, sectionViews, context)
        )

        // isVisible = false sets GONE, keeping the banner off screen until SectionLayoutListener
        // shows it.
        parent.isVisible = false
    }

    /**
     * The whole onboarding root is clickable and reports onButtonClick. The data's button text
     * fills subtitleView.
     */
    fun bindOnboarding(
        parent: ViewGroup,
        data: BannerOnboarding,
        listener: BannerListener
    ) {
        val binding = DataBindingUtil.inflate<IconTextItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.mishtalem_home_banner_onboarding,
            parent,
            true
        )

        binding.apply {
            titleView.text = data.title
            subtitleView.text = data.button
            root.setOnClickListener { listener.onButtonClick() }
        }

        parent.viewTreeObserver.addOnGlobalLayoutListener(
            ParentLayoutListener(parent)
        )

        parent.isVisible = false
    }

    /**
     * After the first layout, shows the parent and then animates all sections in.
     */
    class SectionLayoutListener(
        private val parent: ViewGroup,
        private val sectionViews: ArrayList<ScrollItemBinding>,
        private val context: Context
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Removing the listener first makes later layouts leave the sequence alone. Timeline:
         * first layout at 0 ms, parent shown at 500 ms, sections start at 1000 ms and finish at
         * 1700 ms.
         */
        override fun onGlobalLayout() {
            parent.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Posting to the main looper runs the view changes on the UI thread after the delay.
            Handler(Looper.getMainLooper()).postDelayed({
                showParentDelayed(parent, sectionViews, context)
            }, 500)
        }

        private fun showParentDelayed(
            parent: ViewGroup,
            sectionViews: ArrayList<ScrollItemBinding>,
            context: Context
        ) {
            parent.isVisible = true

            Handler(Looper.getMainLooper()).postDelayed({
                showSections(sectionViews, context)
            }, 500)
        }

        private fun showSections(
            sectionViews: ArrayList<ScrollItemBinding>,
            context: Context
        ) {
            // All sections start their animations together in the same frame.
            sectionViews.forEach { binding ->
                DiscountsBannerRenderer.playEntryAnimation(binding, context)
            }
        }
    }


    /**
     * After the first layout, shows the parent with a delay.
     */
    class ParentLayoutListener(
        private val parent: ViewGroup
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Same one-shot removal as SectionLayoutListener, but this one only reveals the parent
         * after 500 ms.
         */
        override fun onGlobalLayout() {
            parent.viewTreeObserver.removeOnGlobalLayoutListener(this)

            Handler(Looper.getMainLooper()).postDelayed({
                showParent(parent)
            }, 500)
        }

        private fun showParent(parent: ViewGroup) {
            parent.isVisible = true
        }
    }
}
