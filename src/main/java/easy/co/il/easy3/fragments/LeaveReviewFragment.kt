/*
 * Runs the screen where a user rates a business with one of five faces, writes a text review,
 * attaches pictures and submits it. Arguments give the business id, name, category and logo, plus
 * an optional preselected face and an optional earlier review; onViewCreated reads them and
 * initFrag wires every listener. The chosen face is stored only as the "On" tag on one of five
 * image views, and the rating getter reads those tags back at submit time. Submitting with
 * pictures takes two calls: the first starts the image upload and sets picsLoaded, and a later
 * call posts the review with the file names gathered by addPicFiles.
 */
package easy.co.il.easy3.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.data.UploadImage
import easy.co.il.easy3.databinding.LeaveReviewFragmentBinding
import easy.co.il.easy3.managers.EasyLoginManager
import easy.co.il.easy3.network.NetworkConsts
import easy.co.il.easy3.network.NetworkUtils
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.AppUtils
import easy.co.il.easy3.utils.displayCircleImage
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Also acts as the review box's focus listener, so every focus change scrolls the page to the
 * bottom.
 */
class LeaveReviewFragment : Fragment(), View.OnFocusChangeListener {
    /**
     * Assigned in onAttach from the host context, which must implement Listener or attaching
     * throws.
     */
    lateinit var leaveReviewListener: Listener

    /**
     * Y position of the last ACTION_DOWN on the scroll view, compared with the ACTION_UP position
     * in setHidingKeyBoard.
     */
    var y = 0f
    /**
     * A vertical move larger than this between down and up hides the keyboard; e.g. down at 200
     * and up at 215 differ by 15, so the keyboard is hidden, while 200 to 205 leaves it open.
     */
    val SCROLL_THRESHOLD = 10f

    var mainCat: String? = null

    var bizid: String? = null
    var bizname: String? = null
    var bizlogo: String? = null

    /**
     * Pictures shown in the thumbnail strip; loadImages appends to it and tapping a thumbnail
     * removes one. Any entry here switches submitReview to the upload path.
     */
    var pics = ArrayList<UploadImage>()
    /**
     * Set once the upload has been started, so the next submitReview posts the review instead of
     * uploading again; nothing in this class resets it.
     */
    var picsLoaded = false
    /**
     * File names added through addPicFiles, joined with commas into the "pics" field of the review
     * request.
     */
    var picfiles = ArrayList<String>()

    private lateinit var binding: LeaveReviewFragmentBinding

    /**
     * The fragment's listener
     */
    interface Listener {
        fun showLogin()

        fun showReportMistake()

        fun uploadImages()
    }

    /**
     * The check runs before super, so a host without Listener fails at attach time rather than on
     * first use.
     */
    override fun onAttach(context: Context) {
        if (context !is Listener) {
            throw IllegalArgumentException("Activity should implement LeaveReviewFragment.Listener")
        }

        leaveReviewListener = context
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.leave_review_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LeaveReviewFragmentBinding.bind(view)

        // requireArguments throws when the fragment has no arguments bundle, so it must always be
        // created with one.
        val reviewArgs = this.requireArguments()
        bizid = reviewArgs.getString(BIZID)
        bizname = reviewArgs.getString(BIZNAME)
        mainCat = reviewArgs.getString(BIZCAT)
        bizlogo = reviewArgs.getString(BIZLOGO)
        initFrag()
    }

    /**
     * Refreshes the user row each time the screen returns, e.g. after the login flow started by
     * showLogin.
     */
    override fun onResume() {
        super.onResume()
        if (EasyLoginManager.getInstance().isLoggedIn(requireContext().applicationContext)) {
            showUserDetails()
        } else {
            hideUserDetails()
        }
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard whenever the screen leaves the foreground.
        val imm = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.reviewEditText.windowToken, 0)
    }

    /**
     * Must run after binding is set in onViewCreated. setInitialSelectedFace runs before
     * setUpFacesClickable, so a preselected face is already tagged "On" when clicks start.
     */
    fun initFrag() {
        setHidingKeyBoard()
        binding.close.setOnClickListener { AppTools.goBack(requireActivity()) }
        binding.reviewEditText.onFocusChangeListener = this

        // The box stays clickable while not focusable; isFocusable is true only after a face has
        // been picked, so the tap either scrolls or shows the pick-a-face message.
        binding.reviewEditText.setOnClickListener {
            if (binding.reviewEditText.isFocusable) {
                scrollToBottom()
            } else {
                Snackbar.make(binding.root, getString(R.string.message_pick_face), Snackbar.LENGTH_SHORT).show()
            }
        }

        binding.reportMistake.setOnClickListener {
            leaveReviewListener.showReportMistake()
        }

        binding.contentPolicy.setOnClickListener {
            AppTools.navigateUrlWebView(requireActivity(),
                NetworkConsts.EASY_BASE_URL + NetworkConsts.CONTENT_POLICY,
                "",
                "",
                false)
        }

        setInitialSelectedFace()
        setUpFacesClickable()
        showUserDetails()

        val extras = this.getArguments() ?: Bundle()

        // If a face was preselected
        val userFaceRate = extras.getInt(FACE_KEY, 0)
        // setInitialSelectedFace has already drawn the face, so only the text box still needs
        // enabling.
        if (userFaceRate != 0) {
            enableReviewBoxLayout()
        }

        // If an existing review was passed in
        val fastReviewDate = extras.getString(MYREVIEW_DATE, "")
        val fastReviewStory = extras.getString(MYREVIEW_STORY, "")

        // An earlier review is shown only when both date and story are non-empty; if either is
        // missing the screen acts as a new review.
        val areBlank =
            fastReviewDate.equals("", true) || fastReviewStory.equals("", true)

        if (areBlank) {
            binding.reviewEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    counterUpdate(s.length)
                }
            })
        } else {
            // Show the existing review date and story
            binding.myReviewDate.text = fastReviewDate
            binding.myReviewDate.visibility = View.VISIBLE
            // The story is set before the watcher below is attached, so loading it does not hide
            // the date.
            binding.reviewEditText.setText(fastReviewStory)

            binding.reviewEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // The first edit of the loaded story hides its date.
                    if (binding.myReviewDate.visibility == View.VISIBLE) {
                        binding.myReviewDate.visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    counterUpdate(s.length)
                }
            })
        }

        // Business details
        val logoUrl = extras.getString(BIZLOGO, "")
        setBusinessDetails(logoUrl)

        setUpSubmitButton()

        binding.uploadButton.setOnClickListener {
            leaveReviewListener.uploadImages()
        }

        // A logged-out user is sent to login as soon as the screen opens; the form stays visible
        // behind it.
        if (!EasyLoginManager.getInstance().isLoggedIn(requireContext().applicationContext)) {
            leaveReviewListener.showLogin()
            Toast.makeText(requireContext().applicationContext,
                getString(R.string.message_login),
                Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The counter turns to the low-rating color only at exactly the maximum: 999 shows "999/999"
     * in that color, 998 shows "998/999" in the default color.
     */
    private fun counterUpdate(length: Int) {
        val color = if (length == REVIEW_MAX_LENGTH) {
            R.color.rating_low
        } else {
            android.R.color.tab_indicator_text
        }
        binding.lettersCounter.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.lettersCounter.text = "${length}/${REVIEW_MAX_LENGTH}"
    }

    private fun setBusinessDetails(bizLogoUrl: String) {
        // An empty logo URL leaves the logo view as laid out.
        if (!TextUtils.isEmpty(bizLogoUrl)) {
            displayCircleImage(binding.logo, bizLogoUrl)
        }
        binding.bizName.text = bizname
        binding.bizCat.text = mainCat
    }

    private fun setUpFacesClickable() {
        // Each face passes its own view and its rating value, 1 to 5.
        binding.img1.setOnClickListener { onFaceImpressionClicked(binding.img1, 1) }
        binding.img2.setOnClickListener { onFaceImpressionClicked(binding.img2, 2) }
        binding.img3.setOnClickListener { onFaceImpressionClicked(binding.img3, 3) }
        binding.img4.setOnClickListener { onFaceImpressionClicked(binding.img4, 4) }
        binding.img5.setOnClickListener { onFaceImpressionClicked(binding.img5, 5) }
    }

    /**
     * Sets the correct emoji to when the user clicked on a face
     */
    private fun onFaceImpressionClicked(currFace: ImageView, currIndex: Int) {
        // Presses on an already highlighted face
        if (currFace.tag == FACE_ON) {
            // Tapping the face already chosen clears it, so rating returns 0 and submit shows the
            // empty-review message.
            currFace.setImageResource(getFaceResource(currIndex, false))
            currFace.tag = FACE_OFF
            disableReviewBoxLayout()
        } else {
            // The login prompt does not stop the selection; the face is still chosen below.
            if (!EasyLoginManager.getInstance().isLoggedIn(requireContext().applicationContext)) {
                leaveReviewListener.showLogin()
                Toast.makeText(requireContext().applicationContext,
                    getString(R.string.message_login),
                    Toast.LENGTH_LONG).show()
            }

            // Dropping the select from all other options
            binding.img1.setImageResource(R.drawable.i_rating_1)
            binding.img2.setImageResource(R.drawable.i_rating_2)
            binding.img3.setImageResource(R.drawable.i_rating_3)
            binding.img4.setImageResource(R.drawable.i_rating_4)
            binding.img5.setImageResource(R.drawable.i_rating_5)

            // All tags are reset so that at most one face is "On", which the rating getter relies
            // on.
            binding.img1.tag = FACE_OFF
            binding.img2.tag = FACE_OFF
            binding.img3.tag = FACE_OFF
            binding.img4.tag = FACE_OFF
            binding.img5.tag = FACE_OFF

            currFace.tag = FACE_ON
            currFace.setImageResource(getFaceResource(currIndex, true))

            enableReviewBoxLayout()
            showUserDetails()

            // Mixpanel event with the business name, id and the picked face
            val param1 = arrayOf("bizname", "bizid", "review-write-click")
            // The two arrays pair up by position: key names in param1, their values in param2.
            val param2 = arrayOf(bizname, bizid, currIndex.toString())

            Analytics.getInstance(requireContext().applicationContext)
                .sendMixpanelEvent("reviews", param1, param2)
        }
    }

    private fun setInitialSelectedFace() {
        val extras = this.getArguments() ?: Bundle()

        // Values outside 1 to 5, including the default 0, leave every face untagged, so rating
        // starts at 0.
        when (extras.getInt(FACE_KEY, 0)) {
            1 -> {
                binding.img1.setImageResource(R.drawable.i_rating_1_on)
                binding.img1.tag = FACE_ON
            }
            2 -> {
                binding.img2.setImageResource(R.drawable.i_rating_2_on)
                binding.img2.tag = FACE_ON
            }
            3 -> {
                binding.img3.setImageResource(R.drawable.i_rating_3_on)
                binding.img3.tag = FACE_ON
            }
            4 -> {
                binding.img4.setImageResource(R.drawable.i_rating_4_on)
                binding.img4.tag = FACE_ON
            }
            5 -> {
                binding.img5.setImageResource(R.drawable.i_rating_5_on)
                binding.img5.tag = FACE_ON
            }
            else -> {
            }
        }
    }

    /**
     * Enables text input
     */
    private fun enableReviewBoxLayout() {
        // Makes the box editable, focuses it and asks for the keyboard.
        binding.editContainer.alpha = 1.0f
        binding.reviewEditText.isFocusableInTouchMode = true
        binding.reviewEditText.isFocusable = true
        binding.reviewEditText.requestFocus()

        val imm = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.reviewEditText, InputMethodManager.SHOW_IMPLICIT)

        scrollToBottom()
    }

    private fun scrollToBottom() {
        // The scroll is posted to run 160 ms later on the scroll view's queue rather than at once.
        binding.scroll.postDelayed({ binding.scroll.fullScroll(ScrollView.FOCUS_DOWN) }, SCROLL_DELAY)
    }

    private fun disableReviewBoxLayout() {
        // The text is kept; only editing is turned off and the box is dimmed.
        binding.reviewEditText.isFocusable = false
        binding.editContainer.alpha = 0.7f
        //Hide keyboard when disabling the review box
        val imm = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.reviewEditText.windowToken, 0)
    }

    /**
     * Scrolls whether focus is gained or lost.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        scrollToBottom()
    }

    private fun showUserDetails() {
        if (EasyLoginManager.getInstance().isLoggedIn(requireContext().applicationContext)) {
            val pic = EasyLoginManager.getInstance().getUserPic(requireContext().applicationContext)
            // Without a user picture the placeholder gets 3 dp of padding instead of a loaded
            // image.
            if (!TextUtils.isEmpty(pic)) {
                displayCircleImage(binding.userPic, pic)
            } else {
                val padding = AppTools.DpToPix(requireContext().resources, 3)
                binding.userPic.setPadding(padding, padding, padding, padding)
            }

            binding.userName.text =
                EasyLoginManager.getInstance().getUserDisplayName(requireContext().applicationContext)
            binding.userName.visibility = View.VISIBLE
            binding.userPic.visibility = View.VISIBLE
        }
    }

    private fun hideUserDetails() {
        binding.userPic.visibility = View.GONE
        binding.userName.visibility = View.GONE
    }

    private fun setUpSubmitButton() {
        binding.submitReview.setOnClickListener {
            // Login is checked at each tap, not just when the screen opened.
            if (EasyLoginManager.getInstance().isLoggedIn(requireContext().applicationContext)) {
                submitReview()
            } else {
                leaveReviewListener.showLogin()
                Toast.makeText(requireContext(), getString(R.string.message_login), Toast.LENGTH_LONG).show()
            }
        }
    }

    /* ---- Uploaded Pics ----- */

    fun loadImages(images: ArrayList<UploadImage>) {
        // Appends to earlier pictures, then rebuilds the whole strip from pics.
        pics.addAll(images)
        showPics()
    }

    private fun showPics() {
        // Inflate the layout and add it to gallery
        this.binding.uploadPicsLl.removeAllViews()

        if (pics.size > 0) {
            val inflater = this.layoutInflater
            // Each thumbnail is added at index 0, so children run in reverse of pics: pics [A, B,
            // C] gives children [C, B, A].
            pics.indices.forEach { i ->
                val curImgLayout = inflater.inflate(R.layout.uploaded_image, this.binding.uploadPicsLl, false)
                curImgLayout.setOnClickListener {
                    // Views are added at the front, so child order is the reverse of the pics order
                    val removeAtIndex = this.binding.uploadPicsLl.indexOfChild(curImgLayout)
                    // Maps the child index back to pics, read at tap time while both lists shrink
                    // together: tapping B at child 1 of 3 removes pics[3 - 1 - 1] = pics[1] = B.
                    this.pics.removeAt(this.pics.size - 1 - removeAtIndex)
                    this.binding.uploadPicsLl.removeView(curImgLayout)
                }
                val curImg = curImgLayout.findViewById<ImageView>(R.id.img)
                curImg.setImageBitmap(pics[i].bitmap)
                curImg.rotation = pics[i].rotation
                this.binding.uploadPicsLl.addView(curImgLayout, 0)
            }
        }
    }

    fun addPicFiles(files: ArrayList<String>) {
        // Only stores names; they are used on the posting path of submitReview.
        picfiles.addAll(files)
    }

    /**
     * Submits the review by a post request
     * Handles the image uploads
     */
    fun submitReview() {
        val review = binding.reviewEditText.text.toString()
        val rating: String = this.rating.toString()

        // A rating of "0" means no face is chosen; a review made only of spaces or control
        // characters counts as empty.
        if (rating != "0" && review.trim { it <= ' ' } != "") {
            // A review containing a phone number or email address is not sent.
            if (AppUtils.containsPhoneNumber(review) || AppUtils.containsEmailAddress(review)) {
                Snackbar.make(binding.root, getString(R.string.privacy_matters), Snackbar.LENGTH_SHORT).show()
            } else {
                // If images exists
                if (pics.size > 0 && !picsLoaded) {
                    // Set before the upload call, so a repeated tap does not start a second
                    // upload.
                    picsLoaded = true
                    NetworkUtils.uploadImage(pics, bizid, lifecycleActivity, 1997)
                } else {
                    // Pictures are present only on the second pass, after the upload started; the
                    // fragment tagged "dialog" is then removed before posting.
                    if (pics.size > 0) {
                        // Remove the dialog fragment
                        try {
                            val activity = requireActivity()
                            val transaction = activity.supportFragmentManager.beginTransaction()
                            val prev = activity.supportFragmentManager.findFragmentByTag("dialog")
                            if (prev != null) {
                                transaction.remove(prev).commit()
                            }
                        } catch (e: IllegalStateException) {
                            // A failure here is recorded and the review is still posted.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    val targetUrl = NetworkUtils.generateAddReview(lifecycleActivity, bizid, rating)
                    val addReviewMap = HashMap<String, String>()

                    var picString = ""
                    // E.g. ["a.jpg", "b.jpg"] builds "a.jpg,b.jpg," and the last comma is trimmed
                    // to "a.jpg,b.jpg". With no files the field is left out.
                    if (picfiles.size > 0) {
                        picfiles.forEach { p ->
                            picString += "$p,"
                        }

                        if (picString.isNotEmpty()) {
                            picString = picString.substring(0, picString.length - 1)
                        }
                        addReviewMap["pics"] = picString
                    }

                    try {
                        // The comment is URL-encoded; if encoding fails the request is still sent
                        // without a "comment" field.
                        addReviewMap["comment"] = URLEncoder.encode(review, "utf-8")
                    } catch (exception: UnsupportedEncodingException) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                        exception.printStackTrace()
                    }
                    NetworkUtils.sendReviewPostRequestAsync(targetUrl, addReviewMap)
                }
            }
        } else {
            Snackbar.make(binding.root, getString(R.string.message_empty_review), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Allows the user to click anywhere outside of the edit box to remove the keyboard
     */
    fun setHidingKeyBoard() {
        binding.scroll.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // Only the press position is stored; the check happens on release.
                    MotionEvent.ACTION_DOWN -> y = event.y
                    MotionEvent.ACTION_UP -> {
                        if (Math.abs(y - event.y) > SCROLL_THRESHOLD) {
                            val imm =
                                lifecycleActivity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
                            imm?.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
                // The touch still reaches the scroll view's own handling, so scrolling keeps
                // working while the keyboard is hidden.
                view.performClick()
                return view.onTouchEvent(event)
            }
        })
    }

    /**
     * Gets the rating by the selected face, 0 when none is selected
     */
    val rating: Int
        get() {
            // Each check overwrites the last, so with more than one "On" tag the highest wins;
            // faceImpression clicks keep it to one.
            var rate = 0

            if (binding.img1.tag == FACE_ON) {
                rate = 1
            }

            if (binding.img2.tag == FACE_ON) {
                rate = 2
            }

            if (binding.img3.tag == FACE_ON) {
                rate = 3
            }

            if (binding.img4.tag == FACE_ON) {
                rate = 4
            }

            if (binding.img5.tag == FACE_ON) {
                rate = 5
            }

            return rate
        }

    /**
     * Returns the correct face resource
     */
    private fun getFaceResource(index: Int, isOn: Boolean): Int {
        // Any index outside 1 to 5 returns the unselected first face.
        return when (index) {
            1 -> {
                if (isOn) R.drawable.i_rating_1_on else R.drawable.i_rating_1
            }
            2 -> {
                if (isOn) R.drawable.i_rating_2_on else R.drawable.i_rating_2
            }
            3 -> {
                if (isOn) R.drawable.i_rating_3_on else R.drawable.i_rating_3
            }
            4 -> {
                if (isOn) R.drawable.i_rating_4_on else R.drawable.i_rating_4
            }
            5 -> {
                if (isOn) R.drawable.i_rating_5_on else R.drawable.i_rating_5
            }
            else -> {
                R.drawable.i_rating_1
            }
        }
    }

    companion object {
        const val BIZID = "bizid"
        const val BIZNAME = "bizname"
        const val BIZLOGO = "bizlogo"
        const val BIZCAT = "biz_main_cat"

        const val FACE_KEY = "face_key"

        const val MYREVIEW_DATE = "myreview_date"
        const val MYREVIEW_STORY = "myreview_story"

        /**
         * Tag values on the face views; an untagged view holds null, which matches neither.
         */
        private const val FACE_ON = "On"
        private const val FACE_OFF = "Off"
        private const val SCROLL_DELAY = 160L

        /**
         * Used by counterUpdate to format the count and pick its color.
         */
        private const val REVIEW_MAX_LENGTH = 999
    }
}
