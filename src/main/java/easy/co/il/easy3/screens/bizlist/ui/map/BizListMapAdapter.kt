/*
 * Feeds a ViewPager2 with one map-row fragment per business in a list that AsyncListDiffer diffs
 * off the main thread. The page count and `data` both read the differ's current list, and each
 * page is built from its position alone.
 */
package easy.co.il.easy3.screens.bizlist.ui.map

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewpager2.adapter.FragmentStateAdapter
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.map.BizRowMapFragment
import easy.co.il.easy3.utils.DiffCallback

class BizListMapAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
    /**
     * Rows count as the same item when their ids match, and as unchanged only when they are fully
     * equal, so a changed row with the same id is updated rather than removed and re-added.
     */
    private val differ = AsyncListDiffer<BizListModel.BizElement>(this, DiffCallback({ o, n -> o.id == n.id },
            { o, n -> o == n }))

    fun submitList(list: List<BizListModel.BizElement>?) {
        // Passing null clears the list; the new list replaces the old one only after the diff
        // completes.
        differ.submitList(list)
    }

    val data: List<BizListModel.BizElement>
        get() = differ.currentList

    override fun getItemCount(): Int {
        // Follows the differ's list as committed, so the count changes only after a submitted diff
        // completes.
        return differ.currentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return BizRowMapFragment.newInstance(position)
    }
}
