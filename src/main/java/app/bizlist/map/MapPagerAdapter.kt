/*
 * Shows each business on the list map as a card in a RecyclerView-backed pager. setItems replaces
 * the whole list and redraws. Each bound card shows the business name and address, and a tap hands
 * that business and its link type to the map listener. The adapter keeps its own copy of the list,
 * so later changes to the caller's list don't show until setItems is called again.
 */
package app.bizlist.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import map.MapCallbacks

/**
 * The business cards paged under the list map, one for each business on the map. A tap on a card
 * opens the business through the map's listener.
 */
class MapPagerAdapter(private val listener: MapCallbacks.MapListener) : RecyclerView.Adapter<MapPagerAdapter.CardHolder>() {
    private val items = ArrayList<BizListModel.BizElement>()

    /**
     * Clears before adding, so a repeated call replaces the cards rather than appending to them;
     * an empty list leaves no cards.
     */
    fun setItems(list: ArrayList<BizListModel.BizElement>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItems(): List<BizListModel.BizElement> = items

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.map_biz_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val biz = items[position]
        holder.name.text = biz.bizname
        holder.address.text = biz.address
        // The lambda captures the business bound at this position, so a recycled card always
        // reports the business it currently shows.
        holder.itemView.setOnClickListener { listener.onBizLinkClick(biz, biz.linkTypeStr) }
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.mapCardName)
        val address: TextView = view.findViewById(R.id.mapCardAddress)
    }
}
