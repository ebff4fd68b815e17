/*
 * Shows a list of SegmentItem entries as photo cards, setting each card's caption and loading its
 * image. Taps anywhere on a card are passed on to a SegmentClickListener. The adapter reads the
 * list it was given at every bind, so later changes to that list appear only after RecyclerView is
 * notified.
 */
package app.home2

import app.ui.binding.PhotoCardBinding
import app.ui.loadWithOptions as loadImageWithOptions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.data.SegmentItem
import java.util.ArrayList

class SegmentAdapter(
    private val items: ArrayList<SegmentItem>,
    private val listener: SegmentClickListener
) : RecyclerView.Adapter<SegmentAdapter.SegmentViewHolder>() {

    inner class SegmentViewHolder(val binding: PhotoCardBinding) : RecyclerView.ViewHolder(binding.root)

    interface SegmentClickListener {
        fun onSegmentClick(item: SegmentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
        val binding: PhotoCardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.list_item_segment_photo, parent, false
        )
        return SegmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        val segment = items[position]
        holder.binding.captionText.text = segment.text
        // The click handler captures the item bound at this position, so a recycled holder reports
        // its newest item.
        holder.binding.root.setOnClickListener { listener.onSegmentClick(segment) }
        // No image load is started when pic is null.
        segment.pic?.let { holder.binding.segmentImage.loadImageWithOptions(it) }
    }

    override fun getItemCount(): Int = items.size
}
