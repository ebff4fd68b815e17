/*
 * Shows autocomplete search suggestions in a RecyclerView, using one of four row layouts per item.
 * getItemViewType maps each item's type string and group flag to a view-type constant.
 * onCreateViewHolder inflates the matching binding into a holder, and onBindViewHolder picks a
 * bind method by the holder's class. Taps are reported through AutocompleteListener. Business,
 * category and group rows also share bindActionButton for their optional action link, and
 * updateItems replaces the whole list and redraws every row.
 */
package easy.co.il.easy3.screens.search

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.LocationTracker
import app.ui.loadCircular
import app.ui.binding.BizTitleBinding
import app.ui.binding.IconLabelBaseBinding2
import app.ui.binding.SearchBarBinding4
import app.ui.binding.SearchListBaseBinding
import app.ui.binding.SearchListBinding
import easy.co.il.easy3.screens.search.model.SearchModel
import easy.co.il.easy3.R

class SearchAdapter(
    private val context: Context,
    private val listener: AutocompleteListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Backing list for every position. Only updateItems fills it, so positions passed in by
     * RecyclerView index straight into it.
     */
    private val items = ArrayList<SearchModel.AutocompleteItem>()

    /**
     * View-type ids. getItemViewType and onCreateViewHolder must agree on them, and
     * onCreateViewHolder sends any value not listed to the free-text layout.
     */
    companion object {
        private const val THE_CAT = 1
        private const val CAT_GROUP = 2
        private const val THE_BIZ = 3
        private const val FREE_TEXT = 4
    }

    /**
     * Type "biz" gives THE_BIZ (3), and "cat" gives CAT_GROUP (2) when isgroup is set, else
     * THE_CAT (1). Every other type, "freetext" included, gives FREE_TEXT (4). Matching is exact
     * and case-sensitive, so an item typed "Biz" renders as a free-text row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item.type == "biz")
            return THE_BIZ
        else if (item.type== "cat")
            return if (item.isgroup) CAT_GROUP else THE_CAT
        return FREE_TEXT
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        when(viewType){
            CAT_GROUP -> {
                val binding: SearchBarBinding4 = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.search_list_item_group, parent, false
                )
                return GroupViewHolder(binding)
            }
            THE_CAT -> {
                val binding: SearchListBaseBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.search_list_item_cat, parent, false
                )
                return CategoryViewHolder(binding)
            }
            THE_BIZ -> {
                val binding: SearchListBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.search_list_item_biz, parent, false
                )
                return BizViewHolder(binding)
            }
            else -> {
                val binding: IconLabelBaseBinding2 = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.search_list_item_free_text, parent, false
                )
                return FreeTextViewHolder(binding)
            }
        }
    }

    /**
     * Each holder class is created for exactly one view type, so checking the holder's class
     * selects the bind method that matches the item's type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BizViewHolder){
            bindBizItem(holder, position)
        } else if (holder is CategoryViewHolder){
            bindCategoryItem(holder, position)
        } else if (holder is GroupViewHolder){
            bindGroupItem(holder, position)
        } else if (holder is FreeTextViewHolder){
            bindFreeTextItem(holder, position)
        }
    }

    private fun bindBizItem(holder: BizViewHolder, position: Int){
        val item = items[position]
        holder.binding.actionTextView.text = item.displayname
        holder.binding.titleView.text = items[position].addressdisplay
        // A coordinate of 0.0 is treated as absent. If either one is zero the distance line is
        // hidden, so lat 32.1 with lng 0.0 shows no distance.
        if (item.lat != 0.0 && item.lng != 0.0) {
            val distance = LocationTracker.formatDistance(context, item.lat, item.lng)
            // Visibility is set on every branch because holders are recycled and may still carry
            // the state of an earlier row.
            if (!TextUtils.isEmpty(distance)) {
                holder.binding.subtitleView.text = distance
                holder.binding.subtitleView.visibility = View.VISIBLE
            } else {
                holder.binding.subtitleView.visibility = View.GONE
            }
        } else {
            holder.binding.subtitleView.visibility = View.GONE
        }

        holder.binding.hintView.visibility =
            if (item.ispromo)
                View.VISIBLE
            else
                View.GONE

        val iconView = holder.binding.img
        iconView.loadCircular(item.logourl)
        // The lambda captures the item bound here, and a later rebind of this holder replaces the
        // listener.
        holder.binding.root.setOnClickListener {
            listener.onBizSelected(item)
        }

        bindActionButton(item, holder.binding.actionBtn)
    }

    private fun bindCategoryItem(holder: CategoryViewHolder, position: Int){
        val item = items[position]
        val message = item.displayname
        holder.binding.titleView.text = message
        val iconView = holder.binding.img
        iconView.loadCircular(item.logourl)
        holder.binding.root.setOnClickListener {
            listener.onItemSelected(item)
        }

        bindActionButton(item, holder.binding.actionBtn)

    }

    private fun bindGroupItem(holder: GroupViewHolder, position: Int){
        val item = items[position]
        holder.binding.subtitleText.text = item.displayname
        holder.binding.img.loadCircular(item.logourl)
        holder.binding.root.setOnClickListener {
            listener.onItemSelected(item)
        }

        bindActionButton(item, holder.binding.actionBtn)

    }

    // Shows the action button only when the item carries an action URL
    private fun bindActionButton(item: SearchModel.AutocompleteItem, titleBinding: BizTitleBinding){
        val actionUrl = item.actionBtnUrl
        if (actionUrl != null) {
            titleBinding.titleText.visibility = View.VISIBLE
            // onQuerySelected is called while the row is bound, not on a tap, so it runs each time
            // this row is bound.
            listener.onQuerySelected(actionUrl, item.displayname)

            // Only the action text reacts to this listener, while a tap elsewhere on the row goes
            // to the row's own listener.
            titleBinding.titleText.setOnClickListener {
                listener.onActionClicked(actionUrl, item.displayname)
            }
        } else {
            titleBinding.titleText.visibility = View.GONE
        }
    }

    private fun bindFreeTextItem(holder: FreeTextViewHolder, position: Int){
        val item = items[position]
        holder.binding.titleView.text = item.displayname

        holder.binding.root.setOnClickListener {
            // Only items typed "freetext" submit their value. Any other type reaching this row
            // reports its display name together with the item.
            if (item.type == "freetext"){
                listener.onFreeTextSubmitted(items[position].value)
            }else{
                listener.onNamedItemSelected(item.displayname, item)
            }

        }
    }

    override fun getItemCount() = items.size

    /**
     * Holder for CAT_GROUP rows. The others below pair with THE_CAT, THE_BIZ and FREE_TEXT in the
     * same order.
     */
    inner class GroupViewHolder(val binding: SearchBarBinding4) : RecyclerView.ViewHolder(binding.root)

    inner class CategoryViewHolder(val binding: SearchListBaseBinding) : RecyclerView.ViewHolder(binding.root)

    inner class BizViewHolder(val binding: SearchListBinding) : RecyclerView.ViewHolder(binding.root)

    inner class FreeTextViewHolder(val binding: IconLabelBaseBinding2) : RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks through which the adapter reports row taps and action links to its owner.
     */
    interface AutocompleteListener{
        fun onItemSelected(item: SearchModel.AutocompleteItem)

        fun onFreeTextSubmitted(text: String)

        fun onBizSelected(item: SearchModel.AutocompleteItem)

        fun onQuerySelected(action: String, title: String)

        /**
         * The adapter always passes a non-null item here, even though the parameter allows null.
         */
        fun onNamedItemSelected(text: String, item: SearchModel.AutocompleteItem?)

        fun onActionClicked(action: String, title: String)
    }

    /**
     * Clears the list, then copies the new one in, so later changes to the caller's list are not
     * shown until the next call. notifyDataSetChanged then rebinds every visible row.
     */
    fun updateItems(list: ArrayList<SearchModel.AutocompleteItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

}
