/*
 * Serves as the WebView's chrome client: it forwards page-load progress to an optional listener
 * and answers page file inputs with a chooser for image pickers, plus a camera capture when camera
 * permission is already granted. The result launcher is registered on the activity when this
 * object is constructed, so the client has to be created before the activity reaches STARTED.
 * onShowFileChooser stores the WebView callback and the camera file URI, launches the chooser, and
 * returns. handleFileChooserResult later turns the activity result into URIs, delivers them
 * through that callback and clears it.
 */
package easy.co.il.easy3.features.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.ShareHelper
import app.core.PermissionUtils
import easy.co.il.easy3.R
import java.io.File
import java.io.IOException

class FileChooserChromeClient(
    private val activity: FragmentActivity
) : WebChromeClient() {

    companion object {
        /**
         * getUriForFile resolves photo files only through a FileProvider registered under this
         * exact authority.
         */
        private const val AUTHORITY = "easy.co.il.easy3.fileprovider"

        private const val IMAGE_TYPE = "image/*"
    }

    private val fileChooserLauncher: ActivityResultLauncher<Intent> = registerFileChooserLauncher()

    /**
     * Pending WebView request: set in onShowFileChooser and cleared once handleFileChooserResult
     * has answered it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * A file: URI string of the latest camera target file, used when the result carries neither
     * clip data nor a data string.
     */
    private var cameraImageUri: String? = null
    private var progressListener: ProgressListener? = null

    /**
     * Describe the callback interface for the page loading progress
     */
    interface ProgressListener {
        /**
         * Called on page loading progress
         *
         * @param view - The WebView
         * @param progress - loading progress (0-100)
         */
        fun onPageProgress(view: WebView, progress: Int)
    }

    private fun registerFileChooserLauncher(): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleFileChooserResult(result)
        }
    }

    /**
     * Sources are tried in order: clipData for several picks, then the single data string, then
     * the camera file. Example: two gallery images give clipData with itemCount 2, so two URIs are
     * delivered. A result that is not RESULT_OK delivers null, which the WebView treats as a
     * cancelled selection.
     */
    private fun handleFileChooserResult(result: ActivityResult) {
        var results: Array<Uri>? = null
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (filePathCallback != null) {
                val clipData = data?.clipData
                if (clipData != null) {
                    val count = clipData.itemCount
                    results = Array(count) { i -> clipData.getItemAt(i).uri }
                } else {
                    val dataString = data?.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    } else if (cameraImageUri != null) {
                        results = arrayOf(Uri.parse(cameraImageUri))
                    }
                }
            }
        }
        // Any exception from the callback is swallowed. The field is cleared afterwards either
        // way, so a request is answered only once.
        try {
            filePathCallback?.onReceiveValue(results)
        } catch (_: Exception) {
        }
        filePathCallback = null
    }

    /**
     * Set the listener for the page loading progress
     *
     * @param progressListener The listener
     */
    fun setProgressListener(progressListener: ProgressListener?) {
        this.progressListener = progressListener
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressListener?.onPageProgress(view, newProgress)
    }

    /**
     * Returning true tells the WebView this client owns the request and will call the callback
     * itself.
     */
    override fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        val hasCameraPermission = PermissionUtils.hasCameraPermission(activity)
        // The permission request does not block this launch: it goes ahead without the camera
        // option, which shows up on a later request once permission is granted.
        if (!hasCameraPermission) {
            PermissionUtils.requestCameraPermission(activity)
        }
        run {
            // Any earlier unanswered request is closed with null before the new callback replaces
            // it.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = callback

            var takePictureIntent: Intent? = if (hasCameraPermission) Intent(MediaStore.ACTION_IMAGE_CAPTURE) else null
            if (takePictureIntent?.resolveActivity(activity.packageManager) != null) {
                var photoFile: File? = null
                try {
                    photoFile = ShareHelper.createImageFile(activity)
                } catch (ex: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                if (photoFile != null) {
                    // The camera app writes through the FileProvider content URI, while the plain
                    // file path is kept to return to the page.
                    cameraImageUri = "file:" + photoFile.absolutePath
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity, AUTHORITY, photoFile))
                } else {
                    // Without a target file the camera option is dropped, leaving only the content
                    // pickers.
                    takePictureIntent = null
                }
            }
            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
            contentSelectionIntent.type = IMAGE_TYPE
            val intentArray: Array<Intent?> = if (takePictureIntent != null) arrayOf(takePictureIntent) else arrayOf()
            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            chooserIntent.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.select_image_title))
            // The camera intent is listed as an extra option next to the apps that handle
            // GET_CONTENT for images.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
            fileChooserLauncher.launch(chooserIntent)
        }
        return true
    }
}
