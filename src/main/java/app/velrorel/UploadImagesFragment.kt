/*
 * Lets the user review a horizontal strip of images, pick one, edit its description in a text
 * field and delete images, then save, add more or cancel through the host activity. The fragment
 * and ImagesAdapter share one images list, so changes to it are followed by adapter notifications.
 * selectedIndex marks the image whose description the field shows and edits; selectImage keeps it,
 * the isSelected flags and the field in step. The field's tag is set around programmatic text
 * changes so the TextWatcher does not write that text back into an image.
 */
package app.velrorel

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBaseBinding
import app.ui.binding.SearchFormBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.data.UploadImage
import recycler.PositionChangeListener
import recycler.SwipeDeleteHelper
import androidx.recyclerview.widget.LinearSnapHelper

class UploadImagesFragment : Fragment() {

    /**
     * Implemented by the host activity, as onAttach enforces; getInitialImages may return null,
     * which leaves the strip empty.
     */
    interface UploadListener {
        fun onImagesSaved(images: ArrayList<UploadImage>)
        fun onAddMore()
        fun onCancel()
        fun onAllImagesRemoved()
        fun getInitialImages(): ArrayList<UploadImage>?
    }

    companion object {
        private val LOG_TAG = UploadImagesFragment::class.java.simpleName
    }

    private var uploadListener: UploadListener? = null
    private lateinit var adapter: ImagesAdapter
    private var selectedIndex = 0
    private lateinit var uploadBinding: SearchFormBinding
    private val images: ArrayList<UploadImage> = ArrayList()

    /**
     * Called from a row's delete tap. Deleting index 3 of 5 selects index 2, and deleting index 0
     * selects the image that moved into index 0. When the last image goes, the host is told
     * instead and nothing is selected.
     */
    private fun onImageDeleted(position: Int) {
        images.removeAt(position)
        adapter.notifyItemRemoved(position)
        if (images.isEmpty())
            uploadListener?.onAllImagesRemoved()
        else {
            val indexToScrollTo = if (position > 0) position - 1 else 0
            onImageSelected(indexToScrollTo)
        }
    }

    private fun onImageSelected(position: Int) {
        uploadBinding.imagesGallery.scrollToPosition(position)
        selectImage(position)
    }

    /**
     * Positions outside 0 until images.size are ignored, so -1 or a stale index does nothing. The
     * full refresh is posted to run after the current call returns, and it also rebinds rows whose
     * click listeners hold old positions.
     */
    private fun selectImage(position: Int) {
        if (position < images.size && position >= 0) {
            selectedIndex = position
            for (i in images.indices)
                images[i].isSelected = (i == selectedIndex)
            uploadBinding.searchInput.tag = "arbitrary value" // flag meaning we're setting text not from the user, so we dont want to apply it to image description
            uploadBinding.searchInput.text = Editable.Factory.getInstance().newEditable(images[selectedIndex].description ?: "")
            uploadBinding.searchInput.tag = null // remove arbitrary value
            Handler(Looper.getMainLooper()).post { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * Selects the first newly added image: with 3 images and 2 added, index is 3. Adding an empty
     * list leaves index equal to the size, so selectImage does nothing. Needs the view to exist,
     * since adapter and uploadBinding are set there.
     */
    fun addImages(uploadedImagesData: ArrayList<UploadImage>) {
        val index = images.size
        images.addAll(uploadedImagesData)
        adapter.notifyDataSetChanged()
        uploadBinding.imagesGallery.scrollToPosition(index)
        selectImage(index)
    }

    override fun onAttach(context: Context) {
        // The host context must implement UploadListener, so uploadListener is set before any view
        // is created.
        if (context !is UploadListener)
            throw IllegalArgumentException("Activity should implement IUploadImagesDataListener")
        uploadListener = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        uploadBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_form, container, false)
        return uploadBinding.root
    }

    class ImageViewHolder(val binding: CardBaseBinding)  : RecyclerView.ViewHolder (binding.root)

    /**
     * Delete and select reach the adapter as position-taking callbacks, so it can report taps
     * without holding the fragment.
     */
    class ImagesAdapter(private val imagesData : ArrayList<UploadImage>, private val listener: UploadListener?, private val onImageDeleted: (Int) -> Unit, private val onImageSelected: (Int) -> Unit ) : RecyclerView.Adapter<ImageViewHolder>() {

        override fun getItemCount(): Int {
            return imagesData.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ImageViewHolder(DataBindingUtil.inflate(inflater, R.layout.card_base, parent, false))
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val uploadImage = imagesData[position]
            if (uploadImage.description.isNullOrEmpty()) holder.binding.titleText.text = "" else holder.binding.titleText.text = uploadImage.description
            holder.binding.iconImage.setImageBitmap(uploadImage.bitmap)
            holder.binding.iconImage.rotation = uploadImage.rotation
            // Both listeners capture the position at bind time, so they stay correct only until
            // the rows are rebound after a list change.
            holder.binding.frameContainer.setOnClickListener { onImageDeleted(position) }
            holder.binding.iconImage.setOnClickListener { onImageSelected(position) }
            if (uploadImage.isSelected)
                holder.binding.iconImage.alpha = 1f
            else
                holder.binding.iconImage.alpha = 0.5f
        }
    }

    override fun onDestroy() {
        // Hide the keyboard
        val imm: View? = requireActivity().currentFocus
        // Closes the soft keyboard through the focused view's window token; with no focused view
        // nothing is hidden.
        if (imm != null) (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(imm.windowToken, 0)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = uploadBinding.imagesGallery
        listView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)
        adapter = ImagesAdapter(images, uploadListener, ::onImageDeleted, ::onImageSelected)
        listView.adapter = adapter
        // select the image at the reported position
        SwipeDeleteHelper.attachPositionListener(
            listView,
            LinearSnapHelper(),
            object : PositionChangeListener {
                override fun onPositionChanged(position: Int) {
                    selectImage(position)
                }
            }
        )
        // load existing list
        images.clear()
        // The list is cleared first so a recreated view does not add the host's images on top of
        // earlier ones; marking only the first image selected matches the default selectedIndex of
        // 0.
        val initialImages = uploadListener?.getInitialImages()
        if (initialImages != null) {
            images.addAll(initialImages)
            if (images.size > 0)
                images[0].isSelected = true
            adapter.notifyDataSetChanged()
        }
        uploadBinding.closeButton.setOnClickListener {
            // go back and select more images
            uploadListener?.onAddMore()
        }
        // Passes the host this fragment's own list object, including any edited descriptions.
        uploadBinding.emptyView.setOnClickListener {
            // save
            uploadListener?.onImagesSaved(images)
        }
        uploadBinding.searchInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only user typing gets past this check, because selectImage sets the tag to
                // non-null before changing the text. The row update is posted so the adapter is
                // not notified in the middle of the text change.
                if (s != null && uploadBinding.searchInput.tag == null) {
                    // not caused by our code
                    if (selectedIndex < images.size && selectedIndex >= 0) {
                        images[selectedIndex].description = s.toString()
                        Handler(Looper.getMainLooper()).post { adapter.notifyItemChanged(selectedIndex) }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        uploadBinding.iconView.setOnClickListener {
            // cancel and go back to activity
            uploadListener?.onCancel()
        }

    }

}
