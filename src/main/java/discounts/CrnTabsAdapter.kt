/*
 * Renders one row per DiscountCRNDO entry as a tab, colouring the selected one white and the
 * others primary, and hiding the divider after the last row. A click marks that row as the only
 * selected entry in the shared list, redraws every row, then reports the position to the listener.
 */
package discounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscountCrnItemBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.features.discounts.model.DiscountsModel

class CrnTabsAdapter(
    private val discountsCrnData: ArrayList<DiscountsModel.DiscountCRNDO>,
    private val listener: OnTabSelectedListener

) : RecyclerView.Adapter<CrnTabsAdapter.CrnTabViewHolder>() {

    /**
     * Receives the clicked position after the adapter has already updated the selection flags.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    inner class CrnTabViewHolder(val binding: DiscountCrnItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = discountsCrnData.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CrnTabViewHolder {
        val binding =
            DiscountCrnItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return CrnTabViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CrnTabViewHolder,
        position: Int
    ) {
        val item = discountsCrnData[position]

        holder.binding.tabText.setText(item.tab)

        // The last row has no divider after it; in a 3-item list, that is index 2.
        if(position == discountsCrnData.size - 1) {
            holder.binding.divider.visibility = View.GONE
        } else {
            holder.binding.divider.visibility = View.VISIBLE
        }

        if(item.isTabSelected) {
            holder.binding.tabText.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
        } else {
            holder.binding.tabText.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.primary))
        }

        // Selection changes before the listener runs, so the listener sees the new state.
        holder.binding.root.setOnClickListener {
            selectTab(position)
            listener.onTabSelected(position)
        }


    }

    /**
     * Clears every flag and then sets one, so exactly one entry is selected afterwards. An index
     * outside the list throws. notifyDataSetChanged rebinds all rows, so the previously selected
     * tab gets its colour reset too.
     */
    fun selectTab(position: Int) {
        discountsCrnData.forEach { it.isTabSelected = false }
        discountsCrnData[position].isTabSelected = true
        notifyDataSetChanged()
    }
}
