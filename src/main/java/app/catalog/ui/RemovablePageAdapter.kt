/*
 * ViewPager2 adapter whose pages can be removed while their fragments stay tied to stable ids.
 * Each item's id is its index in the constructor's list. allData keeps every item by that index
 * for lookup, while currentData holds only the pages still shown.
 */
package app.catalog.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class RemovablePageAdapter(val fragment: Fragment, data: List<Any>) : FragmentStateAdapter(fragment) {
    private val allData = hashMapOf<Int, RemovableItem>()
    private val currentData = arrayListOf<RemovableItem>()

    data class RemovableItem(val data: Any, val id: Long)

    init {
        for ((index, item) in data.withIndex()) {
            RemovableItem(item, index.toLong()).also {
                currentData.add(it)
                allData[index] = it
            }
        }
    }

    /**
     * Together with getItemId, this lets FragmentStateAdapter drop the fragment of a removed page
     * instead of reusing it for a shifted one.
     */
    override fun containsItem(itemId: Long): Boolean {
        return currentData.any { it.id == itemId }
    }

    /**
     * Takes a current position, not an original one; an out-of-range value throws.
     */
    fun deletePage(pos: Int) {
        currentData.removeAt(pos)
        notifyItemRemoved(pos)
    }

    /**
     * Does nothing if the original index is unknown or its page was already removed. Example: with
     * pages A, B and C and A deleted, original index 2 is found at current position 1.
     */
    fun deletePageAtOriginalPosition(originalPos: Int) {
        allData[originalPos]?.let {
            val pos = currentData.indexOf(it)
            if (pos >= 0) {
                currentData.removeAt(pos)
                notifyItemRemoved(pos)
            }
        }
    }

    fun getItemAtPosition(pos: Int) = currentData[pos].data

    override fun getItemCount() = currentData.size

    override fun getItemId(position: Int): Long {
        return currentData[position].id
    }

    fun getItemOriginalPosition(pos: Int) = currentData[pos].id.toInt()

    fun isEmpty() = currentData.isEmpty()
}
