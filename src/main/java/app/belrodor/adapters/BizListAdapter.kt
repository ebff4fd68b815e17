/*
 * Shows each business element as an image card in a RecyclerView. Each card gets a logo, name,
 * category, a distance text and a promoted marker. Each holder records the card's start margin
 * from the layout when it is created. Binding gives the first row a fixed 16dp start margin and
 * every other row that recorded margin. Card clicks go to the supplied listener with the element
 * and the position it was bound at.
 */
package app.belrodor.adapters

import easy.co.il.easy3.R
import app.ui.loadBorderedCircle
import app.ui.dpToPx
import app.core.LocationTracker
import app.ui.binding.ImageCardBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.screens.bizlist.model.BizListModel

/**
 * @param bizim – your ArrayList<BizElement>
 * @param listener – callback when a card is clicked
 */
class BizListAdapter(
    private val context: Context,
    private val bizim: ArrayList<BizListModel.BizElement>,
    private val listener: OnBizClickListener
) : RecyclerView.Adapter<BizListAdapter.BizViewHolder>() {

    /**
     * Callback interface for click events
     */
    interface OnBizClickListener {
        fun onBizClicked(biz: BizListModel.BizElement, position: Int)
    }

    class BizViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once from the freshly inflated params, before any bind changes them. This lets a
         * recycled holder return to the layout's own margin after it has served as position 0.
         */
        val defaultMarginStart = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).marginStart
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BizViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageCardBinding.inflate(inflater, parent, false)
        return BizViewHolder(binding)
    }

    override fun getItemCount(): Int = bizim.size

    override fun onBindViewHolder(holder: BizViewHolder, position: Int) {
        val biz = bizim[position]

        with(holder.binding) {
            // Load logo image
            bizImage.loadBorderedCircle(biz.logo)

            // Bind data fields
            statusText.text = biz.bizname
            priceText.text = biz.category
            // The distance text is built by LocationTracker from the element's coordinates. The
            // far string is then appended directly, with no separator.
            val dist = LocationTracker.formatDistance(context, biz.latDouble, biz.lngDouble)
            subtitleText.text = "$dist${context.getString(R.string.far)}"


            // Promoted elements show titleText; others set it to GONE so it takes no space in the
            // card.
            if (biz.isPromoted) {
                titleText.visibility = android.view.View.VISIBLE
            } else {
                titleText.visibility = android.view.View.GONE
            }
            // Handle clicks
            root.setOnClickListener {
                listener.onBizClicked(biz, position)
            }
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            // Both branches assign the margin because holders are recycled. Without the else, a
            // holder that once showed position 0 would keep the 16dp indent at other positions.
            params.marginStart = if (position==0) dpToPx(16) else holder.defaultMarginStart
            root.layoutParams = params
        }
    }
}
