/*
 * Media carousel adapter. Once the first non-empty batch arrives, the list is padded with one
 * "dummy" placeholder entry at each end. getMediaItems and getMediaCount skip those two ends. Each
 * row shows an image with a shimmer, a play icon for item type 2, and a text block when texts are
 * present. Taps report to the listener without saying which item was tapped.
 */
package easy.co.il.easy3.screens.belrodor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFooterBinding
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem
import app.ui.ImageUtils
import app.ui.loadWithShimmer
class VelroRelAdapter(
    private val items: ArrayList<VelroRelItem>,
    private val listener: MediaActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Expects the two end placeholders to be present. For example, a list of 5 gives subList(1,
     * 4), which is the three real items.
     */
    fun getMediaItems(): ArrayList<VelroRelItem> {
        return ArrayList(items.subList(1, items.size - 1))
    }

    fun getMediaCount(): Int {
        // Subtracts the two placeholders: a list of 5 gives 3.
        return items.size - 2
    }

    override fun getItemCount(): Int = items.size

    fun addItems(extraItems: ArrayList<VelroRelItem>) {

        // For a first batch of a, b and c, the list becomes [dummy, a, b, c, dummy], with the same
        // placeholder object at both ends.
        if (items.size == 0) {
            if (extraItems.size > 0) {
                // the same placeholder entry is put at both ends of the list
                val item = VelroRelItem("dummy", null)
                items.addAll(extraItems)
                items.add(0, item)
                items.add(item)
            } else {
                // An empty first batch leaves the list empty and without placeholders, so the next
                // batch goes through the padding branch again.
                items.addAll(extraItems)
            }
        } else {
            //add the items before dummy entry.
            items.addAll(items.size - 1, extraItems)
        }
    }

    inner class MediaViewHolder(val binding: ItemFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onMediaItemClick(view: View?) {

        listener.onMediaClicked()
    }

    fun bindMediaItem(holder: MediaViewHolder, position: Int) {
        val mediaItem = items[position]

        // Holders are recycled, so both views are hidden first and then turned back on only as
        // this item needs.
        holder.binding.playIcon.visibility = View.GONE
        holder.binding.textsContainer.visibility = View.GONE

        // item type 2 shows the play icon
        if (mediaItem.itemType == 2) {
            holder.binding.playIcon.visibility = View.VISIBLE
        }

        // No image load starts when pic is null.
        mediaItem.pic?.let {
            holder.binding.ivImage.loadWithShimmer(
                shimmerView = holder.binding.shimmerBinding.root,
                url = it,
                listener = object : ImageUtils.ImageCallback {
                    override fun onLoadStarted(url: String) {

                    }

                    override fun onLoadSuccess(url: String) {
                        listener.onMediaLoadFailed()
                    }

                    override fun onLoadFailed(url: String) {
                    }
                })
        }

        mediaItem.texts?.let { mediaText ->

            holder.binding.textsContainer.visibility = View.VISIBLE
            // Null text fields show as empty strings.
            holder.binding.titleText.text = mediaText.title ?: ""
            holder.binding.descriptionText.text = mediaText.description ?: ""
            holder.binding.priceText.text = mediaText.price ?: ""

        }

        // Every row reports the same callback with no item or position.
        holder.binding.root
            .setOnClickListener(this::onMediaItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {

        return MediaViewHolder(
            ItemFooterBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindMediaItem(holder as MediaViewHolder, position)
    }

    interface MediaActionListener {
        fun onMediaLoadFailed()
        fun onMediaClicked()
    }
}
