/*
 * Grid adapter for extra business details. Each row shows a title, a description and an icon. The
 * description becomes the call-button text for phone-call items when phoneCallEnabled is true. The
 * icon URL is the light or dark variant depending on the context's dark mode. Tapping a row passes
 * the row view and its item to the MoreInfoClickListener.
 */
package easy.co.il.easy3.screens.belrodor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import app.ui.binding.IconTextBinding
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import app.ui.isDarkMode
import app.ui.loadWithOptions

class MoreInfoAdapter(
    private val context: Context,
    private val items: ArrayList<BelroDorModel.MoreInfoItem>,
    private val phoneCallEnabled: Boolean,
    private val listener: MoreInfoClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    class MoreInfoViewHolder(val binding: IconTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        bindInfoItem(holder as MoreInfoViewHolder, position)
    }

    fun bindInfoItem(holder: MoreInfoViewHolder, position: Int) {

        val item = items[position]

        holder.binding.titleText.text = item.title

        // Both conditions are needed. A phone-call item with phoneCallEnabled false shows its raw
        // value, just like any other item.
        if (item.isPhoneCall() && phoneCallEnabled) {

            holder.binding.descriptionText.text = context.getString(R.string.call_button_text)
        } else {
            holder.binding.descriptionText.text = item.value
        }

        // If icons is null, the URL is null. In dark mode, a missing dark icon also gives null,
        // even when a light icon exists.
        var badgeUrl = item.icons?.light

        if (context.isDarkMode) {
            badgeUrl = item.icons?.dark
        }

        holder.binding.image.loadWithOptions(badgeUrl)

        // The position is captured at bind time and used to look up items[position] when the click
        // happens.
        holder.binding.root
            .setOnClickListener { view ->
                onInfoItemClick(
                    holder,
                    position,
                    view
                )
            }
    }

    fun interface MoreInfoClickListener {

        fun onMoreInfoClicked(view: View, item: BelroDorModel.MoreInfoItem)
    }

    private fun onInfoItemClick(holder: MoreInfoViewHolder, position: Int, view: View) {
        // holder.itemView is binding.root, the same view the click listener was set on.
        listener.onMoreInfoClicked(holder.itemView, items[position])
    }

    /**
     * Every row uses the same layout and holder type, whatever viewType is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreInfoViewHolder {

        // extra_details_grid_item must be a data-binding layout producing
        // IconTextBinding, or the cast below fails.
        val itemBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.extra_details_grid_item,
            parent,
            false
        )

        return MoreInfoViewHolder(itemBinding as IconTextBinding)
    }
}
