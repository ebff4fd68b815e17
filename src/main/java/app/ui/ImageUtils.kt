/*
 * Wraps Glide image loading with a blocking bitmap fetch and a fire-and-forget preload, and
 * converts an EXIF orientation tag into rotation degrees.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException

object ImageUtils {
    interface ImageCallback {
        fun onLoadStarted(url: String)
        fun onLoadSuccess(url: String)
        fun onLoadFailed(url: String)
    }

    @JvmStatic
    fun getOrientationDegrees(exifInterface: ExifInterface): Int {
        // A missing tag defaults to normal, and flips or transposes also give 0; only the three
        // pure rotations map to non-zero values.
        return when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    // Blocks the calling thread until the bitmap is loaded.
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmap(context: Context, url: String): Bitmap {
        return Glide.with(context)
            .asBitmap()
            .load(url)
            .submit().get()
    }

    fun preloadImage(context: Context, url: String?) {
        // When isContextValid is false the preload is skipped silently; a null url is passed on to
        // Glide as is.
        if (context.isContextValid) {
            Glide.with(context).load(url).preload()
        }
    }

}
