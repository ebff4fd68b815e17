/*
 * Lays out a mixed list of three kinds of row. TOP_HEADER becomes a view supplied by the listener,
 * any other String becomes a text header, and every other entry gets a framed image tile. Only
 * DiscountCat entries fill their tile with an icon, a title and a selected state. Tapping a tile
 * toggles the category's isSelected in place, updates that tile's frame without a rebind, and
 * passes the category to the listener.
 */
package discounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscountHeaderItemBinding
import app.ui.binding.FrameItemBinding
import app.ui.loadWithPlaceholder
import easy.co.il.easy3.R
import easy.co.il.easy3.features.discounts.model.DiscountsModel

/**
 * data is public and mutable, and row types are recomputed from its contents on every call.
 */
class DiscountChooserAdapter(
    val data: ArrayList<Any>,
    private val listener: DiscountChooserListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DiscountChooserListener {
        fun onDiscountClicked(discountsCat: DiscountsModel.DiscountCat)
        /**
         * Called each time a holder is created for the TOP_HEADER row. The returned view is used
         * as it is and is never bound afterwards.
         */
        fun createHeaderView(parent: ViewGroup): View
    }

    companion object {
        const val TOP_HEADER = "TOP_HEADER"
    }

    inner class CatViewHolder(val binding: FrameItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * True only for plain String headers, which are the rows of view type 1.
     */
    fun isSelectableItem(position: Int): Boolean {
        return data[position] is String && data[position] != TOP_HEADER
    }

    override fun getItemCount(): Int = data.size

    /**
     * Example: [TOP_HEADER, "Food", cat] yields types 3, 1, 2. These codes must match the branches
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is String -> when (data[position]) {
                TOP_HEADER -> 3

                else -> 1
            }
            else -> 2
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = data[position]
        // CustomViewHolder matches no branch, so the TOP_HEADER view keeps whatever content the
        // listener gave it.
        when (holder) {
            is DiscountChooserAdapter.HeaderViewHolder -> {
                if (item is String) {
                    holder.binding.headerText.setText(item)
                }
            }
            is DiscountChooserAdapter.CatViewHolder -> {
                if (item is DiscountsModel.DiscountCat) {
                    val imageView = holder.binding.discountChooserItemImage
                    imageView.loadWithPlaceholder(item.icon, R.drawable.app_bg_default)
                    holder.binding.textView.setText(item.title)
                    holder.binding.frameLayout.isSelected = item.isSelected

                    holder.binding.root.setOnClickListener { view ->
                        onItemClick(item, holder, view)
                    }
                }
            }
        }
    }

    /**
     * Flips the model flag first and then copies it onto the frame, so model and view agree before
     * the listener is told.
     */
    private fun onItemClick(item: Any, holder: RecyclerView.ViewHolder, view: View) {
        (item as DiscountsModel.DiscountCat).apply {
            isSelected = !isSelected
        }
        (holder as DiscountChooserAdapter.CatViewHolder).binding.frameLayout.isSelected = item.isSelected
        listener.onDiscountClicked(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = DiscountHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            3 -> {
                val customView = listener.createHeaderView(parent)
                CustomViewHolder(customView)
            }
            else -> {
                val binding = FrameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CatViewHolder(binding)
            }
        }
    }

    inner class HeaderViewHolder(val binding: DiscountHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
