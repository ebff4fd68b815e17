package easy.co.il.easy3.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import java.util.concurrent.ExecutionException

object ImageUtil {
    const val DEFAULT_DURATION_MS = 300

    //calculate an image orientation for showing it right
    @JvmStatic
    fun getImageRotation(exifInterface: ExifInterface): Int {
        // A missing tag defaults to 1, giving 0. Mirrored orientations also give 0, since only
        // pure rotations are mapped.
        val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    interface ResourceLoadingListener {
        fun onResourceLoadingStarted(url: String)
        fun onResourceLoadingFailed(url: String)
        fun onResourceLoadingComplete(url: String)
    }

    interface BitmapLoaderListener {
        fun onBitmapLoaded(resource: Bitmap)
    }

    // Blocks the calling thread until Glide has loaded the bitmap
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(context: Context, url: String): Bitmap {
        val futureTarget =
                GlideApp.with(context)
                        .asBitmap()
                        .load(url)
                        .submit()

        // Blocks until loading ends; Glide rejects this call on the main thread. Load failures
        // surface as ExecutionException.
        return futureTarget.get()
    }
}
