/*
 * Shows picked images in a horizontal, center-snapping carousel, with one shared text field that
 * edits the description of whichever image is current. The fragment owns imagesData and passes
 * that same list object to the adapter, so every add or remove here must be followed by a notify
 * call. Snapping, tapping, deleting and receiving new images all lead into onSnapPositionChanged.
 * That method sets currentImageIndex, marks only that item selected and loads its description into
 * the text field. The host activity supplies the starting images and handles upload, going back
 * and the empty case through IUploadImagesDataListener.
 */
package easy.co.il.easy3.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import easy.co.il.easy3.R
import easy.co.il.easy3.data.UploadImage
import easy.co.il.easy3.databinding.UploadMultiImagesBinding
import easy.co.il.easy3.databinding.UploadedImageDataBinding
import easy.co.il.easy3.listeners.OnSnapPositionChangeListener
import easy.co.il.easy3.listeners.attachSnapHelperWithListener

class UploadImagesDataFragment: Fragment() {

    companion object {
        private const val LOG_TAG = "UploadImagesDataFragment"
    }

    private var listener: IUploadImagesDataListener? = null

    private lateinit var uploadBinding: UploadMultiImagesBinding

    private lateinit var adapter: UploadImagesAdapter

    /**
     * Throws IllegalArgumentException unless the host context implements the listener interface,
     * so listener is set whenever attach succeeds.
     */
    override fun onAttach(context: Context) {
        if(context is IUploadImagesDataListener) {
            listener = context
        } else {
            throw IllegalArgumentException("Activity should implement IUploadImagesDataListener")
        }
        super.onAttach(context)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        uploadBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.upload_multi_images, container, false)
        return uploadBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uploadBinding.imagesGallery.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The adapter keeps a reference to this same imagesData list, so changes made here show up
        // in the adapter without copying.
        adapter = UploadImagesAdapter(imagesData, listener, ::onImageDeleted, ::onImageSelected)
        uploadBinding.imagesGallery.adapter = adapter

        val snapHelper = GravitySnapHelper(Gravity.CENTER)
        uploadBinding.imagesGallery.attachSnapHelperWithListener(snapHelper, object : OnSnapPositionChangeListener {
            override fun onSnapPositionChange(position: Int) {
                onSnapPositionChanged(position)
            }
        })

        // imagesData is a fragment field, so it outlives the view; clearing it first stops a
        // recreated view from appending the host's images a second time.
        imagesData.clear()
        listener?.uploadedImagesData?.let {
            imagesData.addAll(it)
            // Marks the first image selected, which matches the starting value 0 of
            // currentImageIndex.
            imagesData[0].isSelected = true
            adapter.notifyDataSetChanged()
        }

        uploadBinding.uploadMoreImage.setOnClickListener {
            listener?.uploadMoreImages()
        }

        uploadBinding.sendBtn.setOnClickListener {
            listener?.uploadImages(imagesData)
        }

        uploadBinding.imageEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // A non-null tag means onSnapPositionChanged is loading text into the field,
                    // and that load must not be written back as a user edit; the bounds check
                    // covers an index left stale by a deletion.
                    if (view.tag == null /* check if user is editing */ && currentImageIndex < imagesData.size && currentImageIndex >= 0) {
                        imagesData[currentImageIndex].description = it.toString()
                        // Posts the rebind to run as a later main-thread message instead of inside
                        // the text-change callback.
                        Handler(Looper.getMainLooper()).post {
                            adapter.notifyItemChanged(currentImageIndex)
                        }
                    }
                }
            }
        })

        uploadBinding.goBackBtn.setOnClickListener {
            listener?.goBack()
        }
    }

    /**
     * Index of the image whose description the text field shows; it changes only in
     * onSnapPositionChanged, which rejects out-of-range positions.
     */
    var currentImageIndex = 0

    override fun onDestroy() {
        // Hide the keyboard if a view has focus:
        requireActivity().currentFocus?.apply {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
        super.onDestroy()
    }

    /**
     * Example: deleting index 2 of 4 selects index 1, and deleting index 0 selects the image that
     * is now at 0; removing the last image hands control back through showUploadImagesFragment.
     */
    fun onImageDeleted(index: Int) {
        imagesData.removeAt(index)
        adapter.notifyItemRemoved(index)
        if(imagesData.isEmpty()) {
            listener?.showUploadImagesFragment()
        } else {
            onImageSelected(if (index > 0) index-1 else 0)
        }
    }

    /**
     * Applies the selection straight away instead of waiting for the snap callback; if the snap
     * later reports the same position, the selection is simply applied again.
     */
    fun onImageSelected(position: Int) {
        uploadBinding.imagesGallery.smoothScrollToPosition(position)
        onSnapPositionChanged(position)
    }

    private fun onSnapPositionChanged(position: Int) {
        // Ignores positions outside the list, for example position 3 when there are 3 images.
        if(position >= imagesData.size || position < 0) {
            return
        }
        currentImageIndex = position
        imagesData.forEachIndexed { index, uploadImage ->
            uploadImage.isSelected = index == currentImageIndex
        }
        // The tag stays set only while the text is replaced, so the TextWatcher skips this
        // programmatic change; it is cleared right after.
        uploadBinding.imageEditText.tag = "arbitrary value"
        uploadBinding.imageEditText.text = Editable.Factory.getInstance().newEditable(imagesData[currentImageIndex].description)
        uploadBinding.imageEditText.tag = null
        // Rebinds every item so the old selection dims to alpha 0.5 and the new one shows at full
        // opacity.
        Handler(Looper.getMainLooper()).post {
            adapter.notifyDataSetChanged()
        }
    }

    fun updateData(uploadedImagesData: ArrayList<UploadImage>) {
        // The size before adding is the position of the first new image: with 3 existing images
        // and 2 new ones, the carousel scrolls to and selects index 3.
        val index = imagesData.size
        this.imagesData.addAll(uploadedImagesData)
        adapter.notifyDataSetChanged()
        uploadBinding.imagesGallery.smoothScrollToPosition(index)
        onSnapPositionChanged(index)
    }

    val imagesData: ArrayList<UploadImage> = arrayListOf()

    /**
     * Binds each image's description, bitmap and rotation, and uses alpha to show whether it is
     * selected. Delete and tap clicks are passed to the fragment callbacks with the position the
     * item was bound at.
     */
    class UploadImagesAdapter(
        private val imagesData: ArrayList<UploadImage>,
        val listener: IUploadImagesDataListener?,
        val onImageDeleted: (Int) -> Unit,
        val onImageSelected: (Int) -> Unit
        ): RecyclerView.Adapter<UploadImageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadImageViewHolder {
            val uploadedImageScreenBinding = DataBindingUtil.inflate<UploadedImageDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.uploaded_image_data, parent, false)
            return UploadImageViewHolder(uploadedImageScreenBinding)
        }

        override fun onBindViewHolder(holder: UploadImageViewHolder, position: Int) {
            val uploadedImage = imagesData[position]
            // A description that is null or empty is shown as an empty string.
            holder.binding.description.text = uploadedImage.description?.let{
                if(it.isEmpty()) "" else uploadedImage.description
            } ?: ""
            holder.binding.image.setImageBitmap(uploadedImage.bitmap)
            holder.binding.image.rotation = uploadedImage.rotation
            holder.binding.delete.setOnClickListener {
                this.onImageDeleted(position)
            }
            holder.binding.image.setOnClickListener {
                this.onImageSelected(position)
            }
            if(uploadedImage.isSelected) {
                holder.binding.image.alpha = 1.0f
            } else {
                holder.binding.image.alpha = 0.5f
            }
        }

        override fun getItemCount(): Int = imagesData.size
    }

    class UploadImageViewHolder(val binding: UploadedImageDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Contract the host activity must implement: uploadedImagesData is read once when the view is
     * created, and showUploadImagesFragment is called after the last image is deleted.
     */
    interface IUploadImagesDataListener {
        val uploadedImagesData: ArrayList<UploadImage>?
        fun uploadMoreImages()
        fun uploadImages(pics: ArrayList<UploadImage>)
        fun goBack()
        fun showUploadImagesFragment()
    }
}
