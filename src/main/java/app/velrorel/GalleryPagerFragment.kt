/*
 * Shows a business's gallery as a row of choice chips above a ViewPager2, with one page per chip
 * and each page a BizGalleryFragment for one tab key. The host activity must implement Listener,
 * which onAttach enforces, and populateTabs reads the tab list from it. Once the view is bound,
 * setupToolbar runs populateTabs, then setupPager, then selectInitialImage, because the adapter's
 * page count and page keys come from the chips and tabKeys built first. Checking a chip moves the
 * pager, and a page change checks the matching chip, with chipIds mapping positions to chip ids in
 * both directions.
 */
package app.velrorel

import easy.co.il.easy3.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.AppTools
import app.ui.binding.ChipsPagerBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.belrodor.model.VelroRel

class GalleryPagerFragment : Fragment() {

    /**
     * Set in onViewCreated; every use goes through safe calls, so work attempted without a bound
     * view is skipped.
     */
    private var binding: ChipsPagerBinding? = null
    private var listener: Listener? = null
    /**
     * Holds the id read from the chip whose label resource is the "all" label; zero means no such
     * chip was found, which stops selectInitialImage.
     */
    private var selectedChipId = 0
    /**
     * Chip ids in tab order, so an index in this list is also the matching pager position.
     */
    private val chipIds = ArrayList<Int>()
    /**
     * Tab keys in display order; the adapter builds the page at position n from the key at index
     * n.
     */
    private val tabKeys = ArrayDeque<String>()
    /**
     * Titles per tab key taken from the listener; a key with no title or an empty one falls back
     * to the label resource from AppTools.
     */
    private val tabTitles = HashMap<String, String>()


    interface Listener {
        fun getVelroRel(): VelroRel?
    }


    companion object Factory {

        const val BIZ_NAME = "biz_name"
        const val IMAGE_ID = "image_id"

        fun newInstance2(bizName: String): GalleryPagerFragment {
            val fragment = GalleryPagerFragment()
            val args = Bundle()
            args.putString(BIZ_NAME, bizName)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Rebuilds tabKeys and chipIds, always starting with "all" followed by the listener's tabs in
     * their given order; with no listener or no tabs, only "all" remains.
     */
    private fun populateTabs() {
        tabKeys.clear()
        chipIds.clear()
        selectedChipId = 0
        tabKeys.add("all")
        val tabs = listener?.getVelroRel()?.tabs

        if (tabs != null) {
            tabs.forEach { tab ->
                tabTitles[tab.first] = tab.second
            }

            tabKeys.addAll(tabs.map {
                it.first
            })
        }

        // Moves these four keys, when present, to the end in this fixed order; for example, [all,
        // facebook, photos, web] becomes [all, photos, facebook, web].
        if (tabKeys.remove("facebook")) {
            tabKeys.addLast("facebook")
        }

        if (tabKeys.remove("instagram")) {
            tabKeys.addLast("instagram")
        }

        if (tabKeys.remove("googlemaps")) {
            tabKeys.addLast("googlemaps")
        }

        if (tabKeys.remove("web")) {
            tabKeys.addLast("web")
        }

        for (i in tabKeys) {
            // chip style attribute
            val chip = Chip(context, null, R.attr.GalleryChipChoiceStyle)
            val labelResId = AppTools.getLabelResId(i)
            val labelString = tabTitles[i]

            var labelText: CharSequence

            if (!labelString.isNullOrEmpty()) {
                labelText = labelString

            } else {
                labelText = getString(labelResId)
            }

            chip.text = labelText
            if (labelResId == R.string.label_biz_video_all) {
                selectedChipId = chip.id
            }

            // Adding the chip and recording its id in the same loop keeps chipIds aligned with
            // tabKeys index by index.
            binding?.chipGroup?.addView(chip)
            chipIds.add(chip.id)
        }

        binding?.chipGroup?.setOnCheckedChangeListener { chipGroup, resId ->
            onChipChecked(chipGroup, resId)
        }
    }


    /**
     * Turns the checked chip id into a pager position through chipIds; an id not in the list gives
     * -1.
     */
    private fun onChipChecked(chipGroup: ChipGroup, resId: Int) {
        binding?.pager?.setCurrentItem(chipIds.indexOf(resId), true)
    }


    private fun setupToolbar() {
        // A missing biz name becomes an empty string for the banner.
        val bizName: String = arguments?.getString(BIZ_NAME, null) ?: ""

        AppTools.showMessageBanner(
            requireActivity(),
            binding?.legendBinding?.root,
            bizName,
            getString(R.string.label_biz_gallery)
        )

        // The order matters: the adapter counts chips and reads tabKeys, and the initial selection
        // needs chipIds and selectedChipId.
        populateTabs()
        setupPager()
        selectInitialImage()
    }


    private fun setupPager() {
        binding?.pager?.adapter = PagerAdapter()
        binding?.pager?.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        // Swiping is off, so pages change only through chip checks or setCurrentItem.
        binding?.pager?.isUserInputEnabled = false
        binding?.pager?.registerOnPageChangeCallback(PageChangeCallback())
    }


    private fun selectInitialImage() {
        // Runs only when the arguments carry IMAGE_ID and an "all" chip was found; it then jumps
        // to that chip's page and asks the host, which must be a BelroDorActivity, to open the
        // image.
        val imageId = arguments?.getString(IMAGE_ID, null) ?: return

        if (selectedChipId == 0) return

        val pos = chipIds.indexOf(selectedChipId)
        binding?.pager?.setCurrentItem(pos, true)

        (activity as BelroDorActivity)
            .onPhotoClicked(
                0, imageId,
                ""
            )

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that does not implement Listener is rejected with an IllegalArgumentException.
        if (context is Listener) {
            listener = context
            return
        }

        throw IllegalArgumentException(
            "should implement GalleryPagerFragment listener"
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.chips_pager, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ChipsPagerBinding.bind(view)
        setupToolbar()
    }


    private inner class PagerAdapter : FragmentStateAdapter(this@GalleryPagerFragment) {

        override fun getItemCount(): Int {
            // The page count follows the number of chips in the group, so setupPager must run
            // after populateTabs.
            return binding?.chipGroup?.childCount ?: 0
        }

        override fun createFragment(position: Int): Fragment {
            return BizGalleryFragment.newInstance(
                tabKeys[position]
            )
        }
    }


    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // The callback is unregistered while the chip is checked, so that the check, which
            // moves the pager through onChipChecked, cannot call back into this method; it is
            // registered again afterwards.
            binding?.pager?.unregisterOnPageChangeCallback(this)
            binding?.chipGroup?.check(chipIds[position])
            binding?.pager?.registerOnPageChangeCallback(this)
            super.onPageSelected(position)
        }
    }
}
