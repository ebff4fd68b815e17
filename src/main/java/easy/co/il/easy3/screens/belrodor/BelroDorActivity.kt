/*
 * Hosts a swipeable pager of business pages and serves as the one listener for its page fragment
 * and overlay fragments. It turns their callbacks into view-model requests, fragment transactions,
 * outside intents and analytics events. Most network work goes through viewModel methods that
 * return LiveData; the activity observes each one and, on SUCCESS or ERROR, updates the current
 * BelroDorFragment, shows a snackbar or toast, or moves to the next step, as in the top-list flow
 * that can go add, list full, remove, add again. currentBiz is a lateinit copy of viewModel.biz,
 * set when a page is ready, on resume and on page change, so methods that can run earlier check
 * getBizIfLoaded first. Image intake is routed by numbered request codes that decide whether a
 * shot or picked images go to the upload screen, straight to upload, or into the review being
 * written, and call tracking runs from onResume to onPause through CallMonitor and callState.
 */
package easy.co.il.easy3.screens.belrodor

import app.ui.AppTools
import app.ui.Analytics
import app.ui.BitmapHelper
import app.ui.DateHelper
import app.ui.ImageUtils
import app.ui.AppLogger
import app.ui.NetworkErrorData
import app.ui.ShareHelper
import app.ui.applyStatusBarStyle
import app.ui.showSnackbar
import app.ui.KeyboardUtils
import app.ui.SessionManager
import app.ui.disableInputOnTouch

import app.ui.binding.ViewPagerBaseBinding

import app.base.BaseActivity

import actions.BizActionListener
import app.core.PermissionUtils

import easy.co.il.easy3.R
import easy.co.il.easy3.screens.belrodor.model.Biz
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import easy.co.il.easy3.screens.belrodor.model.VelroRel
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity
import easy.co.il.easy3.screens.profile.ProfileActivity
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.review.model.BizReview
import easy.co.il.easy3.features.review.model.BizReviewEasy
import easy.co.il.easy3.data.ReviewResponse
import easy.co.il.easy3.data.UploadImage
import easy.co.il.easy3.network.Resource

import app.velrorel.UploadImagesFragment
import app.velrorel.UploadImageOverlayFragment
import app.velrorel.GalleryPagerFragment
import app.velrorel.RemoveBizFragment
import app.velrorel.TopFavListFragment
import app.velrorel.BelroDorActionsFragment
import app.velrorel.ReviewImagesFragment
import app.questions.ui.QuestionsFragment
import app.review.LeaveReviewFragment
import app.review.ReviewAdapter
import app.core.GeofenceManager
import app.core.LocationTracker
import app.network.NetworkRepository
import app.network.NetworkUtils
import easy.co.il.easy3.network.Status as ResourceStatus
import app.dratedor.DrateDorPageFragment
import app.belrodor.swipe.BelroDorSwipeAdapter
import app.belrodor.swipe.SwipeTooltipController
import ui.bizlist.BelroDorViewModel
import ui.bizlist.bizLiveData
import ordertable.ui.OrderTableDialog
import localization.LocalizationHelper
import calls.CallMonitor
import calls.CallState

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

import androidx.exifinterface.media.ExifInterface
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

/**
 * Implements many listener interfaces, so the page, review, upload, top-list, gallery and
 * questions fragments all call back into this one activity. The class is open, so a subclass can
 * override any of these handlers.
 */
open class BelroDorActivity : BaseActivity(), BizActionListener, UploadImagesFragment.UploadListener, LeaveReviewFragment.LeaveReviewListener, BelroDorFragment.BelroDorListener, TopFavListFragment.SelectListener, RemoveBizFragment.RemoveListener, GalleryPagerFragment.Listener, ReviewAdapter.Listener, UploadImageOverlayFragment.Listener, DrateDorPageFragment.Listener {
    /**
     * Koin builds the view model and passes this activity as its parameter. The view model holds
     * the page list, the current index, the loaded biz and every request whose LiveData this class
     * observes.
     */
    private val viewModel: BelroDorViewModel by viewModel { parametersOf(this) }
    /**
     * Set in onCreate. It is used for the pager, the swipe tooltip view and as the anchor for
     * every snackbar.
     */
    private lateinit var binding: ViewPagerBaseBinding
    private lateinit var belrodorAdapter: BelroDorSwipeAdapter
    /**
     * Started in onResume and stopped in onPause, so calls are only watched while this screen is
     * in front.
     */
    private var callMonitor: CallMonitor? = null
    /**
     * Content URI of the file the camera writes into. launchCamera sets it before the camera
     * starts, and loadCameraImage reads it back when the result returns under 1999, 2003 or 2004.
     */
    private var cameraImageUri: Uri? = null
    /**
     * The page fragment currently in view. It is set when a page attaches and again on each swipe,
     * and it is null until then, which is why nearly every call on it uses the safe-call operator.
     */
    var belroDorFragment: BelroDorFragment? = null
        private set
    /**
     * Must be assigned before use. onPageReady, onResume and the page observer copy it from the
     * view model; code that can run before then goes through getBizIfLoaded or isInitialized.
     */
    lateinit var currentBiz: Biz
    private var shared = false
    /**
     * Set by showLeaveReview. While it is null, submitReview only records an exception and leaves
     * the page unchanged.
     */
    var reviewFragment: LeaveReviewFragment? = null
        private set
    /**
     * Created once and reused, so later picks are added to the same upload screen instead of
     * opening a second one.
     */
    private var galleryFragment: UploadImagesFragment? = null
    /**
     * Only created when the view model says the swipe hint should show; otherwise it stays null
     * and every call on it is skipped.
     */
    private var swipeTooltipPresenter: SwipeTooltipController? = null

    /**
     * JvmField exposes this as a plain field to Java callers. onCreate replaces it with a fresh
     * state; its active, ended, number and startTime values drive checkCallStatus and onCallEnded.
     */
    @JvmField
    var callState = CallState()
    /**
     * The latest loaded image batch. Each load assigns a new list rather than adding to the old
     * one, and getInitialImages hands out this same list.
     */
    private var selectedImages = ArrayList<UploadImage>()
    /**
     * Request code to use for the camera once permission is granted. -1 means none, in which case
     * launchPendingCamera falls back to the default code.
     */
    private var pendingImageSource = -1

    /**
     * Decodes at half size on each side: inSampleSize 2 makes a 4000 by 3000 photo come back as
     * 2000 by 1500, a quarter of the pixels, which keeps picked images small in memory.
     * inTempStorage gives the decoder a 16 KB scratch buffer.
     */
    private fun decodeSampledBitmap(uri: Uri): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inTempStorage = ByteArray(16 * 1024)
            inSampleSize = 2
        }
        return BitmapHelper.decodeBitmapFromUri(uri, this, options)
    }

    /**
     * Opened when the chosen top list is full, so the user can remove a biz before the add is
     * tried again. The arguments are only filled when top5Set and its list exist; otherwise the
     * fragment gets an empty bundle.
     */
    private fun showTopFavList(listName: String, catId: String) {
        val listFragment: Fragment = RemoveBizFragment()
        val bundle = Bundle()
        if (viewModel.top5Set != null && viewModel.top5Set!!.list != null) {
            bundle.putParcelableArrayList(RemoveBizFragment.LIST_KEY, viewModel.top5Set!!.list)
            bundle.putString(RemoveBizFragment.LISTNAME_KEY, listName)
            bundle.putString(RemoveBizFragment.CATID_KEY, catId)
            bundle.putString("bizid", currentBiz.bizid)
        }
        listFragment.arguments = bundle
        // Added over the page with fade animations and a back-stack entry, so back closes it; the
        // back-stack listener then refreshes the reviews.
        val topFavTransaction = supportFragmentManager.beginTransaction()
        topFavTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout)
        topFavTransaction.add(R.id.root_layout, listFragment)
        topFavTransaction.addToBackStack(null)
        topFavTransaction.commit()
    }

    /**
     * Shared result handler for adding to and deleting from a top list. Any path that does not set
     * success ends in the generic error toast: for example a set result other than SUCCESS or
     * FULL, a null result, or an action other than set and delete.
     */
    private fun handleTopFavResult(listName: String, action: String, catId: String) {
        AppLogger.logDebug(
            LOG_TAG, "topFavShowResult: listname - " + listName +
                    ", action - " + action + ", catid - " + catId
        )
        // Loading is hidden first, whatever the outcome.
        belroDorFragment?.hideLoading()
        var success = false
        // For set, the result text lives in top5Set and is compared ignoring case, so success and
        // SUCCESS both match.
        if (action == "set") {
            val top5Set = viewModel.top5Set
            if (top5Set != null && top5Set.result != null) {
                if (top5Set.result.equals(
                        AppTools.SUCCESS,
                        ignoreCase = true
                    )
                ) {
                    success = true
                    belroDorFragment?.showListMessage(listName, action)
                    // A successful add leads straight into the action questions, when the biz has
                    // any.
                    showOnActionQuestions()
                }
                if (top5Set.result.equals(
                        AppTools.FULL,
                        ignoreCase = true
                    )
                ) {
                    // a full list is handled by letting the user remove a biz from it
                    success = true
                    showTopFavList(listName, catId)
                }
            }
        } else if (action == "delete" && viewModel.topFavResult != null) {
            // For delete, the view model's topFavResult text is checked instead of top5Set.
            if (viewModel.topFavResult.equals(AppTools.SUCCESS, ignoreCase = true)) {
                success = true
                belroDorFragment?.showListMessage(listName, action)
            }
        }
        if (!success) {
            Toast.makeText(applicationContext, getString(R.string.error_happened), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Fires on every back-stack change, adds and pops alike, so opening or closing any overlay
     * fragment reloads the page's reviews, and a review written in an overlay shows on return.
     */
    private fun backStackListener(): FragmentManager.OnBackStackChangedListener {
        return FragmentManager.OnBackStackChangedListener {
            belroDorFragment?.refreshReviews()
        }
    }

    /**
     * Reads currentBiz, so it can only be used after the page has been set.
     */
    private val bizName: String?
        get() = currentBiz.bizname

    /**
     * Builds the share text with name, address, phone and share link, one per line; trimIndent
     * strips the shared leading spaces of the raw string. The phone becomes empty when it is null,
     * or when the address is present but empty.
     */
    private fun buildShareText(): String {
        val bizName = currentBiz.bizname
        val address = currentBiz.address
        var mainPhone = currentBiz.mainphone
        if (mainPhone == null || address != null && address.isEmpty()) {
            mainPhone = ""
        }
        return """
        $bizName
        $address
        $mainPhone
        ${currentBiz.shareLink}
        """.trimIndent()
    }

    /**
     * Fetches the user's top lists. Only SUCCESS opens the list picker; loading and error states
     * are ignored here.
     */
    private fun observeTopFavList() {
        val liveData = viewModel.fetchTopFav()
        liveData.observe(this, Observer { resource: Resource<*>? ->
            resource?.let {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> showTopFavListFragment()
                    else -> {}
                }
            }
        })
    }

    /**
     * Opens the system image picker with multi-select allowed, and the result comes back in
     * onActivityResult under the same request code. Any code but 2001 first calls
     * AppTools.popBackStackTo with the upload overlay's class name.
     */
    private fun launchImagePicker(requestCode: Int) {
        // pop out any existing overlay
        if (requestCode != 2001) {
            AppTools.popBackStackTo(
                this,
                UploadImageOverlayFragment::class.java.simpleName
            )
        }
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // With multiple selection, the picked items arrive in the result's clipData; a single pick
        // may come only in data, which loadPickedImages handles as its own case.
        pickPhoto.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(pickPhoto, requestCode)
    }

    /**
     * Logged-in users go straight to the ownership web page. Others go to login with the action,
     * biz id, title and a localized explanation in the bundle, under the source name ownership.
     */
    private fun startOwnershipFlow() {
        if (LoginManager.isLoggedIn(applicationContext)) {
            AppTools.openWebView(
                this, NetworkUtils.getOwnMyBizUrl(applicationContext, currentBiz.bizid), currentBiz.bizname, "", false
            )
        } else {
            val params = Bundle()
            params.putString("action", "take_biz")
            params.putString("bizid", currentBiz.bizid)
            params.putString("title", currentBiz.bizname)
            params.putString(
                "explanation",
                LocalizationHelper.getLocalized(this, "bizowners")
            )
            AppTools.startLoginWithParams(this, params, "ownership")
        }
    }

    /**
     * True only when page data is loaded and carries a geonotification.
     */
    fun hasGeoNotification(): Boolean {
        val page = viewModel.belrodor
        return page?.geonotification != null
    }

    /**
     * The bdid, when present, is appended to the pros link in trackAndNavigate.
     */
    fun getBdid(): String? {
        val page = viewModel.belrodor
        return page?.bdid
    }

    /**
     * False when no tooltip was created.
     */
    override fun isSwipeTooltipShowing(): Boolean {
        val tooltip = swipeTooltipPresenter
        return tooltip?.isTooltipVisible() ?: false
    }

    /**
     * Creates the upload fragment on the first call; later calls add the new images to the
     * existing one. A fragment not yet attached is added with slide animations, its class name as
     * tag and a back-stack entry; one already attached is only shown.
     */
    private fun showGalleryFragment(selectedImages: ArrayList<UploadImage>) {
        if (galleryFragment == null) {
            // The images are not passed to a new fragment here; the list just loaded sits in
            // selectedImages, which getInitialImages returns.
            galleryFragment = UploadImagesFragment()
        } else {
            galleryFragment!!.addImages(selectedImages)
        }
        if (galleryFragment != null && !galleryFragment!!.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.slide_up,
                R.anim.slide_down,
                R.anim.slide_up,
                R.anim.slide_down
            )
            transaction.add(
                R.id.root_layout, galleryFragment!!, UploadImagesFragment::class.java
                    .simpleName
            )
            transaction.addToBackStack(null)
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.show(galleryFragment!!)
            transaction.commit()
        }
    }

    /**
     * Filters reviews by a tag. The peeked filtered list is cleared first in every case. Adding a
     * tag stores it as the current value and fetches filtered reviews. Removing only acts when the
     * tag is the original category: the value goes back to "0" and all reviews are restored from
     * the original copy, with no network call.
     */
    private fun applyReviewTag(catId: String, isAdd: Boolean, orderBy: AppTools.SortOrder) {
        //clear the filtered list
        val filteredReviews: ArrayList<BizReview>? =
            currentBiz.reviews.filteredReviewsPeek
        if (filteredReviews != null) {
            filteredReviews.clear()
        }
        if (isAdd) {
            viewModel.currentValue = catId

            //show review flow - filter by the catid
            observeReviews(orderBy)
        } else {
            if (viewModel.originalCatId == catId) {
                viewModel.currentValue = "0"
                viewModel.biz.reviews.setAllAsOriginalPeek()
                refreshReviewsView()
            }
        }
    }

    /**
     * Fetches reviews with the given sort order. SUCCESS redraws the list, ERROR clears it, and
     * loading is ignored. Each call adds a new observer to the LiveData it gets back.
     */
    private fun observeReviews(orderBy: AppTools.SortOrder) {
        val liveData = viewModel.fetchReviews(true, orderBy)
        liveData.observe(this, Observer { resource: Resource<*>? ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> belroDorFragment?.showReviews()
                    ResourceStatus.ERROR -> belroDorFragment?.clearReviews()
                    else -> {}
                }
            }
        })
    }

    /**
     * An error with code "666" always starts the captcha flow, even when forcePopup is false.
     * Other errors show the server error dialog only when forcePopup is true and are otherwise
     * silent, as is a null error.
     */
    override fun showError(error: NetworkErrorData?, operation: Int, forcePopup: Boolean) {
        // error code "666" has its own dialog
        if (error?.code == "666") {
            startCaptcha()
        } else if (forcePopup) {
            showServerError(error, operation)
        }
    }

    private fun refreshReviewsView() {
        if (belroDorFragment != null) {
            belroDorFragment!!.showReviews()
        }
    }

    /**
     * Pick from intent
     */
    private fun loadPickedImages(data: Intent?): ArrayList<UploadImage> {
        // Starts a fresh list on every call, so an empty or failed pick leaves selectedImages
        // empty instead of holding the previous batch.
        selectedImages = ArrayList()
        if (data != null) {
            // clipData is set for a multi-selection; a single pick comes in data.
            val clipData = data.clipData

            //multiple images
            if (clipData != null) {
                // Each item is handled on its own: an IOException while reading one image is
                // printed, that image is skipped and the rest still load.
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    val uploadImage = UploadImage(item.uri)
                    var orientation: Int
                    try {
                        // EXIF is read from its own stream, closed by use, before the bitmap is
                        // decoded from a second read of the same URI.
                        val exifInterface = contentResolver.openInputStream(item.uri)!!.use {
                            ExifInterface(it)
                        }
                        // A non-zero orientation means the sampled bitmap is rotated by that many
                        // degrees before it is kept; zero keeps the decoded bitmap as is.
                        orientation = ImageUtils.getOrientationDegrees(exifInterface)
                        if (orientation != 0) {
                            val bmp = decodeSampledBitmap(item.uri)
                            uploadImage.bitmap = BitmapHelper.rotateBitmap(
                                bmp!!, orientation.toFloat()
                            )
                        } else {
                            uploadImage.bitmap = decodeSampledBitmap(item.uri)
                        }
                        // Images that fail to decode are dropped, so the list can be shorter than
                        // the selection, or empty.
                        if (uploadImage.bitmap != null) {
                            selectedImages.add(uploadImage)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                //single image
                var orientation: Int
                // UploadImage keeps the picked URI next to the bitmap decoded below.
                val uploadImage = UploadImage(data.data)
                try {
                    val exifInterface = contentResolver.openInputStream(
                        data.data!!
                    )!!.use {
                        ExifInterface(it)
                    }
                    orientation = ImageUtils.getOrientationDegrees(exifInterface)
                    if (data.data != null) {
                        if (orientation != 0) {
                            val bmp = decodeSampledBitmap(data.data!!)
                            uploadImage.bitmap = BitmapHelper.rotateBitmap(
                                bmp!!, orientation.toFloat()
                            )
                        } else {
                            uploadImage.bitmap =
                                decodeSampledBitmap(data.data!!)
                        }
                    }
                    if (uploadImage.bitmap != null) {
                        selectedImages.add(uploadImage)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return selectedImages
    }

    /**
     * Open from camera
     */
    private fun loadCameraImage(): ArrayList<UploadImage> {
        // Declared outside the try so finally can close it whichever step fails.
        var stream: InputStream? = null
        // With no camera URI nothing is loaded, and the current selectedImages list is returned
        // unchanged.
        if (cameraImageUri != null) {
            // Tells observers of this URI that the camera has written new content, before it is
            // read back.
            contentResolver.notifyChange(cameraImageUri!!, null)
            val cr = contentResolver
            try {
                var orientation: Int
                val bitmap: Bitmap?
                bitmap = MediaStore.Images.Media.getBitmap(cr, cameraImageUri)
                // A second stream, opened only to read the EXIF orientation.
                stream = cr.openInputStream(cameraImageUri!!)
                val exifInterface = ExifInterface(stream!!)
                orientation = ImageUtils.getOrientationDegrees(exifInterface)
                val finalBitmap: Bitmap?
                finalBitmap = if (orientation != 0) {
                    BitmapHelper.rotateBitmap(bitmap, orientation.toFloat())
                } else {
                    bitmap
                }
                // Unlike picked images, the UploadImage is built from the bitmap and the URI is
                // set afterwards.
                val uploadImage = UploadImage(finalBitmap)
                uploadImage.uri = cameraImageUri
                // selectedImages is replaced only after the whole load succeeds. On an exception
                // an empty list is returned.
                selectedImages = ArrayList()
                selectedImages.add(uploadImage)
            } catch (e: Exception) {
                // Any failure leaves an empty list and is recorded to Crashlytics and the app log;
                // callers always get a list back, never null.
                selectedImages = ArrayList()

                FirebaseCrashlytics.getInstance().recordException(e)

                AppLogger.logWarning(LOG_TAG, "Failed to load, Error:" + e.message)
            } finally {
                // Errors while closing are recorded but not rethrown, so they do not affect the
                // returned list.
                try {
                    stream?.close()
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        return selectedImages
    }

    /**
     * Updates the face shown for the user's own rating on the page.
     */
    private fun showMyReviewRating(rating: Int) {
        if (belroDorFragment != null) {
            belroDorFragment!!.showReviewFace(rating)
        }
    }

    private fun refreshMyReview() {
        belroDorFragment?.refreshMyReview()
    }

    /**
     * Shows the report menu for one review. Any menu item counts as a report: the click is logged
     * with the biz name, id and advertiser flag, then the user is either sent to login or the
     * report is sent with the review text and a confirmation toast is shown. Returning true marks
     * the click as handled.
     */
    override fun onMenuClicked(v: View?, reviewText: String?) {
        val menu = PopupMenu(this@BelroDorActivity, v)
        val inflater = menu.menuInflater
        inflater.inflate(R.menu.report_review_menu, menu.menu)
        menu.show()
        menu.setOnMenuItemClickListener { _ ->
            val keys = arrayOf("bizname", "bizid", "button-type", "is-adv")
            val values = arrayOf(
                viewModel.biz.bizname,
                viewModel.biz.bizid,
                "review_report",
                (viewModel.biz.bizMain?.isadvertiser).toString()
            )
            Analytics.getInstance(this@BelroDorActivity).trackMixpanelArrays("belrodor", keys, values)
            if (!LoginManager.isLoggedIn(applicationContext)) {

                onLoginRequired("reviewreport")

                Toast.makeText(applicationContext, getString(R.string.no_registration), Toast.LENGTH_LONG).show()
            } else {
                // A null review text skips the report request but still shows the confirmation
                // toast.
                if (reviewText != null) {
                    sendBizStatus(DATANAME_REVIEW_REPORT, reviewText)
                }
                Toast.makeText(applicationContext, MESSAGE_REPORT_REVIEW, Toast.LENGTH_SHORT).show()
            }
            true
        }
    }

    /**
     * Sends a status flag for the biz, "true" by default, and shows a thank-you or error snackbar
     * from the result. Analytics are tracked right away, before the server answers, so a send that
     * fails is still counted.
     */
    private fun sendBizStatus(status: String, value: String = "true") {
        val liveData = viewModel.sendBizStatus(status, value)
        liveData.observe(this, Observer { resource: Resource<*>? ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> binding.root.showSnackbar(
                        getString(R.string.thanks_for_update), null, Snackbar.LENGTH_SHORT
                    )
                    ResourceStatus.ERROR -> binding.root.showSnackbar(
                        getString(R.string.error_happened), null, Snackbar.LENGTH_SHORT
                    )
                    else -> {}
                }
            }
        })
        trackBizStatus(status)
    }

    /**
     * Logs the status click under the belrodor event with the biz name and id.
     */
    private fun trackBizStatus(status: String) {
        val keys = arrayOf("bizname", "bizid", "button-value")
        val values = arrayOf(currentBiz.bizname, currentBiz.bizid, status)
        Analytics.getInstance(applicationContext).trackMixpanelArrays("belrodor", keys, values)
    }

    /**
     * Opens the links dialog with the biz name as title, tagged showBizlinksFragment.
     */
    private fun showBizLinks(links: BelroDorModel.Links) {
        BizLinksDialog.newInstance(links, currentBiz.bizname).show(supportFragmentManager, "showBizlinksFragment")
    }

    private fun showMap() {
        belroDorFragment?.showBizContent()
    }

    /**
     * Registers the "external" geofence set only when the page has a geonotification; it runs
     * after the user leaves for a navigation app.
     */
    private fun registerGeofenceIfNeeded() {
        val page = viewModel.belrodor
        if (page != null && page.geonotification != null) {
            GeofenceManager.getInstance().createGeofences(this, "external")
        }
    }

    /**
     * Reads the phone's current call state, and only IDLE counts as the call being over. Ringing
     * or off-hook leaves callState as it is, so the next resume checks again.
     */
    private fun checkCallState() {
        val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val state = tm.callState
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            // phone is idle
            onCallEnded()
        }
    }

    /**
     * Shows the biz's on-action questions unless the biz is not set yet, the page needs a refresh,
     * or the list is null or empty.
     */
    private fun showOnActionQuestions() {
        if (::currentBiz.isInitialized) {
            if (!viewModel.isRefreshNeeded && currentBiz.onActionQuestions != null && currentBiz.onActionQuestions!!.size > 0) {
                showActionQuestions()
            }
        }
    }

    /**
     * Times the finished call from callState.startTime. Example: a start 95,400 ms ago gives 95
     * seconds, inside 1..1800, so the call end is tracked and phone questions are checked. Calls
     * of 1 to 1800 seconds reset callState after that; longer ones reset it without tracking;
     * under one second leaves it as it is. The pending page result is consumed in every case.
     */
    private fun onCallEnded() {
        // The millisecond difference becomes an Int before dividing, so the seconds are whole and
        // rounded down.
        val seconds = (System.currentTimeMillis() - callState.startTime).toInt() / 1000

        if (seconds in 1..1800) {

            AppTools.trackWebExit(this, "call end", "$seconds seconds", callState.number, currentBiz.bizid)
            if (!viewModel.isRefreshNeeded && currentBiz.onPhoneQuestions != null && currentBiz.onPhoneQuestions!!.size > 0) {
                // check if there is an "onphone" with phone number (triggervalue)

                val onPhoneQuestions = currentBiz.onPhoneQuestions!!
                // Only the first question whose trigger is onphone and whose triggervalue equals
                // the called number is shown; the loop stops there.
                for (i in onPhoneQuestions.indices) {
                    if (onPhoneQuestions[i].trigger == TRIGGER_ON_PHONE) {
                        if (onPhoneQuestions[i].triggervalue == callState.number) {
                            showOnPhoneQuestion(i)
                            break
                        }
                    }
                }
            }
            callState.active = false
            callState.ended = false
            callState.number = ""
        }

        if (seconds > 1800) {
            callState.active = false
            callState.ended = false
            callState.number = ""
        }

        belroDorFragment?.consumePendingResult()
    }

    /**
     * Replaces the biz's questions to show with a one-item list holding the question at
     * questionIdx, sets the count to 1 and opens the questions fragment.
     */
    private fun showOnPhoneQuestion(questionIdx: Int) {
        currentBiz.questionsToShow = ArrayList()
        val onPhoneQuestions = currentBiz.onPhoneQuestions
        if (onPhoneQuestions != null) {
            currentBiz.questionsToShow!!.add(onPhoneQuestions[questionIdx])
        }
        currentBiz.numOfQuestions = 1
        showQuestions()
    }

    /**
     * Reports the biz as temporarily closed through the shared status request.
     */
    fun markTemporarilyClosed() {
        sendBizStatus(BIZ_STATUS_TEMP_CLOSED)
    }

    /**
     * Runs after a biz was removed from a full list. On failure it hides loading and shows the
     * error toast. On success it clears topFavSelected and tries the add again with the same
     * category and list name, which comes back through handleTopFavResult; null values become
     * empty text.
     */
    fun handleTopFavSetResult(bizId: String?, catId: String?, listName: String?) {
        if (viewModel.topFavResult == null || !viewModel.topFavResult!!.equals(
                AppTools.SUCCESS,
                ignoreCase = true
            )
        ) {
            if (belroDorFragment != null) {
                belroDorFragment!!.hideLoading()
            }
            Toast.makeText(applicationContext, getString(R.string.error_happened), Toast.LENGTH_SHORT)
                .show()
            return
        }
        currentBiz.topFavSelected = false
        selectTopFavList(catId ?: "", listName ?: "")
    }

    /**
     * Top-list prompt, only when the biz has a topFav setting that is enabled and not yet
     * selected. It shows the loading spinner and fetches the lists.
     */
    private fun showTopFavPrompt() {
        if (::currentBiz.isInitialized && currentBiz.topFav != null) {
            if (currentBiz.topFav!!.enabled && !currentBiz.topFavSelected) {
                belroDorFragment?.showLoading()
                observeTopFavList()
            }
        }
    }

    /**
     * When user ranks the biz with 1-5 face
     *
     * @param rank
     */
    override fun onRatingSubmitted(rank: Int) {
        // A five goes to the top-list prompt; any other rank goes straight to the action
        // questions. After a five, the questions come later, once a successful add reaches
        // handleTopFavResult.
        if (rank == 5) {
            showTopFavPrompt()
        } else {
            showOnActionQuestions()
        }
    }

    /**
     * Opens the list picker with the fetched lists and the biz id; when no lists were fetched it
     * shows the error toast instead.
     */
    fun showTopFavListFragment() {
        val listFragment: Fragment = TopFavListFragment()
        val bundle = Bundle()
        if (viewModel.topFavLists != null) {
            bundle.putParcelableArrayList(TopFavListFragment.LIST_KEY, viewModel.topFavLists)
            bundle.putString("bizid", currentBiz.bizid)
            listFragment.arguments = bundle
            val topFavTransaction = supportFragmentManager.beginTransaction()
            topFavTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout)
            topFavTransaction.add(R.id.root_layout, listFragment)
            topFavTransaction.addToBackStack(null)
            topFavTransaction.commit()
        } else {
            Toast.makeText(applicationContext, getString(R.string.error_happened), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Two-item chooser. Position 0 goes through the camera permission check with type 0, which
     * launchCamera turns into code 1999; position 1 opens the picker with 2000. Both results end
     * in the upload screen.
     */
    fun showImageSourceDialog() {
        val options = arrayOf<CharSequence>(MESSAGE_CAMERA, MESSAGE_GALLERY)

        val builder = AlertDialog.Builder(this)
        builder.setTitle(MESSAGE_CHOOSE_ACTION)
        builder.setCancelable(true)
        builder.setNegativeButton(MESSAGE_CANCEL) { obj: DialogInterface, _id: Int -> obj.cancel() }
        builder.setItems(options) { _: DialogInterface, item: Int ->
            when (item) {
                0 -> onImageSourceSelected(0)
                1 -> launchImagePicker(2000)
            }
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Tracks the exit only when actionType is not empty, then opens the URL as an in-app web page
     * with source belrodor.
     */
    override fun openWebViewOverlay(url: String, actionType: String, actionValue: String) {
        if (!actionType.equals("", ignoreCase = true)) {
            AppTools.trackWebExit(this, actionType, actionValue, url, currentBiz.bizid)
        }
        AppTools.openWebViewPage(this, url, false, false, true, "belrodor")
    }

    /**
     * This event is fired when user press any of the bottom links
     *
     * @param contact button type
     * @param link    url to open
     */
    override fun trackAndNavigate(contact: String?, link: String?, secondaryLink: String?, title: String?, data: String?, onMapClick: Boolean, paramsMap: HashMap<*, *>?) {
        // Central dispatcher for the page's action buttons. A null contact does nothing, not even
        // tracking. Other calls first log one analytics event with biz name, id, advertiser flag,
        // button type and the optional exit site and title; paramsMap entries are merged last and
        // can overwrite those keys. secondaryLink serves as the action type and title as the
        // action value; unknown contact values are tracked and nothing else happens.
        if(contact == null) return
        val params = HashMap<String, Any?>()
        params["bizname"] = currentBiz.bizname
        params["bizid"] = currentBiz.bizid
        params["is-adv"] = currentBiz.bizMain?.isadvertiser ?: false
        params["button-type"] = contact

        if (data != null) params["exit-site"] = data
        if (title != null) params["title"] = title

        if (paramsMap != null) {
            // paramsMap's keys are treated as strings when merged into the event.
            @Suppress("UNCHECKED_CAST")
            params.putAll(paramsMap as Map<String, Any?>)
        }
        Analytics.getInstance(this).trackMixpanelMap("belrodor", params)

        val actionType = secondaryLink ?: ""
        val actionValue = title ?: ""
        when (contact) {
            "navigate", "map" -> showMap()
            "pros" -> {
                // The pros link gets the category and bdid appended. Example: link "p?x=1",
                // viewModel.url "12" and bdid "7" give "p?x=1&catid=12&bdid=7"; an empty url skips
                // the catid part and a null bdid skips the bdid part.
                var catUrl = link
                if (viewModel.url != "") {
                    catUrl = catUrl + "&catid=" + viewModel.url
                }
                val bdid = getBdid()
                val prosUrl = if (bdid != null) catUrl + "&bdid=" + bdid else catUrl
                AppTools.openProsPage(this, currentBiz.bizid, prosUrl, actionType, false)
                // Set after the pros page opens, for code that reads AppTools.loginRequested.
                AppTools.loginRequested = true
            }

            "easywebview", "external", "discounts", "facebook", "twitter", "homepage" -> {
                // A table-order action on a web-type button opens the order dialog only when the
                // biz is isontopo. Otherwise the link opens in the overlay web page when the click
                // came from the map, or through openLink when it did not.
                if (actionType == "ordertable" && currentBiz.isontopo) {
                    belroDorFragment?.showOrderTableDialog(OrderTableDialog.DialogSection.DINERS, false)
                } else if (link != null) {
                    if (onMapClick) {
                        openWebViewOverlay(link, actionType, actionValue)
                    } else {
                        openLink(link, actionType, actionValue)
                    }
                }
            }
            "externalbrowser" -> if (link != null) {
                openExternalBrowser(link, actionType, actionValue)
            }
            "belrodor" -> if (link != null) {
                openBelroDor(link)
            }
            "phone" -> if (link != null) {
                callBiz(link)
            }
            "takephoto" -> showImageSourceDialog()
            "email" -> if (link != null) {
                sendEmail(link)
            }
            "setfav" -> toggleFavorite()
            "share" -> {
                // Shares the text from buildShareText with the biz name as subject, then tracks
                // the exit as share.
                AppTools.shareContent(
                    this,
                    getString(R.string.share_content_title), bizName,
                    buildShareText()
                )
                AppTools.trackWebExit(this, "share", "", "belrodor", currentBiz.bizid)
                shared = true
            }
            "message" -> openMessage()
            "bizclosed" -> showBizClosedDialog()
            "bizlist" -> if (link != null) {
                openBizList(link)
            }
            "bizowner" -> startOwnershipFlow()
            "order_table" -> belroDorFragment?.showOrderTableDialog(OrderTableDialog.DialogSection.DINERS, false)
            "imagegallery" -> openGallery()
            "webviewoverlay" -> if (link != null) {
                openWebViewOverlay(link, actionType, actionValue)
            }
        }
    }

    /**
     * Same dispatch as trackAndNavigate, with no extra analytics parameters.
     */
    override fun onActionClicked(contact: String?, link: String?, secondaryLink: String?, title: String?, data: String?, onMapClick: Boolean) {
        trackAndNavigate(contact, link, secondaryLink, title, data, onMapClick, null)
    }

    /**
     * Opens a list screen for the URL through startActivityForResultAndSync with request code 0.
     * Any exception is recorded to Crashlytics and the click is dropped.
     */
    fun openBizList(url: String) {
        try {
            val bundle = Bundle()
            bundle.putString("url", url)
            val intent = Intent(this, BizListActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResultAndSync(intent, 0, true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Opens another instance of this activity for the linked page, with the same launch and error
     * handling as openBizList.
     */
    fun openBelroDor(url: String) {
        try {
            val bundle = Bundle()
            bundle.putString("url", url)
            val intent = Intent(this, BelroDorActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResultAndSync(intent, 0, true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Flags that questions are showing, then adds the questions fragment for
     * currentBiz.questionsToShow and numOfQuestions, which callers fill first. A random tag keeps
     * each added fragment distinct, and commitAllowingStateLoss does not throw after state was
     * saved, at the cost of the fragment being lost if the activity is later restored. With no
     * questions set, only the flag changes.
     */
    private fun showQuestions() {
        viewModel.showingQuestions = true
        val questionsToShow = currentBiz.questionsToShow
        if (questionsToShow != null) {
            val questionsFragment = QuestionsFragment.newInstance(
                currentBiz.numOfQuestions,
                currentBiz.bizid,
                currentBiz.bizname,
                currentBiz.logo ?: "",
                currentBiz.address ?: "",
                questionsToShow
            )
            val questionsTransaction = supportFragmentManager.beginTransaction()
            questionsTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout)
            questionsTransaction.add(R.id.root_layout, questionsFragment, AppTools.randomString())
            questionsTransaction.addToBackStack(null)
            questionsTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Yes reports the biz as closed through reportBizClosed; cancel closes the dialog without
     * sending anything.
     */
    fun showBizClosedDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.biz_closed_question))
        builder.setPositiveButton(getString(R.string.yes)) { _: DialogInterface, _: Int -> reportBizClosed() }
        builder.setNegativeButton(getString(R.string.cancel)) { _: DialogInterface, _: Int -> }
        builder.create().show()
    }

    override fun onPageAttached(fragment: BelroDorFragment) {
        // The page fragment registers itself here when it attaches, before any swipe sets it from
        // the adapter.
        belroDorFragment = fragment
    }

    /**
     * Opens the review images overlay at photoPosition, passing the tab name and review id in its
     * arguments.
     */
    override fun onPhotoClicked(photoPosition: Int, reviewId: String?, tabName: String?) {
        val overlayFragment: Fragment = ReviewImagesFragment()
        val bundle = Bundle()
        bundle.putInt("ARG_IDX", photoPosition)
        bundle.putString("tab_name", tabName)
        bundle.putString("reviewid", reviewId)
        overlayFragment.arguments = bundle
        val overlayTransaction = supportFragmentManager.beginTransaction()
        overlayTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout)
        overlayTransaction.add(R.id.root_layout, overlayFragment)
        overlayTransaction.addToBackStack(null)
        overlayTransaction.commit()
    }

    fun openMessage() {
        belroDorFragment?.showDirectMessageDialog()
    }

    /**
     * Builds a transit-app deep link with the biz as destination and the device's tracked position
     * as origin. When no app handles it, the app's store page opens instead. Geofences and the
     * navigation analytics event follow in both cases.
     */
    override fun onFirstNavAppClicked() {
        val latitude = LocationTracker.currentLatitude.toString()
        val longitude = LocationTracker.currentLongitude.toString()
        val moovit = ("moovit://directions?"
                + "dest_name=" + currentBiz.bizname
                + "&dest_lat=" + currentBiz.latFloat
                + "&dest_lon=" + currentBiz.lngFloat
                + "&orig_lat=" + latitude
                + "&orig_lon=" + longitude
                + "&partner_id=MOOVIT_PARTNER_ID")
        AppTools.trackWebExit(this, "navigate", "moovit", moovit, currentBiz.bizid)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(moovit))

        // Create a new task for the new app
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val packageManager = this.packageManager
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tranzmate")))
        }
        registerGeofenceIfNeeded()
        val keys = arrayOf(
            "bizname",
            "bizid",

            "nav-type"
        )
        val values = arrayOf(
            currentBiz.bizname,
            currentBiz.bizid,
            "moovit"
        )
        Analytics.getInstance(applicationContext).trackMixpanelArrays("navigation", keys, values)
    }

    /**
     * Ride route from the current position to the biz. setPackage limits the intent to that one
     * app; when it is not installed, a web tracking link with the same coordinates opens instead,
     * and only that path records an exit. No geofence is registered here.
     */
    override fun onYangoClicked() {
        val latitude_s = LocationTracker.currentLatitude.toString()
        val longitude_s = LocationTracker.currentLongitude.toString()
        val latitude_d = currentBiz.latFloat.toString()
        val longitude_d = currentBiz.lngFloat.toString()
        val yango =
            "yandexyango://route?start-lat=" + latitude_s + "&start-lon=" + longitude_s + "&end-lat=" + latitude_d + "&end-lon=" + longitude_d + "&utm_source=NovaApp&ref=NovaApp"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(yango))

        // Create a new task for the new app
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage("com.yandex.yango")
        val packageManager = packageManager
        if (intent.resolveActivity(packageManager) != null) {

            startActivity(intent)
        } else {

            val affiliatedYango =
                "https://u9xb.adj.st/route?adj_t=ADJUST_TRACKER_TOKEN&start-lat=" + latitude_s + "&start-lon=" + longitude_s + "&end-lat=" + latitude_d + "&end-lon=" + longitude_d + "&adj_deep_link=yandexyango%3A%2F%2Froute%3Fstart-lat%3DFROMLAT%26start-lon%3DFROMLON%26end-lat%3DENDLAT%26end-lon%3DENDLON%26utm_source%3DNovaApp%26ref%3DNovaApp&adj_campaign=IL-TA-TA&adj_adgroup=NovaApp&adj_creative=order-button&adj_fallback=https%3A%2F%2Fyango.yandex.com%2Fhe_il%2F%3Futm_source%3DNovaApp%26utm_campaign%3DIL-TA-TA%26utm_content%3Dorder-online&adj_redirect_macos=https%3A%2F%2Fyango.yandex.com%2Fhe_il%2F%3Futm_source%3DNovaApp%26utm_campaign%3DIL-TA-TA%26utm_content%3Dorder-online&utm_source=NovaApp&ref=NovaApp"
            val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(affiliatedYango))
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivityForResult(intent2, 0)
            AppTools.trackWebExit(this, "navigate", "yango", AppTools.stripUrlHost(affiliatedYango), currentBiz.bizid)
        }
        val keys = arrayOf(
            "bizname",
            "bizid",

            "nav-type"
        )
        val values = arrayOf(
            currentBiz.bizname,
            currentBiz.bizid,
            "yango"
        )
        Analytics.getInstance(applicationContext).trackMixpanelArrays("navigation", keys, values)
    }

    /**
     * Opens a map directions URL with the biz latitude and longitude as destination, then
     * registers geofences and logs the navigation event.
     */
    override fun onSecondNavAppClicked() {
        val google = "http://maps.google.com/?hl=he&daddr=" + currentBiz.latFloat + "," + currentBiz.lngFloat
        AppTools.trackWebExit(this, "navigate", "google", google, currentBiz.bizid)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(google))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        registerGeofenceIfNeeded()
        val keys = arrayOf("bizname", "bizid", "nav-type")
        val values = arrayOf(currentBiz.bizname, currentBiz.bizid, "google")
        Analytics.getInstance(applicationContext).trackMixpanelArrays("navigation", keys, values)
    }

    /**
     * Tries the navigation app's own scheme and opens its store page when no activity can handle
     * it, caught as ActivityNotFoundException.
     */
    override fun onFourthNavAppClicked() {
        val waze = "waze://?ll=" + currentBiz.latFloat + "," + currentBiz.lngFloat + "&navigate=yes"
        AppTools.trackWebExit(this, "navigate", "waze", waze, currentBiz.bizid)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(waze)))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze")))
        }
        registerGeofenceIfNeeded()
        val keys = arrayOf("bizname", "bizid", "nav-type")
        val values = arrayOf(currentBiz.bizname, currentBiz.bizid, "waze")
        Analytics.getInstance(applicationContext).trackMixpanelArrays("navigation", keys, values)
    }

    /**
     * Opens a web link carrying only the drop-off coordinates. The exit is tracked with the host
     * stripped from the URL, and no geofence is registered.
     */
    override fun onFifthNavAppClicked() {
        val gett = "https://b.gett.com/GETT_PARTNER_ID?&dropoff_latitude=" + currentBiz.latFloat + "&dropoff_longitude=" +
                currentBiz.lngFloat
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(gett))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivityForResult(intent, 0)
        AppTools.trackWebExit(this, "navigate", "gett", AppTools.stripUrlHost(gett), currentBiz.bizid)
        val keys = arrayOf("bizname", "bizid", "nav-type")
        val values = arrayOf(currentBiz.bizname, currentBiz.bizid, "gett")
        Analytics.getInstance(applicationContext).trackMixpanelArrays("navigation", keys, values)
    }

    /**
     * The page signals its biz is ready, so currentBiz is valid from here. The swipe hint, if
     * shown, is hidden six seconds later on the main thread.
     */
    override fun onPageReady() {
        currentBiz = viewModel.biz
        Handler(Looper.getMainLooper()).postDelayed({ swipeTooltipPresenter?.hideTooltip() }, 6000L)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    /**
     * Generic send intent addressed to one recipient with empty subject and text, wrapped in a
     * chooser; the exit is tracked after the chooser starts.
     */
    fun sendEmail(email: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(Intent.createChooser(intent, "Send mail..."))
        AppTools.trackWebExit(this, "email", "email", email, currentBiz.bizid)
    }

    /**
     * SENDTO with a mailto URI limits the chooser to mail apps. The body is URL-encoded, so spaces
     * and line breaks survive in the query.
     */
    override fun sendEmailWithBody(email: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$email?body=${Uri.encode(body)}")
        startActivity(Intent.createChooser(intent, "Send mail..."))
    }

    /**
     * Opens a profile by public id with request code 0; the id may be null.
     */
    private fun openProfile(uid: String?) {
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("public-uid", uid)
        startActivityForResult(intent, 0)
    }

    override fun onBizClicked(publicid: String?) {
        openProfile(publicid)
    }

    override fun onQuickBlockClicked(publicid: String?) {
        openProfile(publicid)
    }

    override fun onFollowUserClicked(publicid: String?) {
        openProfile(publicid)
    }

    /**
     * Of the profile callbacks, only this one logs an analytics event before opening the profile.
     */
    override fun onProfileClicked(publicid: String?) {
        val keys = arrayOf("bizname", "bizid", "button-type")
        val values = arrayOf(viewModel.biz.bizname, viewModel.biz.bizid, "public_profile")
        Analytics.getInstance(this).trackMixpanelArrays("belrodor", keys, values)
        openProfile(publicid)
    }

    /**
     * Sets up the screen in a fixed order: content view, back-stack listener, call state and
     * monitor, then the view model's extras, so bizStates and bizIndex exist before the adapter
     * and pager use them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ViewPagerBaseBinding>(this, R.layout.viewpager_belrodor_base)
        supportFragmentManager
            .addOnBackStackChangedListener(backStackListener())
        callState = CallState()
        callMonitor = CallMonitor(this)
        viewModel.loadBundle(intent.extras)
        viewModel.bizIndex = viewModel.bizIndex

        val pager = binding.fragmentPager
        belrodorAdapter = BelroDorSwipeAdapter(this)
        // One pager item for each state in the view model's bizStates.
        belrodorAdapter.setItems(viewModel.bizStates)
        pager.adapter = belrodorAdapter
        // Keeps three pages on each side of the current one alive, so nearby pages do not reload
        // when the user swipes back to them.
        pager.offscreenPageLimit = 3
        // The start page is set before the change callback is registered; later, onPageSelected
        // skips any position equal to bizIndex.
        pager.currentItem = viewModel.bizIndex
        pager.setPageTransformer(PageTransformer())

        // Register page change callback
        pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@BelroDorActivity.onPageSelected(position)
            }
        })

        // Set ID for RecyclerView (internal view)
        val childView = pager.getChildAt(0)
        // ViewPager2's first child is its internal RecyclerView; giving it R.id.swipe_view lets it
        // be referred to by that id.
        if (childView is RecyclerView) {
            childView.id = R.id.swipe_view
        }

        // Show swipe tooltip if needed
        if (viewModel.shouldShowSwipeTooltip()) {
            // Created only when the view model says so, and shown right away.
            swipeTooltipPresenter = SwipeTooltipController(binding.swipeTooltip, this)
            swipeTooltipPresenter!!.showTooltip()
        }

        window.applyStatusBarStyle(
            true,
            this
        )
    }

    /**
     * Fades pages by their distance from the center: position 0 is fully opaque, 0.5 or -0.5 is
     * half transparent, and 1 or -1 is fully transparent.
     */
    inner class PageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            page.alpha = 1 - abs(position)
        }
    }

    /**
     * Handles a swipe to another page. Selecting the current index again returns at once.
     * Otherwise the hint is hidden, the new index is stored, and currentBiz follows the view
     * model's bizLiveData, whose value the observer asserts is not null. The fragment at that
     * position becomes belroDorFragment and syncs its map. The first swipe on this view model
     * sends one analytics event, and isSwipeTracked stops repeats.
     */
    fun onPageSelected(position: Int) {
        if (position == viewModel.bizIndex) {
            return
        }
        swipeTooltipPresenter?.hideTooltip()
        viewModel.bizIndex = position
        val liveData = viewModel.bizLiveData
        liveData.observe(this, Observer { biz: Biz? ->
            currentBiz = biz!!
        })
        val fragment = belrodorAdapter.getFragment(position)
        if (fragment != null) {
            // The adapter's fragment at this position is cast to BelroDorFragment. Any other
            // fragment type throws ClassCastException.
            belroDorFragment = fragment as BelroDorFragment
            belroDorFragment!!.syncMapState()
            if (!viewModel.isSwipeTracked) {
                viewModel.isSwipeTracked = true
                val map = HashMap<String, Any?>()
                map["bizname"] = currentBiz.bizname
                map["bizid"] = currentBiz.bizid
                map["swipe"] = "on"
                Analytics.getInstance(this).trackMixpanelMap("belrodor", map)
            }
        }
    }

    /**
     * Back first leaves map or navigation mode and returns to the page; only from the page view
     * does it fall through to the default back handling.
     */
    override fun onBackPressed() {
        // Check if we're in map view
        val fragment = belroDorFragment
        if (fragment != null) {
            val currentViewMode = fragment.viewMode
            if (currentViewMode == BelroDorFragment.ViewMode.MAP ||
                currentViewMode == BelroDorFragment.ViewMode.NAVIGATION
            ) {
                // Exit map view
                belroDorFragment?.showBelroDor()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Flips the favorite flag through the view model. The new value is computed before the request
     * and written to currentBiz only on SUCCESS. The icon is refreshed on both SUCCESS and ERROR
     * so it matches the stored state, and LOADING shows the favorite spinner.
     */
    private fun toggleFavorite() {
        val favorite = !currentBiz.isFavorite
        val liveData = viewModel.updateFavorite(favorite)
        liveData.observe(this, Observer { result: Resource<*>? ->
            if (result != null) {
                when (result.status) {
                    ResourceStatus.LOADING -> belroDorFragment?.showFavoriteLoading()
                    ResourceStatus.SUCCESS -> {
                        currentBiz.isFavorite = favorite
                        // The added message carries an action label and the default duration; the
                        // removed message is shown for a short time.
                        if (viewModel.biz.isFavorite) {
                            binding.root.showSnackbar(
                                getString(R.string.added_to_bizes), getString(R.string.view)
                            )
                        } else {
                            binding.root.showSnackbar(
                                getString(R.string.biz_removed_from_bizes),
                                getString(R.string.remove_from_favorite_status),
                                Snackbar.LENGTH_SHORT
                            )
                        }
                        belroDorFragment?.updateFavoriteIcon()
                    }
                    ResourceStatus.ERROR -> {
                        binding.root.showSnackbar(getString(R.string.fav_error), null, Snackbar.LENGTH_SHORT)
                        belroDorFragment?.updateFavoriteIcon()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Refreshes currentBiz from the view model, restarts call watching and checks for a call that
     * started earlier. When a logged-in user returns with isReviewEditable set, the flag is
     * cleared and the top-list fetch runs once.
     */
    override fun onResume() {
        super.onResume()
        currentBiz = viewModel.biz
        callMonitor?.start()
        checkCallStatus()
        if (LoginManager.isLoggedIn(applicationContext) && viewModel.isReviewEditable) {
            viewModel.isReviewEditable = false
            observeTopFavList()
        }
    }

    override fun onPause() {
        super.onPause()
        callMonitor?.stop()
    }

    /**
     * The session is released before the base class tears down.
     */
    override fun onDestroy() {
        SessionManager.release()
        super.onDestroy()
    }

    /**
     * For an active call on Android 12 (API 31) and later, reading the call state needs the
     * phone-state permission, so it is requested when missing and the state is not read this time.
     * Earlier versions read it right away. A call already marked ended goes straight to
     * onCallEnded without reading the phone state.
     */
    fun checkCallStatus() {
        if (callState.active) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                //check if we have the permission
                if (!PermissionUtils.hasPhoneStatePermission(this)) {
                    PermissionUtils.requestPhoneStatePermission(this)
                } else {
                    checkCallState()
                }
            } else {
                checkCallState()
            }
        } else if (callState.ended) {
            onCallEnded()
        }
    }

    /**
     * Updates the page after the server answers a review. The local my-review gets the rank, text,
     * today's date in unpadded day/month/year form and status "waiting", and the face icon
     * updates. isBeforeLogin true shows the submitted review in the review fragment; false shows a
     * thanks snackbar and continues with onRatingSubmitted. Both paths send the review-write-send
     * annotation.
     */
    private fun submitReview(isBeforeLogin: Boolean, content: String?, rank: Int) {
        if (reviewFragment != null) {
            val date = DateHelper.formatNow("d/M/yyyy")
            viewModel.belrodor?.myreview = BelroDorModel.MyReview(rank, content, date, "waiting")
            showMyReviewRating(rank)
            val annotations: HashMap<String, String> = HashMap<String, String>()
            if (isBeforeLogin) {
                // Reached only from a SUCCESS whose response has a message, where content is the
                // posted review text.
                reviewFragment?.showSubmittedReview(content!!, rank)
                annotations["review-write-send"] = "true"
            } else {
                belroDorFragment?.showSnackbar(getString(R.string.thanks_for_rating))
                annotations["review-write-send"] = "false"
                onRatingSubmitted(rank)
            }
            reviewFragment?.trackEvent(annotations)
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                Exception(
                    "onReviewSubmitted with " +
                            "leaveReviewFragment = null"
                )
            )
        }
    }

    /**
     * SUCCESS takes the review-fragment path when the response carries a msg. ERROR still runs the
     * page update, with no text, so the rating shows locally anyway.
     */
    override fun onReviewPosted(rank: Int, reviewText: String?, details: String?) {
        val liveData = viewModel.submitReview(rank, reviewText, details)
        liveData.observe(this, Observer { resource: Resource<*>? ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as ReviewResponse?
                        submitReview(response?.msg != null, reviewText, rank)
                    }
                    ResourceStatus.ERROR -> submitReview(false, null, rank)
                    else -> {}
                }
            }
        })
    }

    /**
     * On SUCCESS the page shows the server's msg or a default deleted text, the local my-review
     * keeps its old date but gets status "delete" with the given rank and text, and the my-review
     * block is redrawn. ERROR shows the delete error.
     */
    override fun onReviewDeleted(rank: Int, reviewText: String?, reasons: String?, reasonTag: String?, otherReason: String?) {
        val liveData = viewModel.deleteReview(rank, reviewText, reasons, reasonTag, otherReason)
        liveData.observe(this, Observer { resource: Resource<*>? ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val fragment = belroDorFragment
                        if (fragment != null) {
                            val response = resource.data as ReviewResponse?
                            val msg = response?.msg ?: getString(R.string.review_deleted)
                            fragment.showSnackbar(msg)
                        }
                        val belrodor = viewModel.belrodor
                        if (belrodor != null) {
                            // The old date is read before the review object is replaced, so the
                            // deleted entry keeps its original date.
                            val date = viewModel.belrodor?.myreview?.date
                            belrodor.myreview = BelroDorModel.MyReview(rank, reviewText, date, "delete")
                        }
                        refreshMyReview()
                    }
                    ResourceStatus.ERROR -> {
                        belroDorFragment?.showSnackbar(getString(R.string.review_delete_error))
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * A list overlay has stopped, so the page's loading spinner is hidden.
     */
    override fun onListStopped() {
        belroDorFragment?.hideLoading()
    }

    fun onTopFavClosed() {
        onListStopped()
    }

    /**
     * Logs the view hierarchy before the base class starts.
     */
    public override fun onStart() {
        ShareHelper.logViewHierarchy(binding.root, LOG_TAG, this)
        super.onStart()
    }

    /**
     * Registers the "internal" geofence set only when the page has a geonotification.
     */
    override fun onDirectionsRequested() {
        if (hasGeoNotification()) {
            GeofenceManager.getInstance().createGeofences(this, "internal")
        }
    }

    /**
     * Registers the "general" geofences only when the biz position is set.
     */
    override fun onMapOpened() {
        if (isPositionSet()) {
            createGeneralGeofence()
        }
    }

    fun createGeneralGeofence() {
        GeofenceManager.getInstance().createGeofences(this, "general")
    }

    fun isPositionSet(): Boolean {
        return viewModel.biz.isPositionSet
    }

    /**
     * The radius comes from the view model's biz as text and may be null.
     */
    fun getPointRadius(): String? {
        return viewModel.biz.pointradius
    }

    /**
     * Finds a review's pictures among the easy reviews by a case-insensitive id match. The loop
     * does not stop early, so if ids repeat, the last match wins. Returns null when there are no
     * reviews, no match or no pictures.
     */
    fun getReviewPics(reviewId: String?): ArrayList<*>? {
        val easyReviews: ArrayList<BizReviewEasy>? = currentBiz.reviews.easyReviews
        var review: BizReview? = null
        if (easyReviews != null) {
            for (easyReview in easyReviews) {
                if (easyReview.reviewid.equals(reviewId, ignoreCase = true)) {
                    review = easyReview
                }
            }
        }
        return review?.pics
    }

    /**
     * Opens the gallery pager over the page with slide-in animations and a back-stack entry. When
     * the biz is not set yet, it only records an exception.
     */
    override fun openGallery() {
        if (getBizIfLoaded() != null) {
            val galleryPagerFragment = GalleryPagerFragment.newInstance2(
                currentBiz.bizname
            )
            val galleryTransaction = supportFragmentManager.beginTransaction()
            galleryTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.fadeout, R.anim.slide_in_from_right, R.anim.fadeout)
            galleryTransaction.add(R.id.root_layout, galleryPagerFragment)
            galleryTransaction.addToBackStack(null)
            galleryTransaction.commit()
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("openGallery current biz is not intialized"))
        }
    }

    /**
     * Same gallery opening as openGallery, with its own crash message.
     */
    fun showRecentlyUploadedImageInGallery() {
        if (getBizIfLoaded() != null) {
            val galleryPagerFragment = GalleryPagerFragment.newInstance2(
                currentBiz.bizname
            )
            val galleryTransaction = supportFragmentManager.beginTransaction()
            galleryTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.fadeout, R.anim.slide_in_from_right, R.anim.fadeout)
            galleryTransaction.add(R.id.root_layout, galleryPagerFragment)
            galleryTransaction.addToBackStack(null)
            galleryTransaction.commit()
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("showRecentlyUploadedImageInGallery current biz is not intialized"))
        }
    }

    /**
     * Routes results by request code, and only for RESULT_OK; canceled pickers and cameras do
     * nothing. 1999 camera and 2000 picker open the upload screen; 2002 picker and 2003 camera
     * upload straight away for currentBiz; 2004 camera and 2005 picker add to the review being
     * written. Codes not listed fall to the empty branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            var selectedImages: ArrayList<UploadImage>? = null
            when (requestCode) {
                5 -> {
                    // Code 5 relaunches this activity with its own intent, plays the slide
                    // transition and closes this instance, giving a fresh copy of the page.
                    startActivityForResult(intent, 0)
                    AppTools.applySlideTransition(this)
                    finish()
                }
                1999 -> showGalleryFragment(loadCameraImage())
                2000 -> showGalleryFragment(loadPickedImages(data))
                2002 -> {
                    selectedImages = loadPickedImages(data)
                    // The request code is passed on to the upload helper together with the loaded
                    // images.
                    NetworkUtils.uploadImages(selectedImages, currentBiz.bizid, this, requestCode, null)
                }
                2003 -> {
                    selectedImages = loadCameraImage()
                    NetworkUtils.uploadImages(selectedImages, currentBiz.bizid, this, requestCode, null)
                }
                2004 -> {
                    selectedImages = loadCameraImage()
                    // Without a review fragment the loaded images are not added anywhere.
                    reviewFragment?.addImages(selectedImages)
                }
                2005 -> {
                    selectedImages = loadPickedImages(data)
                    reviewFragment?.addImages(selectedImages)
                }
                else -> {}
            }
        }
    }

    /**
     * Starts the camera writing into a new file. Source 0 becomes request code 1999; any other
     * value is used as is, so 2003 uploads the shot directly and 2004 adds it to a review. A
     * missing camera app, a failed file creation or a URI error each show the no-camera snackbar
     * instead.
     */
    fun launchCamera(source: Int = 0) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {

            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                AppLogger.logWarning(LOG_TAG, "Can't create file to take picture!")
                binding.root.showSnackbar(getString(R.string.warning_no_camera), null, Snackbar.LENGTH_SHORT)
                return
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                try {
                    // The authority must match a FileProvider declared for the app; the content
                    // URI lets the camera app write into this app's pictures folder, and it is
                    // kept for loadCameraImage.
                    cameraImageUri = FileProvider.getUriForFile(this, "easy.co.il.easy3.fileprovider", photoFile)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                    startActivityForResult(takePictureIntent, if (source == 0) 1999 else source)
                } catch (e: Exception) {
                    AppLogger.logError(LOG_TAG, "can't create uri", e)
                    binding.root.showSnackbar(getString(R.string.warning_no_camera), null, Snackbar.LENGTH_SHORT)
                }
            }
        } else {
            binding.root.showSnackbar(getString(R.string.warning_no_camera), null, Snackbar.LENGTH_SHORT)
        }
    }

    /**
     * Runs the camera with the stored source, or the default when none is stored, then resets it
     * to -1 so a later call does not reuse it.
     */
    fun launchPendingCamera() {
        val source = pendingImageSource
        if (source != -1) {
            launchCamera(source)
        } else {
            launchCamera()
        }
        pendingImageSource = -1
    }

    /**
     * The file name starts with JPEG_ and a timestamp to the second; createTempFile adds its own
     * unique characters and .jpg, so two shots in the same second still get different files. The
     * folder is the app's own external pictures directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File { // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir =
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName, ".jpg", storageDir
        )
    }

    /**
     * With camera permission the camera opens at once, using this type as source. Otherwise the
     * type is kept in pendingImageSource and permission is requested, and launchPendingCamera uses
     * it later.
     */
    fun onImageSourceSelected(type: Int) {
        if (PermissionUtils.hasCameraPermission(this)) {
            launchCamera(type)
        } else {
            pendingImageSource = type
            PermissionUtils.requestCameraPermission(this)
        }
    }

    /**
     * Handles an option chosen in the upload overlay. Code 0 means the default routes: camera
     * through type 0, which becomes 1999, or the picker with 2000. Any other code is passed
     * through to the camera or picker, so its result comes back under that same code. The choice
     * is compared with the localized camera string.
     */
    override fun onOptionChosen(viewType: String, requestCode: Int) {
        if (requestCode == 0) {
            if (viewType == getString(R.string.camera)) {
                onImageSourceSelected(0)
            } else {
                launchImagePicker(2000)
            }
        } else if (viewType == getString(R.string.camera)) {
            onImageSourceSelected(requestCode)
        } else {
            launchImagePicker(requestCode)
        }
    }

    /**
     * Calls popBackStackTo with the overlay's tag, then shows a new overlay as a dialog under that
     * same tag.
     */
    override fun showUploadImageOverlay(requestCode: Int) {
        AppTools.popBackStackTo(this, UploadImageOverlayFragment::class.java.simpleName)
        UploadImageOverlayFragment.newInstance(requestCode)
            .show(supportFragmentManager, UploadImageOverlayFragment::class.java.simpleName)
    }

    /**
     * Code 2001 is the one code for which launchImagePicker does not pop back to the overlay
     * first.
     */
    fun onUserImageRequested() {
        showUploadImageOverlay(2001)
    }

    fun onAddImageRequested() {
        showUploadImageOverlay(9)
    }

    override fun onAddMore() {
        hideKeyboard()
        showUploadImageOverlay(9)
    }

    override fun onCancel() {
        hideKeyboard()
    }

    /**
     * Uploads the saved pictures for currentBiz with request code 0.
     */
    override fun onImagesSaved(pics: ArrayList<UploadImage>) {
        hideKeyboard()
        NetworkUtils.uploadImages(pics, currentBiz.bizid, this, 0, null)
    }

    /**
     * Returns the selectedImages list itself, not a copy; it holds the latest batch loaded by
     * loadPickedImages or loadCameraImage.
     */
    override fun getInitialImages(): ArrayList<UploadImage> {
        return selectedImages
    }

    override fun reportBizClosed() {
        sendBizStatus(BIZ_STATUS_CLOSED)
    }

    override fun reportBizOpen() {
        sendBizStatus(BIZ_STATUS_OPEN)
    }

    /**
     * Moves the pager with the scroll animation.
     */
    fun scrollPagerTo(index: Int) {
        binding.fragmentPager.setCurrentItem(index, true)
    }

    /**
     * Turns off user swipes; enableSwipe turns them back on.
     */
    override fun disableSwipe() {
        binding.fragmentPager.isUserInputEnabled = false
    }

    override fun enableSwipe() {
        binding.fragmentPager.isUserInputEnabled = true
    }

    /**
     * Creates a new review fragment each time and replaces the stored one. Its arguments carry the
     * chosen face, biz data and source, plus the date and story of the user's earlier review when
     * there is one. It is shown as a dialog through a transaction with slide animations, tagged by
     * its class name.
     */
    override fun showLeaveReview(face: Int, source: String) {
        reviewFragment = LeaveReviewFragment()
        val bundle = Bundle()
        bundle.putInt("face_key", face)
        bundle.putString("bizid", currentBiz.bizid)
        bundle.putString("bizname", currentBiz.bizname)
        bundle.putString("biz_main_cat", currentBiz.bestSubcat)
        bundle.putString("bizlogo", currentBiz.logo)
        bundle.putString("review_source", source)
        val belrodor = viewModel.belrodor
        if (belrodor != null) {
            val myreview = belrodor.myreview
            if (myreview != null) {
                bundle.putString("myreview_date", myreview.date)
                bundle.putString("myreview_story", myreview.story)
            }
        }
        reviewFragment?.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.fadeout, R.anim.slide_in_from_right, R.anim.fadeout)
        reviewFragment?.show(transaction, LeaveReviewFragment::class.java.simpleName)
    }

    fun hasPendingAction(): Boolean {
        return viewModel.hasPendingAction
    }

    override fun getVelroRel(): VelroRel? {
        val biz = getBizIfLoaded()
        return biz?.velroRel
    }

    /**
     * Logged-in users open the chat inbox directly and the url argument is not used; otherwise it
     * goes into the login bundle with action chat.
     */
    fun openChat(url: String?) {
        if (LoginManager.isLoggedIn(applicationContext)) {
            AppTools.openWebViewLink(this, NetworkUtils.getChatUrl(applicationContext))
        } else {
            val bundle = Bundle()
            bundle.putString("action", "chat")
            bundle.putString("url", url)
            AppTools.startLoginWithParams(this, bundle, "chatinbox")
        }
    }

    fun onScrollToReviews() {
        belroDorFragment?.scrollToReviews()
    }

    /**
     * Passes the biz's callrequirelogin flag along, so AppTools.callBiz receives the login
     * requirement for this biz.
     */
    fun callBiz(mainphone: String) {
        AppTools.callBiz(this, mainphone, currentBiz.bizid, currentBiz.bizname, currentBiz.callrequirelogin)
    }

    fun onHeaderStateChanged(state: Boolean) {
        belroDorFragment?.updateHeaderState(state)
    }

    override fun openExternalUrl(url: String) {
        openUrl(url, "external")
    }

    /**
     * dataName serves as both the action type and the action value for exit tracking.
     */
    fun openUrl(url: String?, dataName: String) {
        openLink(url, dataName, dataName)
    }

    /**
     * Group mode uses the group biz id from bizMain, converted to text; otherwise the biz's own id
     * is used. Logged-in users open the add-biz web page with campaign and medium; others go to
     * login with those values and a localized explanation.
     */
    override fun openAddBiz(isGroup: Boolean, campaign: String?, medium: String?) {
        val loggedIn = LoginManager.isLoggedIn(applicationContext)
        val bizId = if (isGroup) {
            (currentBiz.bizMain?.groupbizid).toString()
        } else {
            currentBiz.bizid
        }
        if (loggedIn) {
            AppTools.openWebView(this, NetworkUtils.getAddBizUrlWithId(applicationContext, bizId, campaign, medium), currentBiz.bizname, "", false)
        } else {
            val bundle = Bundle()
            bundle.putString("action", "add_biz")
            bundle.putString("bizid", bizId)
            bundle.putString("title", currentBiz.bizname)
            bundle.putString("utm_campaign", campaign)
            bundle.putString("utm_medium", medium)
            bundle.putString("explanation", LocalizationHelper.getLocalized(this, "bizowners"))
            AppTools.startLoginWithParams(this, bundle, "bizowners")
        }
    }

    /**
     * The tab number goes into the edit URL, or into the login bundle when the user is not logged
     * in.
     */
    fun openEditBiz(tab: Int, campaign: String?, medium: String?) {
        if (LoginManager.isLoggedIn(applicationContext)) {
            AppTools.openWebView(
                this,
                NetworkUtils.getBizEditUrl(applicationContext, currentBiz.bizid, tab, campaign, medium),
                currentBiz.bizname, "", false
            )
        } else {
            val bundle = Bundle()
            bundle.putString("action", "edit_biz")
            bundle.putString("bizid", currentBiz.bizid)
            bundle.putString("title", currentBiz.bizname)
            bundle.putInt("tab", tab)
            AppTools.startLoginWithParams(this, bundle, "editBizWeb")
        }
    }

    /**
     * Like startOwnershipFlow, but the login bundle also carries campaign and medium and uses the
     * source name bizowners.
     */
    fun openOwnBiz(campaign: String?, medium: String?) {
        if (LoginManager.isLoggedIn(applicationContext)) {
            AppTools.openWebView(this, NetworkUtils.getOwnMyBizUrl(applicationContext, currentBiz.bizid), currentBiz.bizname, "", false)
        } else {
            val bundle = Bundle()
            bundle.putString("action", "own_biz")
            bundle.putString("bizid", currentBiz.bizid)
            bundle.putString("title", currentBiz.bizname)
            bundle.putString("utm_campaign", campaign)
            bundle.putString("utm_medium", medium)
            bundle.putString("explanation", LocalizationHelper.getLocalized(this, "bizowners"))
            AppTools.startLoginWithParams(this, bundle, "bizowners")
        }
    }

    /**
     * Reloading only syncs the current page's map state.
     */
    fun reloadPage() {
        belroDorFragment?.syncMapState()
    }

    /**
     * Adds the biz to a top-list category. SUCCESS goes to handleTopFavResult with action set;
     * other states are ignored.
     */
    override fun selectTopFavList(catId: String, listName: String) {
        val liveData = viewModel.addToTopFav(catId)
        liveData.observe(this, Observer { resource: Resource<*>? ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> handleTopFavResult(listName ?: "", "set", catId)
                    else -> {}
                }
            }
        })
    }

    /**
     * Removes a biz from a full list, then tries the add again through handleTopFavSetResult.
     */
    override fun removeBizesFromList(bizId: String, catId: String?, listName: String?) {
        val liveData = viewModel.removeFromTopFav(bizId)
        liveData.observe(this, Observer { resource: Resource<*>? ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> handleTopFavSetResult(bizId, catId, listName)
                    else -> {}
                }
            }
        })
    }

    /**
     * Removes the given bizes and reports the result as a delete, with an empty list name and
     * category.
     */
    override fun removeBizes(bizimStr: String) {
        val liveData = viewModel.removeFromTopFav(bizimStr)
        liveData.observe(this, Observer { resource: Resource<*>? ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> handleTopFavResult("", "delete", "")
                    else -> {}
                }
            }
        })
    }

    /**
     * Before AppTools.restartActivity runs, this activity's intent gets the action updatereview
     * and the chosen face as text, or 0 when there is no review fragment.
     */
    override fun onLoginCompleted() {
        intent.putExtra("action", "updatereview")
        val selectedFace = reviewFragment?.getRating() ?: 0
        intent.putExtra("leavereviewdata", selectedFace.toString())
        AppTools.restartActivity(this)
    }

    /**
     * A null URL is ignored, and the exit is tracked only when actionType is not empty.
     */
    override fun openLink(url: String?, actionType: String, actionValue: String) {
        if (url == null) {
            return
        }
        if (!actionType.equals("", ignoreCase = true)) {
            AppTools.trackWebExit(this, actionType, actionValue, url, currentBiz.bizid)
        }
        AppTools.openWebUrl(this, url, currentBiz.bizname)
    }

    /**
     * Opens the URL in an outside app as a new task, after the same null check and exit tracking
     * as openLink.
     */
    override fun openExternalBrowser(url: String?, actionType: String, actionValue: String) {
        if (url == null) {
            return
        }
        if (!actionType.equals("", ignoreCase = true)) {
            AppTools.trackWebExit(this, actionType, actionValue, url, currentBiz.bizid)
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivityForResult(intent, 0)
    }

    /**
     * inApp chooses the overlay web page over openLink.
     */
    fun onLinkClicked(url: String, inApp: Boolean, actionType: String, actionValue: String) {
        if (inApp) {
            openWebViewOverlay(url, actionType, actionValue)
        } else {
            openLink(url, actionType, actionValue)
        }
    }

    /**
     * Returns "---" when the biz is not loaded or its name is null or empty.
     */
    fun getBizTitle(): String {
        val bizname = if (viewModel.isBizLoaded) viewModel.biz.bizname else null
        return if (bizname == null || bizname.isEmpty()) "---" else bizname
    }

    /**
     * Adds the options fragment over the page with slide animations and a back-stack entry.
     */
    fun showBizOptions() {
        val optionsFragment = BelroDorActionsFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.fadeout, R.anim.slide_in_from_right, R.anim.fadeout)
        transaction.add(R.id.root_layout, optionsFragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun onOptionsClicked() {
        showBizOptions()
    }

    /**
     * Any tab change redraws the reviews; the count is not used.
     */
    override fun onTabChanged(count: Int) {
        belroDorFragment?.showReviews()
    }

    /**
     * Uses the biz's on-action questions as the set to show, counting their size, or 0 when null.
     */
    override fun showActionQuestions() {
        currentBiz.questionsToShow = currentBiz.onActionQuestions
        currentBiz.numOfQuestions = currentBiz.questionsToShow?.size ?: 0
        showQuestions()
    }

    /**
     * Shows the on-demand questions when there is at least one; otherwise a long toast says there
     * are none.
     */
    override fun showOnDemandQuestions() {
        if (currentBiz.onDemandQuestions != null && currentBiz.onDemandQuestions!!.size > 0) {
            currentBiz.questionsToShow = currentBiz.onDemandQuestions
            currentBiz.numOfQuestions = currentBiz.questionsToShow?.size ?: 0
            showQuestions()
            return
        }
        Toast.makeText(this, getString(R.string.no_questions), Toast.LENGTH_LONG).show()
    }

    /**
     * Sends the edit for currentBiz and pops the top back-stack entry at once, without waiting for
     * the answer, then toasts showMessage unless it is empty.
     */
    fun updateBizData(value: String?, dataName: String, currentData: String, showMessage: String) {
        NetworkRepository.editBiz(this, currentBiz.bizid, dataName, value, currentData)
        supportFragmentManager.popBackStack()
        if (showMessage.isNotEmpty()) {
            Toast.makeText(this, showMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the biz links. On SUCCESS it hides loading and opens the links dialog when data is
     * present; other states are ignored here.
     */
    override fun loadBizLinks() {
        val liveData = viewModel.fetchBizLinks()
        liveData.observe(this, Observer { resource: Resource<*>? ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        onListStopped()
                        val links = resource.data as BelroDorModel.Links?
                        if (links != null) {
                            showBizLinks(links)
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * The flag is kept in the view model, so it survives page changes within this activity.
     */
    fun setRefreshOnReturn(refresh: Boolean) {
        viewModel.refreshOnReturn = refresh
    }

    /**
     * Share text for one review: a title built from the format string with the biz name, then the
     * review text and the review share link, each on its own line with leading spaces. The exit is
     * tracked as share.
     */
    override fun onReviewShared(reviewText: String?) {
        val title = String.format(resources.getString(R.string.share_review_title), currentBiz.bizname)
        val text = "\n                    " + title + "\n                    " + reviewText +
                "\n                    " + currentBiz.shareReviewLink + "\n                    "
        AppTools.shareWithTracking(this, getString(R.string.share_content_title), title, text)
        AppTools.trackWebExit(this, "share", "", "belrodor", currentBiz.bizid)
    }

    /**
     * Applies the tag only once the biz is set; before that, the call is recorded as an exception.
     */
    override fun onTagSelected(tagid: String, isAdd: Boolean, orderBy: AppTools.SortOrder) {
        if (getBizIfLoaded() != null) {
            applyReviewTag(tagid, isAdd, orderBy)
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("onTagSelected current biz is not intialized"))
        }
    }

    /**
     * Returns currentBiz when it has been assigned and null otherwise, so callers can check it
     * without risking an uninitialized access.
     */
    fun getBizIfLoaded(): Biz? {
        return if (::currentBiz.isInitialized) currentBiz else null
    }

    /**
     * Opens the edit page on tab 1, then logs the update click under the edit-menu event.
     */
    override fun onUpdateBizClicked(campaign: String?, medium: String?) {
        hideKeyboard()
        openEditBiz(1, campaign, medium)
        val keys = arrayOf("bizname", "bizid", "button-type", "is-adv")
        val values = arrayOf(
            currentBiz.bizname,
            currentBiz.bizid,
            "update",
            (currentBiz.bizMain?.isadvertiser).toString()
        )
        Analytics.getInstance(applicationContext).trackMixpanelArrays("belrodor-edit-menu", keys, values)
    }

    private fun hideKeyboard() = KeyboardUtils.hideKeyboard(this, binding.root)

    /**
     * False when there is no bizMain or its advertiser flag is null.
     */
    fun canOrder() = currentBiz.bizMain?.isadvertiser ?: false

    /**
     * True while a fragment with the order-table tag is attached.
     */
    fun isOrderTableOpen() = supportFragmentManager.findFragmentByTag("orderTableBelroDor") != null

    fun setLoading(loading: Boolean) {
        if (loading) belroDorFragment?.showLoading() else belroDorFragment?.hideLoading()
    }

    override fun hideLoading() = setLoading(false)

    /**
     * Going back to the list closes this page screen.
     */
    override fun onBackToList() = finish()

    /**
     * inApp picks the overlay web page; otherwise the URL opens in an outside app through the
     * three-argument overload.
     */
    override fun openExternalBrowser(url: String, inApp: Boolean, actionType: String, actionValue: String) =
        if (inApp) openWebViewOverlay(url, actionType, actionValue) else openExternalBrowser(url, actionType, actionValue)

    // A row that scrolls sideways inside the page keeps the pager from swiping
    override fun showReviewAt(viewId: Int) = binding.fragmentPager.disableInputOnTouch(viewId)

    /**
     * sourceName, or empty text when it is null.
     */
    override fun getAnalyticsSource(): String = sourceName ?: ""

    override fun getBiz(): Biz? = getBizIfLoaded()

    override fun onOverlayReady() = hideKeyboard()

    /**
     * When the last image is removed, the top back-stack entry is popped.
     */
    override fun onAllImagesRemoved() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Forwards the request to the open review fragment, if any.
     */
    override fun onWriteReviewRequested() {
        reviewFragment?.submitReview()
    }

    /**
     * Skipping the review still leads to the action questions.
     */
    override fun onReviewSkipped() = showOnActionQuestions()

    /**
     * Null origins become empty text, which skips the exit tracking in openLink.
     */
    override fun onLinkClicked(link: String?, originId: String?, originName: String?) = openLink(link, originId ?: "", originName ?: "")

    override fun onLoginRequested(source: String?) = onLoginRequired(source)

    // A like changes the page's reviews, shown again when the page comes back to front
    override fun onLikeChanged(isLike: Boolean) {
        belroDorFragment?.setReviewsDirty(isLike)
    }

    /**
     * Message texts for dialogs and toasts, status values sent through sendBizStatus, and keys
     * used in bundles and question triggers.
     */
    companion object {
        private val LOG_TAG = BelroDorActivity::class.java.simpleName
        const val MESSAGE_REPORT_REVIEW = "הדיווח נשלח לנובה"
        private const val MESSAGE_CAMERA = "מצלמה"
        private const val MESSAGE_GALLERY = "גלריה"
        private const val MESSAGE_CANCEL = "בטל"
        private const val MESSAGE_CHOOSE_ACTION = "הוסף תמונה"
        private const val BIZ_STATUS_TEMP_CLOSED = "tmpclose"
        private const val BIZ_STATUS_CLOSED = "closethebiz"
        private const val DATANAME_REVIEW_REPORT = "review-report"
        private const val BIZ_STATUS_OPEN = "bizopen"
        /**
         * Matched against each phone question's trigger in onCallEnded.
         */
        private const val TRIGGER_ON_PHONE = "onphone"
        const val IS_PROMOTED_KEY = "IsPrommoted"
        const val OPENNING_SOURCE = "source"
    }
}
