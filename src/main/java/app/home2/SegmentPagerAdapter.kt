/*
 * Supplies the pages and custom tab views of a segmented home screen: position 0 is a
 * HomeFragment2, and every other position is a SegmentFragment that receives its Segment as a
 * serialized argument. Fragments are recorded through weak references in fragmentRefs, and the
 * first page is also kept in firstFragmentRef so that it is reused instead of rebuilt.
 * createTabView builds each tab's view, and selectTab and deselectTab restyle that same view, so
 * they expect tabs whose custom view came from createTabView. Tab 0 uses a local drawable
 * recolored by tint, while the other tabs switch between each segment's icon and icon_on images.
 */
package app.home2

import androidx.appcompat.content.res.AppCompatResources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.dpToPx
import app.ui.loadImage
import com.google.android.material.tabs.TabLayout
import easy.co.il.easy3.data.Segment
import java.lang.ref.WeakReference
import easy.co.il.easy3.R

class SegmentPagerAdapter(private val fragment: Fragment, private val segments: ArrayList<Segment>) : FragmentStateAdapter(fragment) {

    /**
     * Set on the first request for position 0 and never replaced; the reference is weak, so the
     * adapter alone does not keep the page alive.
     */
    var firstFragmentRef : WeakReference<Fragment>? = null
        private set
    /**
     * Grows on every createFragment call for positions above 0, since each call adds a reference
     * and none is removed; position 0 is added only once.
     */
    val fragmentRefs = ArrayList<WeakReference<Fragment>>()

    override fun getItemCount(): Int {
        return segments.size
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            // Later requests for position 0 return this same instance.
            if (firstFragmentRef == null) {
                firstFragmentRef = WeakReference(HomeFragment2())
                fragmentRefs.add(firstFragmentRef!!)
            }

            firstFragmentRef!!.get()!!
        }
        else {
            val segFragment = SegmentFragment()
            fragmentRefs.add(WeakReference(segFragment))
            // Passing the Segment in the arguments bundle under EXTRA_SEGMENT means it is restored
            // with the fragment when the system recreates it.
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_SEGMENT, segments[position])
            segFragment.arguments = bundle
            segFragment
        }
    }

    fun createTabView(index: Int): View {
        // Inflated with a null parent, so the layout params declared on the XML root are not
        // applied.
        val root = LayoutInflater.from(fragment.context).inflate(R.layout.layout_segment, null)
        val imageView: ImageView = root.findViewById(R.id.imageView)
        val textView: TextView = root.findViewById(R.id.textView)

        // Tab 0 shows a bundled drawable; the other tabs load their segment's icon through
        // loadImage.
        if (index == 0)
            imageView.setImageResource(R.drawable.ic_sprite_main)
        else imageView.loadImage(segments[index].icon)

        textView.text = segments[index].title
        // Only the last tab gets an 8dp left padding, with top and bottom padding kept.
        if (index == itemCount - 1)
            root.setPadding(8.dpToPx(), root.paddingTop, root.paddingStart, root.paddingBottom)

        return root
    }

    /**
     * Shows selection with a blue badge tint, a white tint on tab 0 or the segment's icon_on
     * elsewhere, blue text and a visible background view. Throws if the tab has no custom view.
     */
    fun selectTab(tab: TabLayout.Tab) {
        val root = tab.customView!!
        val imageView: ImageView = root.findViewById(R.id.imageView)
        val imageViewBadge: ImageView = root.findViewById(R.id.imageViewBadge)
        val textView: TextView = root.findViewById(R.id.textView)
        imageViewBadge.backgroundTintList = AppCompatResources.getColorStateList(fragment.requireContext(), R.color.simpliBlue)

        if (tab.position == 0) {
            imageView.imageTintList = AppCompatResources.getColorStateList(fragment.requireContext(), android.R.color.white)
        }
        else imageView.loadImage(segments[tab.position].icon_on)

        textView.setTextColor(fragment.resources.getColor(R.color.tabTextBlue))
        tab.customView?.findViewById<View>(R.id.viewBg)?.visibility = View.VISIBLE
    }

    fun deselectTab(tab: TabLayout.Tab) {
        val root = tab.customView!!
        val imageView: ImageView = root.findViewById(R.id.imageView)
        val imageViewBadge: ImageView = root.findViewById(R.id.imageViewBadge)
        val textView: TextView = root.findViewById(R.id.textView)

        // Reverses each change made by selectTab. The background becomes INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        imageViewBadge.backgroundTintList = AppCompatResources.getColorStateList(fragment.requireContext(), R.color.lightGrey)

        if (tab.position == 0) {
            imageView.imageTintList = AppCompatResources.getColorStateList(fragment.requireContext(), R.color.tabMainColor)
        }
        else imageView.loadImage(segments[tab.position].icon)

        textView.setTextColor(fragment.resources.getColor(R.color.tabTextGrey))
        tab.customView?.findViewById<View>(R.id.viewBg)?.visibility = View.INVISIBLE
    }

    companion object {
        /**
         * Key under which createFragment stores each Segment in the fragment's arguments.
         */
        const val EXTRA_SEGMENT = "segment"
    }
}
