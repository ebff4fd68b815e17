/*
 * Shows a list of business links, one title per row, and reports a tapped title back to the
 * listener given at construction. onCreateViewHolder inflates item_bizlinks into a LinkViewHolder,
 * and onBindViewHolder casts to that holder and fills its title and click handler from feedItems
 * at the same position.
 */
package easy.co.il.easy3.screens.belrodor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel

class BizLinksAdapter(
    private val listener: LinkClickListener,
    private val feedItems: List<BelroDorModel.Bizlinks>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ):
            LinkViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_bizlinks, viewGroup, false)
        return LinkViewHolder(view)
    }

    override fun getItemCount() = feedItems.size

    class LinkViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val titleView: TextView =
            view.findViewById(R.id.bizlinks_title) as TextView

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever returns LinkViewHolder.
        bindLink(holder as LinkViewHolder, position)
    }

    fun bindLink(holder: LinkViewHolder, position: Int) {

        val bizlinks = feedItems[position]

        // The handler is set again on every bind, so a recycled row drops the previous item and
        // reports the link now at this position.
        holder.titleView.setOnClickListener { view -> onLinkClick(bizlinks, view) }

        holder.titleView.text = bizlinks.title
    }

    private fun onLinkClick(feedItem: BelroDorModel.Bizlinks, view: View) {

        listener.onLinkClicked(feedItem)
    }

    interface LinkClickListener {

        fun onLinkClicked(link: BelroDorModel.Bizlinks)
    }
}
