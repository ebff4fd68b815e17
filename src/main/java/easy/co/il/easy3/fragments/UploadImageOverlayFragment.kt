/*
 * Shows an overlay with camera, gallery and close buttons, each of which forwards to the hosting
 * BelroDorActivity. onAttach captures the activity and rejects any other host. onCreateView backs
 * out by popping the back stack when the activity has no current business or main fragment.
 * onViewCreated wires the buttons, choosing the request codes from the "fragmentType" argument.
 */
package easy.co.il.easy3.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BelroDorActivity
import easy.co.il.easy3.databinding.UploadImageOverlayFragmentBinding

/**
 * Overlay with camera and gallery upload buttons. It can only be attached to a BelroDorActivity.
 */
class UploadImageOverlayFragment : Fragment() {

    private lateinit var binding: UploadImageOverlayFragmentBinding
    private lateinit var belroDorActivity: BelroDorActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.upload_image_overlay_fragment, container, false)
        // In this case a null view is returned, so onViewCreated is not called and its listeners
        // and the progress-bar call are skipped.
        if (belroDorActivity.currentBiz == null || belroDorActivity.mainFrag == null) {
            requireFragmentManager().popBackStack()
            return null
        }

        return view
    }

    /**
     * onAttach runs before onCreateView, so belroDorActivity is set by the time it is read there.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = getLifecycleActivity()
        if (activity !is BelroDorActivity) {
            throw IllegalArgumentException("UploadImageFragment can be inflated from bizpageactivity only (for now)")
        }
        belroDorActivity = activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UploadImageOverlayFragmentBinding.bind(view)

        val arguments = arguments

        // A fragmentType of 10 passes 1994 for the camera and 1995 for the gallery. Any other
        // value, or missing arguments, passes 0 for both.
        if (arguments?.getInt("fragmentType", 0) == 10) {
            binding.cameraUploadBtn.setOnClickListener {
                belroDorActivity.uploadImage(getString(R.string.camera), 1994);
            }
            binding.galleryUploadBtn.setOnClickListener {
                belroDorActivity.uploadImage(getString(R.string.pics_gallery), 1995);
            }
        } else {
            binding.cameraUploadBtn.setOnClickListener {
                belroDorActivity.uploadImage(getString(R.string.camera), 0);
            }
            binding.galleryUploadBtn.setOnClickListener {
                belroDorActivity.uploadImage(getString(R.string.pics_gallery), 0);
            }
        }

        // Closing is left to the activity's own goBack rather than popped here.
        binding.close.setOnClickListener { belroDorActivity.goBack() }

        // mainFrag was checked as non-null in onCreateView, and this hides its progress bar once
        // the buttons are live.
        belroDorActivity.mainFrag.hideProgressBar();


    }
}
