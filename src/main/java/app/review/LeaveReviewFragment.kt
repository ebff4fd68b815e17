/*
 * Shows a full-screen dialog that lets a user rate a business with faces, write or edit review
 * text, attach images and delete an existing review. Every outcome goes to the hosting activity
 * through LeaveReviewListener. Fragment arguments carry the business data and any existing review.
 * onViewCreated binds the views, reads those arguments and calls setUpContent, which wires the
 * listeners and picks the first step. showStep is the single dispatcher that switches the visible
 * layouts, and the face view, text watchers, buttons and login callbacks all route through it,
 * while ReviewFaceSetView holds the live rating that getRating, the submit buttons and the
 * callbacks read.
 */
package app.review

import app.base.BaseActivity
import app.network.EasyUrls
import app.network.NetworkRepository
import app.network.NetworkUtils
import app.ui.Analytics
import app.ui.AppTools
import app.ui.KeyboardUtils
import app.ui.ShareHelper
import app.ui.binding.LeaveReviewBindingBase
import app.ui.binding.LoginBinding
import app.ui.loadCircular
import app.ui.scrollToBottom
import app.ui.scrollToTop
import app.ui.showSnackbar
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.chip.Chip
import easy.co.il.easy3.R
import easy.co.il.easy3.data.UploadImage
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.login.SocialLoginHelper
import kotlin.math.abs

/**
 * The hosting activity must implement LeaveReviewListener or onAttach throws. The fragment also
 * receives face-selection and keyboard-visibility events as ReviewFaceSetListener and
 * KeyboardListener.
 */
class LeaveReviewFragment : DialogFragment(), ReviewFaceSetView.ReviewFaceSetListener, KeyboardUtils.KeyboardListener {

  /**
   * Assigned in onAttach from the host context; every result leaving the dialog is reported
   * through it.
   */
  lateinit private var leaveReviewListener: LeaveReviewListener
  /**
   * Images queued for the review: addImages appends and redraws, and tapping a thumbnail removes
   * its entry. A non-empty list makes submitReview start an upload instead of posting.
   */
  private val images = ArrayList<UploadImage>()
  /**
   * Read from the arguments in setUpContent, with empty as the default, and added to every
   * analytics map. Being lateinit, it must be assigned before trackEvent or showLoginPrompt reads
   * it.
   */
  private lateinit var source: String

  // data
  private var bizId: String? = null
  /**
   * Filled from the arguments in onViewCreated and may be null, so the analytics maps substitute
   * empty strings.
   */
  private var bizName: String? = null
  private var bizCategory: String? = null
  private var bizLogo: String? = null
  /**
   * Set when an image upload starts so a second submit does not start another; the failure
   * callback clears it so a later submit can retry.
   */
  private var uploadingImages = false
  /**
   * Filled by addSelectedReasons and joined into one comma-separated string for the post and
   * delete callbacks. Nothing here clears it, so repeated calls accumulate entries.
   */
  private val selectedReasons = ArrayList<String>()

  // views
  private lateinit var reviewFace: ReviewFaceSetView
  /**
   * Non-null only after setUpSocialLogin, which runs only when the user was logged out at setup.
   * The step methods use safe calls, so they work either way.
   */
  private var socialLogin: LoginBinding? = null

  /**
   * Initial face from the FACE_KEY argument, 0 when absent; unlike getRating it does not follow
   * later face taps.
   */
  private var faceRating: Int? = null // facerating in a new review
  private lateinit var binding: LeaveReviewBindingBase
  /**
   * Y position of the last ACTION_DOWN, compared on ACTION_UP to detect a drag.
   */
  private var touchStartY = 0F

  /**
   * Returns to the step that was current before the warning, because showStep never stores
   * NEGATIVE_WARNING in step.
   */
  private fun showStepFromWarning() {
    showStep(step)
  }

  /**
   * Does nothing when logged out. With no stored picture it pads the avatar by 3dp instead of
   * loading an image.
   */
  private fun showUserProfile() {
    if (!LoginManager.isLoggedIn(requireContext().applicationContext)) {
      return
    }
    val picture = LoginManager.getPicture(requireContext().applicationContext)
    if (!picture.isNullOrEmpty()) {
      binding.userTv.loadCircular(picture)
    } else {
      val pad = AppTools.dpToPx(requireContext().resources, 3)
      binding.userTv.setPadding(pad, pad, pad, pad)
    }
    binding.profileTv.text = LoginManager.getDisplayName(requireContext().applicationContext)
    binding.profileTv.visibility = View.VISIBLE
    binding.userTv.visibility = View.VISIBLE
  }

  private fun hideProfile() {
    binding.userTv.visibility = View.GONE
    binding.profileTv.visibility = View.GONE
  }

  /**
   * Fails before super.onAttach when the host lacks the listener, so no later code runs with
   * leaveReviewListener unset.
   */
  override fun onAttach(context: Context) {
    if (context is LeaveReviewListener) {
      leaveReviewListener = context
    } else {
      throw IllegalArgumentException("Activity should implement LeaveReviewFragment.Listener")
    }
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, 0)
  }

  /**
   * Window flags are applied while the dialog exists but its content is not yet set. ADJUST_RESIZE
   * lets the keyboard shrink the layout so the text box stays reachable.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog?.setCanceledOnTouchOutside(true)
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return inflater.inflate(R.layout.leave_review_fragment, container, false)
  }

  /**
   * Order matters: setUpFaces must run before restoreExistingReview and the step choice, because
   * getRating reads the face view it creates.
   */
  private fun setUpContent() {
    source = arguments?.getString(REVIEW_SOURCE,"") ?: ""

    setUpTouchListeners()
    setUpFaces()
    restoreExistingReview()
    bindBusinessInfo(arguments?.getString(BIZLOGO,"") ?: "")
    setUpSubmitButtons()

    binding.writeReviewBtn.setOnClickListener {
      leaveReviewListener.onWriteReviewRequested()
    }

    when {
      !LoginManager.isLoggedIn(requireContext().applicationContext) -> {
        setUpSocialLogin()
        showStep(ReviewStep.LOGIN)
      }
      (arguments?.getString(MYREVIEW_DATE,"") ?: "").isNotEmpty() -> showStep(ReviewStep.EDIT_REVIEW)
      getRating() != 0 -> if (getRating() < 3) {
        showStep(ReviewStep.NEGATIVE_WARNING)
      } else {
        showStep(ReviewStep.WRITE_REVIEW)
      }
      else -> showStep(ReviewStep.CHOOSE_RATING)
    }

    binding.closeBtn.setOnClickListener { showStep(ReviewStep.CHOOSE_RATING) }
    binding.ratingButton.setOnClickListener { showStep(ReviewStep.CHOOSE_RATING) }
    binding.leaveReviewCancel.setOnClickListener { dismiss() }
    binding.loginCancelBtn.setOnClickListener { dismiss() }
  }

  /**
   * Last content step shown. showStep writes it only for CHOOSE_RATING, WRITE_REVIEW and
   * EDIT_REVIEW, so the login, delete and warning overlays can return to it.
   */
  private var step: ReviewStep = ReviewStep.CHOOSE_RATING

  /**
   * One listener serves both the review scroll and the delete-reasons layout, so a vertical drag
   * over either closes the keyboard.
   */
  private fun setUpTouchListeners() {
    val touchListener = View.OnTouchListener { view, motionEvent ->
      when (motionEvent.action) {
        MotionEvent.ACTION_DOWN -> {
          touchStartY = motionEvent.y
        }
        MotionEvent.ACTION_UP -> {
          val touchEndY = motionEvent.y
          // A drag of more than 10px closes the keyboard
          if (abs(touchStartY - touchEndY) > 10F) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
          }
        }
      }
      // Forwarding the event to onTouchEvent and returning its result keeps each view's own
      // scrolling working.
      view.performClick()
      view.onTouchEvent(motionEvent)
    }
    binding.leaveReviewScroll.setOnTouchListener(touchListener)
    binding.removeReasons.removeReasonsLayout.setOnTouchListener(touchListener)
  }

  /**
   * Both submit buttons share one handler: a logged-in user submits and the keyboard closes, and
   * anyone else is sent to the login step. The initial enabled state comes from
   * updateSubmitButtons.
   */
  private fun setUpSubmitButtons() {
    updateSubmitButtons()
    val clickListener = View.OnClickListener {
      if (LoginManager.isLoggedIn(requireContext().applicationContext)) {
        submitReview()
        hideKeyboard()
      } else {
        showStep(ReviewStep.LOGIN)
      }
    }
    binding.postReviewBtn.setOnClickListener(clickListener)
    binding.submitFacebtn.setOnClickListener(clickListener)
  }

  /**
   * Only a non-empty logo URL is loaded. The bubble text is built by formatting the business name
   * into a string resource.
   */
  private fun bindBusinessInfo(logo: String?) {
    if (logo != null && logo.isNotEmpty()) {
      binding.bizLogo.loadCircular(logo)
    }
    binding.bizName.text = bizName
    binding.bubble.text = String.format(resources.getString(R.string.contact_phone_email_link), bizName)
  }

  /**
   * neverMind dismisses the dialog before notifying the host. The face view is built with this
   * fragment as its listener, and its initial face comes from FACE_KEY, where 0 is treated
   * elsewhere as no rating.
   */
  private fun setUpFaces() {
    binding.neverMind.setOnClickListener {
      dismiss()
      leaveReviewListener.onReviewSkipped()
    }

    reviewFace = ReviewFaceSetView(requireContext(), binding.facesContainer, this, false)
    faceRating = arguments?.getInt(FACE_KEY, 0) ?: 0
    reviewFace.selectFace(faceRating ?: 0)
    reviewFace.setupChips()

    reviewFace.setCountLabel()
  }

  /**
   * Re-evaluates the submit buttons after the face view reports that its selection was turned off.
   */
  override fun onReviewFaceSetOff() {
    updateSubmitButtons()
  }

  override fun onReviewFacesEditBtnClicked(face: Int) = showStep(ReviewStep.CHOOSE_RATING)

  /**
   * Ratings below 3 always route through the negative warning. Otherwise an edit session stays on
   * EDIT_REVIEW and any other step moves to WRITE_REVIEW. The rate-done event is tracked even for
   * logged-out users who are sent to login.
   */
  override fun onReviewFaceSetOn(rating: Int) {
    if (!LoginManager.isLoggedIn(requireContext().applicationContext)) {
      showStep(ReviewStep.LOGIN)
    } else {
      if (rating < 3) {
        showStep(ReviewStep.NEGATIVE_WARNING)
      } else if (step != ReviewStep.EDIT_REVIEW) {
        showStep(ReviewStep.WRITE_REVIEW)
      }
      updateSubmitButtons()
    }
    trackEvent(hashMapOf("rate-done" to rating.toString()))
  }

  /**
   * Stretches the dialog window to full screen each time the fragment starts.
   */
  override fun onStart() {
    super.onStart()
    if (dialog != null) {
      val width = ViewGroup.LayoutParams.MATCH_PARENT
      val height = ViewGroup.LayoutParams.MATCH_PARENT
      dialog?.window?.setLayout(width, height)
    }
  }

  /**
   * With fromFaces true (the edit step), the face row stays visible with the given face selected
   * and the method returns early, leaving ratingButton untouched. Otherwise the small rating
   * button shows the drawable for 1 to 5 and is hidden for any other value, such as 0.
   */
  private fun showRatingForm(rating: Int, fromFaces: Boolean) {
    binding.leaveReviewScroll.visibility = View.VISIBLE
    binding.showFacesBtn.visibility = View.VISIBLE
    binding.ratingGroup.visibility = View.GONE
    binding.postReviewText.isFocusableInTouchMode = true
    binding.staticContentLayout.webContent.visibility = View.GONE
    binding.postReviewText.isFocusable = true
    binding.writeReviewBtn.isClickable = true

    if (fromFaces) {
      showFacesOnly()
      reviewFace.selectFace(rating)
      return
    }

    binding.ratingButton.visibility = View.VISIBLE
    when (rating) {
      1 -> binding.ratingButton.background = resources.getDrawable(R.drawable.smallreviewbt_1, null)
      2 -> binding.ratingButton.background = resources.getDrawable(R.drawable.smallreviewbt_2, null)
      3 -> binding.ratingButton.background = resources.getDrawable(R.drawable.smallreviewbt_3, null)
      4 -> binding.ratingButton.background = resources.getDrawable(R.drawable.smallreviewbt_4, null)
      5 -> binding.ratingButton.background = resources.getDrawable(R.drawable.smallreviewbt_5, null)
      else -> binding.ratingButton.visibility = View.GONE
    }
    binding.linearLayoutFace.visibility = View.GONE
  }

  /**
   * Shows the face row and rating group and hides the login and warning overlays; only this step
   * emits rate-loaded.
   */
  private fun showRatingStep() {
    binding.leaveReviewScroll.visibility = View.VISIBLE
    binding.ratingGroup.visibility = View.VISIBLE
    binding.showFacesBtn.visibility = View.GONE
    binding.linearLayoutFace.visibility = View.VISIBLE
    socialLogin?.root?.visibility = View.GONE
    binding.staticContentLayout.webContent.visibility = View.GONE
    hideKeyboard()
    trackEvent(hashMapOf("rate-loaded" to "true"))
  }

  /**
   * Used for editing an existing review: the bubble, skip and cancel actions are hidden so only
   * the faces remain.
   */
  private fun showFacesOnly() {
    binding.linearLayoutFace.visibility = View.VISIBLE
    binding.bubble.visibility = View.GONE
    binding.neverMind.visibility = View.GONE
    binding.leaveReviewCancel.visibility = View.GONE
    binding.facesContainer.visibility = View.VISIBLE
  }

  private fun showRemoveReasons() {
    binding.leaveReviewScroll.visibility = View.GONE
    binding.removeReasons.removeReasonsLayout.visibility = View.VISIBLE
  }

  /**
   * Hides the review form. socialLogin is null when the user was logged in at setup; the layout
   * then stays unchanged, but the login event is still tracked.
   */
  private fun showLoginPrompt() {
    binding.leaveReviewScroll.visibility = View.GONE
    socialLogin?.root?.visibility = View.VISIBLE
    Analytics.getInstance(requireContext()).trackMixpanelMap("login", hashMapOf(
        "loaded" to "true",
        "login_type" to "generic_review",
        "source_page" to source,
        "bizname" to (bizName ?: ""),
        "bizid" to (bizId ?: "")))
  }

  /**
   * Listeners are reassigned each time the warning shows. Going back returns to the stored step,
   * while agreeing advances through NEGATIVE_WARNING_DONE.
   */
  private fun showNegativeWarning() {
    binding.staticContentLayout.webContent.visibility = View.VISIBLE
    binding.leaveReviewScroll.visibility = View.GONE
    binding.staticContentLayout.showFacesBtn.setOnClickListener { showStepFromWarning() }
    binding.staticContentLayout.reviewAgreeBt.setOnClickListener { showStep(ReviewStep.NEGATIVE_WARNING_DONE) }
    binding.staticContentLayout.staticContentLink.setOnClickListener {
      AppTools.openWebView(requireActivity(), EasyUrls.baseUrl + EasyUrls.CONTENT_POLICY, "", "", false)
    }
    trackEvent(hashMapOf("content-warning-loaded" to "true"))
  }

  /**
   * Maps a step to its view method and stores only content steps in step. LOGIN_DONE shows nothing
   * itself and hands control to the host.
   */
  private fun showStep(target: ReviewStep) {
    when (target) {
      ReviewStep.CHOOSE_RATING -> {
        step = ReviewStep.CHOOSE_RATING
        showRatingStep()
        hideKeyboard()
      }
      ReviewStep.EDIT_REVIEW -> {
        step = ReviewStep.EDIT_REVIEW
        showRatingForm(getRating(), true)
        updateSubmitButtons()
        hideKeyboard()
      }
      ReviewStep.WRITE_REVIEW -> {
        step = ReviewStep.WRITE_REVIEW
        showRatingForm(getRating(), false)
        updateSubmitButtons()
      }
      ReviewStep.LOGIN -> {
        showLoginPrompt()
        hideKeyboard()
      }
      ReviewStep.LOGIN_DONE -> leaveReviewListener.onLoginCompleted()
      ReviewStep.DELETE_REVIEW -> {
        showRemoveReasons()
        hideKeyboard()
      }
      ReviewStep.NEGATIVE_WARNING -> {
        showNegativeWarning()
        hideKeyboard()
      }
      ReviewStep.NEGATIVE_WARNING_DONE -> {
        // Coming from the rating step, agreeing shows WRITE_REVIEW, which updates step, so the
        // next call shows that form again. Coming from WRITE_REVIEW or EDIT_REVIEW, it simply
        // shows that step again.
        if (step == ReviewStep.CHOOSE_RATING) showStep(ReviewStep.WRITE_REVIEW)
        showStep(step)
      }
    }
  }

  /**
   * Buttons are wired only when the host is a BaseActivity. Either button click shows the
   * please-wait spinner, which the success or failure callback hides; on failure a snackbar
   * appears only while the fragment is still added.
   */
  private fun setUpSocialLogin() {
    socialLogin = binding.loginLayout

    socialLogin?.privacyText?.text = getString(R.string.terms_and_condition)
    val text = getString(R.string.loginTerms)
    ShareHelper.linkifyTerms(requireActivity(), binding.loginLayout.privacyText, text, R.color.light_blue)

    val activity = requireActivity()
    if (activity is BaseActivity) {
      val socialHelper = SocialLoginHelper(socialLogin!!.facebookAuthButton, activity, object : SocialLoginHelper.LoginListener {
        override fun onSignOutSuccess() {
          super.onSignOutSuccess()
        }

        override fun onLoginFailure() {
          binding.pleaseWait.visibility = View.GONE
          if (isAdded) binding.root.showSnackbar(getString(R.string.login_failure_message))
        }

        override fun onLoginSuccess() {
          binding.pleaseWait.visibility = View.GONE
          showStep(ReviewStep.LOGIN_DONE)
        }
      })

      socialLogin!!.fbBtn.setOnClickListener {
        binding.pleaseWait.visibility = View.VISIBLE
        socialHelper.clickFacebookButton()
        Analytics.getInstance(requireContext()).trackMixpanelMap("login", hashMapOf("login-click" to "true","source" to "facebook", "login_type" to "generic_review"))
      }
      socialLogin!!.googleBtn.setOnClickListener {
        binding.pleaseWait.visibility = View.VISIBLE
        socialHelper.startGoogleSignIn(requireActivity())
        Analytics.getInstance(requireContext()).trackMixpanelMap("login", hashMapOf("login-click" to "true","source" to "google", "login_type" to "generic_review"))
      }
    }
  }

  /**
   * Mutates the caller's map by adding source, business name and id, then logs it under the
   * reviews event.
   */
  fun trackEvent(map: HashMap<String, String>) {
    map["source"] = source
    map["bizname"] = bizName?:""
    map["bizid"] = bizId?:""
    Analytics.getInstance(requireContext().applicationContext).trackMixpanelMap("reviews", map)
  }

  /**
   * Appends to the existing list rather than replacing it.
   */
  fun addSelectedReasons(selectedReasons: ArrayList<String>) {
    this.selectedReasons.addAll(selectedReasons)
  }

  /**
   * Appends the images, then rebuilds all thumbnails.
   */
  fun addImages(uploadImages: ArrayList<UploadImage>) {
    images.addAll(uploadImages)
    showImages()
  }

  /**
   * Colours the counter red only at exactly 999: 999 shows "999/999" in red, while 998 shows
   * "998/999" in the default colour.
   */
  private fun updateCharCount(charCount: Int) {
    binding.charCount.setTextColor(ContextCompat.getColor(requireContext(), if (charCount == 999) R.color.red_error else android.R.color.tab_indicator_text))
    binding.charCount.text = "$charCount/999"
  }

  /**
   * The buttons are enabled and fully opaque only with non-empty text and a non-zero rating.
   * Whitespace-only text counts as non-empty here; submitReview rejects it separately.
   */
  private fun updateSubmitButtons() {
    val showSubmitBtns = binding.postReviewText.text.toString().isNotEmpty() && getRating() != 0
    if (showSubmitBtns) {
      binding.postReviewBtn.alpha = 1.0f
      binding.submitFacebtn.alpha = 1.0f
    } else {
      binding.postReviewBtn.alpha = 0.5f
      binding.submitFacebtn.alpha = 0.5f
    }
    binding.postReviewBtn.isEnabled = showSubmitBtns
    binding.submitFacebtn.isEnabled = showSubmitBtns
  }

  /**
   * Clears and re-inflates every thumbnail. Each is added at index 0, so the last image appears
   * first. A tap removes that image from both the list and the container, and hides the section
   * once it is empty. The section is made visible even when the list is empty.
   */
  private fun showImages() {
    binding.addImagesLayout.visibility = View.VISIBLE
    binding.imagesContainer.removeAllViews()
    if (images.size > 0) {
      val inflater = layoutInflater
      for (i in images.indices) {
        val uploadImage = images[i]
        val imageView = inflater.inflate(R.layout.founddit_image, binding.imagesContainer, false)
        imageView.setOnClickListener {
          images.remove(uploadImage)
          binding.imagesContainer.removeView(imageView)
          if (binding.imagesContainer.childCount == 0) {
            binding.addImagesLayout.visibility = View.GONE
          }
        }
        val image = imageView.findViewById<ImageView>(R.id.founddit_image_view)
        image.setImageBitmap(images[i].bitmap)
        image.rotation = images[i].rotation
        binding.imagesContainer.addView(imageView, 0)
      }
    }
  }

  /**
   * Returns null when no reasons are selected; otherwise it joins them with commas and drops the
   * trailing comma, so [a, b] gives "a,b".
   */
  private fun joinSelectedReasons(): String? {
    var reason: String? = null
    if (selectedReasons.size > 0) {
      var reasonString = ""
      for (str in selectedReasons) {
        reasonString += str + ","
      }
      if (reasonString.isNotEmpty()) {
        reason = reasonString.substring(0, reasonString.length - 1)
      }
    }
    return reason
  }

  /**
   * Returns 0 until setUpFaces has created the face view, then the currently selected face.
   */
  fun getRating(): Int {
    return if (::reviewFace.isInitialized) reviewFace.selectedFace else 0
  }

  /**
   * Returns the initial face from the arguments, not the live selection.
   */
  fun getFaceRating(): Int? {
    return faceRating
  }

  // Submit the review and pass the review to the leaveReviewListener
  fun submitReview() {
    val review = binding.postReviewText.text.toString()
    // A review needs a non-zero rating and non-blank text. Text that validates as a phone number
    // or an email is refused with a warning snackbar before anything is sent.
    if (getRating().toString() != "0" && review.trim() != "") {
      if (ShareHelper.isValidPhone(review) || ShareHelper.isValidEmail(review)) {
        binding.root.showSnackbar(getString(R.string.warningReviews), null, -1)
        return
      }

      // With images attached, the first submit starts the upload and returns without posting.
      // While uploadingImages stays set, a later submit skips this branch and posts.
      if (images.size > 0 && !uploadingImages) {
        uploadingImages = true
        NetworkUtils.uploadImages(images, bizId, requireActivity(), 2001, object : NetworkRepository.Callback {
          override fun onSuccess(data: Any?) {

          }

          override fun onFailed(data: Any?) {
            uploadingImages = false
          }
        })
        return
      }

      // The host receives the rating, the text and the joined reasons; showSubmittedReview hides
      // this spinner.
      binding.pleaseWait.visibility = View.VISIBLE
      leaveReviewListener.onReviewPosted(getRating(), review, joinSelectedReasons())
    } else {
      binding.root.showSnackbar(getString(R.string.empty_rating_message), null, -1)
    }
  }

  /**
   * Hides the keyboard whenever the dialog leaves the foreground.
   */
  override fun onPause() {
    super.onPause()
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(binding.postReviewText.windowToken, 0)
  }

  /**
   * Login state can change while the fragment is paused, so the profile row is refreshed on every
   * resume.
   */
  override fun onResume() {
    super.onResume()
    if (LoginManager.isLoggedIn(requireContext().applicationContext)) {
      showUserProfile()
    } else {
      hideProfile()
    }
  }

  private fun hideKeyboard() {
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(binding.root.windowToken, 0)
  }

  /**
   * Called only when an existing review is present; review is the stored text that is passed back
   * to the host on delete.
   */
  private fun setUpRemoveReasons(review: String) {
    val removeReasonsBinding = binding.removeReasons
    removeReasonsBinding.removeReviewDialog.text = bizName

    // Back from delete messages options to leave review
    removeReasonsBinding.removeCancel.setOnClickListener {
      binding.leaveReviewLayout.visibility = View.VISIBLE
      removeReasonsBinding.removeReasonsLayout.visibility = View.GONE
      showStep(ReviewStep.EDIT_REVIEW)
    }

    // Delete a Review
    removeReasonsBinding.removeOk.setOnClickListener {
      binding.pleaseWait.visibility = View.VISIBLE
      val otherReason = removeReasonsBinding.otherReason.text?.toString()
      // The checked chip's tag, cast to String, is sent as the reason, and null is sent when no
      // chip is checked.
      val checkedChipId = removeReasonsBinding.chipGroup.checkedChipId
      val selectedChipTag = if (checkedChipId != View.NO_ID) {
        val chip = removeReasonsBinding.chipGroup.findViewById<Chip>(checkedChipId)
        chip.tag as String
      } else {
        null
      }
      trackEvent(hashMapOf("review-delete-send" to "true"))
      leaveReviewListener.onReviewDeleted(getRating(), review, joinSelectedReasons(), selectedChipTag, otherReason)
      dismiss()
    }

    // reasons events
    removeReasonsBinding.radioReason1.isCheckable = true
    removeReasonsBinding.radioReason2.isCheckable = true
    removeReasonsBinding.radioReason3.isCheckable = true

    removeReasonsBinding.otherReason.isFocusableInTouchMode = true
    removeReasonsBinding.otherReason.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {}
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Typing in the free-text box unchecks the three preset reasons, and checking a preset
        // clears the box, so only one kind of reason is active. The empty-text return stops the
        // clear from unchecking the preset that caused it.
        if (s.isEmpty()) return
        removeReasonsBinding.radioReason1.isChecked = false
        removeReasonsBinding.radioReason2.isChecked = false
        removeReasonsBinding.radioReason3.isChecked = false
      }
    })
    removeReasonsBinding.radioReason1.setOnCheckedChangeListener { _, isChecked -> if (isChecked) removeReasonsBinding.otherReason.text.clear() }
    removeReasonsBinding.radioReason2.setOnCheckedChangeListener { _, isChecked -> if (isChecked) removeReasonsBinding.otherReason.text.clear() }
    removeReasonsBinding.radioReason3.setOnCheckedChangeListener { _, isChecked -> if (isChecked) removeReasonsBinding.otherReason.text.clear() }
  }

  /**
   * requireArguments throws if the fragment has no arguments. binding must be assigned before
   * setUpContent, which uses it throughout, and keyboard observation starts last.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = LeaveReviewBindingBase.bind(view)
    val bundle = requireArguments()
    bizId = bundle.getString(BIZID)
    bizName = bundle.getString(BIZNAME)
    bizCategory = bundle.getString(BIZCAT)
    bizLogo = bundle.getString(BIZLOGO)
    setUpContent()
    KeyboardUtils.observeKeyboard(requireView().rootView, listOf(this))
  }

  /**
   * Implemented by the host activity, which carries out posting, deleting, login follow-up and
   * sharing.
   */
  interface LeaveReviewListener {
    fun onWriteReviewRequested()
    fun onRatingSubmitted(rating: Int)
    fun onReviewPosted(reviewRating: Int, review: String?, listOfReasons: String?)
    fun onReviewDeleted(reviewRating: Int, review: String?, reasons: String?, OtherReasons: String?, moreText: String?)
    fun onLoginCompleted()
    fun onReviewShared(reviewText: String?)
    fun onReviewSkipped()
  }

  /**
   * Re-applies the resize mode, then scrolls whichever panel is visible so the focused field sits
   * above the keyboard.
   */
  override fun onKeyboardOpened() {
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    enableScrolling()
  }

  override fun onKeyboardClosed() {
    disableScrolling()
  }

  // Keeps the visible scroll view at its bottom while the keyboard is open
  private fun enableScrolling() {
    if (binding.leaveReviewScroll.isVisible) binding.leaveReviewScroll.scrollToBottom()
    if (binding.removeReasons.removeReasonsLayout.isVisible) binding.removeReasons.removeReasonsLayout.scrollToBottom()
  }

  /**
   * Once the keyboard closes, scrolls the visible panel back to its top.
   */
  private fun disableScrolling() {
    if (binding.leaveReviewScroll.isVisible) binding.leaveReviewScroll.scrollToTop()
    if (binding.removeReasons.removeReasonsLayout.isVisible) binding.removeReasons.removeReasonsLayout.scrollToTop()
  }


  /**
   * Hides the spinner and both panels, then shows the action panel. Share is offered only for
   * ratings above 3, such as 4 or 5; continue and share both report onRatingSubmitted and dismiss
   * the dialog.
   */
  fun showSubmittedReview(reviewText: String, rating: Int) {
    binding.pleaseWait.visibility = View.GONE
    binding.removeReasons.removeReasonsLayout.visibility = View.GONE
    binding.leaveReviewScroll.visibility = View.GONE
    binding.actionLayout.layoutAction.visibility = View.VISIBLE

    binding.actionLayout.continueBtn.setOnClickListener {
      dismiss()
      leaveReviewListener.onRatingSubmitted(rating)
    }

    if (rating > 3) {
      binding.actionLayout.shareBtn.setOnClickListener {
        trackEvent(hashMapOf("review-share" to "true"))
        leaveReviewListener.onReviewShared(reviewText)
        leaveReviewListener.onRatingSubmitted(rating)
        dismiss()
      }
    } else {
      binding.actionLayout.shareBtn.visibility = View.GONE
    }
  }

  /**
   * LOGIN_DONE and NEGATIVE_WARNING_DONE are transitions handled in showStep rather than screens
   * of their own.
   */
  enum class ReviewStep {
    LOGIN, LOGIN_DONE, CHOOSE_RATING, WRITE_REVIEW, EDIT_REVIEW, DELETE_REVIEW, NEGATIVE_WARNING, NEGATIVE_WARNING_DONE
  }

  companion object {

    /**
     * Argument keys read by onViewCreated, setUpContent, setUpFaces and restoreExistingReview.
     */
    const val REVIEW_SOURCE = "review_source"

    const val BIZID = "bizid"
    const val BIZNAME = "bizname"
    const val BIZCAT = "biz_main_cat"
    const val BIZLOGO = "bizlogo"
    const val FACE_KEY = "face_key"
    const val MYREVIEW_DATE = "myreview_date"
    const val MYREVIEW_STORY = "myreview_story"
  }

  /**
   * An existing review needs both a non-empty date and non-empty text. It pre-fills the box, shows
   * delete and close, and wires the delete panel. The text watcher is added in every case: the
   * first edit of an existing review hides its date, and each change refreshes the counter and the
   * submit buttons.
   */
  private fun restoreExistingReview() {
    // Restore review if the consumer has posted one
    showUserProfile()
    val dateAdded = arguments?.getString(MYREVIEW_DATE,"") ?: ""
    val text = arguments?.getString(MYREVIEW_STORY,"") ?: ""
    var hasReview = false

    if (dateAdded.isNotEmpty() && text.isNotEmpty()) {
      hasReview = true
      binding.dateAdded.text = dateAdded
      binding.dateAdded.visibility = View.VISIBLE
      // setText runs before the watcher is attached, so the counter is updated by hand on the next
      // line.
      binding.postReviewText.setText(text)
      updateCharCount(text.length)
      binding.removeReviewLayout.visibility = View.VISIBLE
      binding.leaveReviewText.visibility = View.GONE
      binding.deleteBtn.setOnClickListener { showStep(ReviewStep.DELETE_REVIEW) }
      binding.closeReviewBtn.setOnClickListener { dismiss() }

      setUpRemoveReasons(text)
    }
    // Setup the comment box to listen to user input
    binding.postReviewText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        if (hasReview) {
          if (binding.dateAdded.visibility == View.VISIBLE) {
            binding.dateAdded.visibility = View.GONE
          }
        }
        updateSubmitButtons()
      }

      override fun beforeTextChanged(s: CharSequence, pos: Int, before: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence, pos: Int, before: Int, count: Int) {
        updateCharCount(s.length)
      }
    })
  }
}
