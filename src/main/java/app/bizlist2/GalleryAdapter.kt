/*
 * Pages a business's gallery images in a ViewPager2. Each position gets a GalleryViewHolder that
 * loads the image's pic with a shimmer view while it loads. The holder reports two things to
 * GalleryListener: a tap on the image, and a load that finished successfully. The page count is
 * the size of the list passed in.
 */
package app.bizlist2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.ImageUtils
import app.ui.binding.ImageItemBinding
import app.ui.loadWithShimmer

import easy.co.il.easy3.screens.bizlist.model.BizListModel

class GalleryAdapter(
    private val gallery: MutableList<BizListModel.Gallery>,
    private val listener: GalleryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    interface GalleryListener {
        fun onGalleryImageClick(image: BizListModel.Gallery)
        fun hideGallery()
    }
    
    /**
     * Reads the item at the given position from the list, so the position must be lower than
     * getItemCount().
     */
    fun bindGalleryItem(holder: GalleryViewHolder, position: Int) {
        holder.bind(gallery[position])
    }
    
    inner class GalleryViewHolder(
        private val binding: ImageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Installs a new load callback and click listener on every bind, so a reused holder
         * reports the image it is currently showing.
         */
        fun bind(image: BizListModel.Gallery) {
            binding.ivImage.loadWithShimmer(
                url = image.pic,
                shimmerView = binding.includedPanel.root,
                listener = object : ImageUtils.ImageCallback {
                    override fun onLoadStarted(url: String) {}
                    override fun onLoadSuccess(url: String) {
                        listener.hideGallery()
                    }
                    override fun onLoadFailed(url: String) {}
                }
            )
            
            binding.root.setOnClickListener { 
                listener.onGalleryImageClick(image)
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val binding = ImageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GalleryViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GalleryViewHolder.
        bindGalleryItem(holder as GalleryViewHolder, position)
    }
    
    override fun getItemCount(): Int = gallery.size
}
