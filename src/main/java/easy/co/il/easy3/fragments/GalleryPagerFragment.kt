/*
 * Shows a business's picture galleries as ViewPager2 pages, with a ChipGroup acting as the tab
 * bar. In onViewCreated the layout is bound and initFrag runs. It sets up the header, builds
 * tabTypes and one chip per type, then attaches the adapter, which makes one GalleryFragment per
 * type. Checking a chip moves the pager to that chip's index, and selecting a page checks the
 * matching chip. When an image id is passed in, the pager jumps to the easy-user tab and the host
 * activity opens that image.
 */
package easy.co.il.easy3.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BelroDorActivity
import easy.co.il.easy3.databinding.FragmentGalleryPagerBinding
import easy.co.il.easy3.utils.AppTools

class GalleryPagerFragment : Fragment() {

    /**
     * Set in onViewCreated and null before that, so every use goes through ?.
     */
    private var binding: FragmentGalleryPagerBinding? = null

    private var belroDorActivity: BelroDorActivity? = null
    /**
     * Kept parallel to tabTypes: index i in each refers to the same tab and pager page.
     */
    private var chipIds: ArrayList<Int> = arrayListOf()
    /**
     * Stays 0 when no tab maps to the gallery_tab_easy name; showRecentlyUploadedImage then does
     * nothing.
     */
    private var easyUserChipId: Int = 0
    /**
     * A deque, so initChips can move some types to the end.
     */
    private var tabTypes: ArrayDeque<String> = ArrayDeque()

    companion object {
        const val IMAGE_ID = "image_id"
        fun newInstance(): GalleryPagerFragment {
            return GalleryPagerFragment()
        }
        fun newInstance(imageId: String): GalleryPagerFragment {
            val args = Bundle().apply {
                putString(IMAGE_ID, imageId)
            }
            return GalleryPagerFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gallery_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGalleryPagerBinding.bind(view)
        initFrag()
    }

    /**
     * The host is kept only if it is a BelroDorActivity. Otherwise the header gets nulls and only
     * the "all" tab is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireActivity() is BelroDorActivity) {
            belroDorActivity = requireActivity() as BelroDorActivity
        }
    }

    fun initFrag() {
        AppTools.setUpHeader(
            belroDorActivity, binding?.appHeader, belroDorActivity?.currentBiz?.bizname,
            getString(R.string.pics))
        initChips()
        initPager()
        showRecentlyUploadedImage()
    }

    fun initPager() {
        binding?.galleryPager?.adapter = GalleryPagerAdapter()
        // The pager is laid out right to left. Swiping is turned off, so pages change only through
        // chips or code.
        binding?.galleryPager?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        binding?.galleryPager?.isUserInputEnabled = false
        binding?.galleryPager?.registerOnPageChangeCallback(OnPageChangedListener())
    }

    fun initChips() {
        // "all" always comes first, even when the host or its business is missing.
        tabTypes.add("all")
        tabTypes.addAll(belroDorActivity?.currentBiz?.velroRel?.tabs?.map { it.first }.orEmpty())
        // These four types are moved to the end in this order. For example, [all, web, x,
        // facebook] becomes [all, x, facebook, web].
        if (tabTypes.remove("facebook")) tabTypes.addLast("facebook")
        if (tabTypes.remove("instagram")) tabTypes.addLast("instagram")
        if (tabTypes.remove("googlemaps")) tabTypes.addLast("googlemaps")
        if (tabTypes.remove("web")) tabTypes.addLast("web")
        tabTypes.forEach { type ->
            val chip = Chip(context, null, R.attr.GalleryChipChoiceStyle)
            val galleryNameFromType = AppTools.getGalleryNameFromType(type)
            // -1 means the type has no built-in name string.
            if (galleryNameFromType != -1) {
                chip.text = getString(galleryNameFromType)
            } else {
                // A type with no built-in name uses the tab's own label, found in tabs by its type.
                chip.text = belroDorActivity?.currentBiz?.velroRel?.tabs!!.first { it.first == type }.second
            }
            binding?.chipGroup?.addView(chip)
            if (galleryNameFromType == R.string.gallery_tab_easy) {
                easyUserChipId = chip.id
            }
            // The chip's id is recorded after addView, in the same order as tabTypes.
            chipIds.add(chip.id)
        }
        binding?.chipGroup?.setOnCheckedChangeListener { _, i ->
            binding?.galleryPager?.setCurrentItem(chipIds.indexOf(i), true)
        }
    }

    private inner class GalleryPagerAdapter : FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            // The page count follows the chip count, which is why initFrag builds the chips before
            // it sets the adapter.
            return binding?.chipGroup?.childCount ?: 0
        }
        override fun createFragment(position: Int): Fragment {
            return GalleryFragment.newInstance(tabTypes[position])
        }
    }

    private fun showRecentlyUploadedImage() {
        arguments?.let { outstretchedIt ->
            val imageId = outstretchedIt.getString(IMAGE_ID, null) ?: return@let
            // Without an easy-user tab there is no page to jump to.
            if (easyUserChipId == 0) return@let
            binding?.galleryPager?.setCurrentItem(chipIds.indexOf(easyUserChipId), true)
            (activity as BelroDorActivity)
                .showFragmentGalleryInternal(0, imageId, "")
        }
    }

    private inner class OnPageChangedListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Checking the chip triggers the chip listener, which calls setCurrentItem again. The
            // callback is removed meanwhile so it is not re-entered.
            binding?.galleryPager?.unregisterOnPageChangeCallback(this)
            binding?.chipGroup?.check(chipIds[position])
            binding?.galleryPager?.registerOnPageChangeCallback(this)
            super.onPageSelected(position)
        }
    }
}
