/*
 * Wraps Glide loading for image views and map markers. The variants add a progress bar, a
 * crossfade, a placeholder, rounded or circular cropping, a drawn border, and callbacks through
 * ResourceLoadingListener. Every loader first checks isValidGlideContext, so a finishing or
 * destroyed activity silently skips the request. Listeners return false from Glide callbacks, so
 * Glide still delivers the result or error to the target. ImageUtil itself reads EXIF rotation and
 * offers a blocking bitmap fetch.
 */
package easy.co.il.easy3.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import easy.co.il.easy3.R
import java.util.concurrent.ExecutionException

object ImageUtil {
    /**
     * Holds the same 300 used as the fadeDuration default and passed by the short displayImageFade
     * overloads.
     */
    const val DEFAULT_DURATION_MS = 300

    //calculate an image orientation for showing it right
    @JvmStatic
    fun getImageRotation(exifInterface: ExifInterface): Int {
        // A missing tag defaults to 1, meaning normal. Mirrored orientations also fall through to
        // 0, so only pure rotations are reported.
        val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * Callbacks carry the requested URL, and a null URL is reported as an empty string. Only
     * displayImage(url, listener) calls onResourceLoadingStarted.
     */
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
        // submit() without a size loads at the original size. get() throws InterruptedException if
        // the wait is interrupted and ExecutionException if the load fails, and Glide refuses to
        // wait on the main thread.
        val futureTarget =
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .submit()

        return futureTarget.get()
    }
}

inline fun ImageView.displayImageWithProgress(urlMain: String?,
                                          progressBar: ProgressBar) {
    if (context.isValidGlideContext()) {
        // The progress bar is shown before the request starts. Both callbacks hide it and return
        // false, so Glide still sets the image or error on this view.
        progressBar.visibility = View.VISIBLE
        Glide.with(context).load(urlMain)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

            })
            .into(this)
    }
}


fun ImageView.displayImageFade(url: String?, isPlaceHolderVisible: Boolean, fadeDuration: Int = 300, listener: ImageUtil.ResourceLoadingListener) {
    if (context.isValidGlideContext()) {
        // This listener reports failure or completion, but never the start of loading.
        var requestBuilder = Glide.with(context).load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onResourceLoadingFailed(url.orEmpty())
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onResourceLoadingComplete(url.orEmpty())
                    return false
                }

            })
            .transition(DrawableTransitionOptions.withCrossFade(fadeDuration))
        // The placeholder is a flat distance_bg color, and the crossfade then runs from it to the
        // loaded image.
        if (isPlaceHolderVisible) {
            requestBuilder = requestBuilder.placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.distance_bg)))
        }
        requestBuilder.into(this)
    }
}

inline fun ImageView.displayImageFade(url: String?, listener: ImageUtil.ResourceLoadingListener) {
    // Fixes no placeholder and a 300 ms fade.
    this.displayImageFade(url, false, 300, listener)
}

inline fun ImageView.displayImageFade(url: String?) {
    this.displayImageFade(url, false, 300)
}

/**
 * Builds the same request as the listener variant above, but without callbacks.
 */
fun ImageView.displayImageFade(url: String?, isPlaceHolderVisible: Boolean, fadeDuration: Int = 300) {
    if (context.isValidGlideContext()) {
        var requestBuilder = Glide.with(context).load(url)
            .transition(DrawableTransitionOptions.withCrossFade(fadeDuration))
        if (isPlaceHolderVisible) {
            requestBuilder = requestBuilder.placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.distance_bg)))
        }
        requestBuilder.into(this)
    }
}

inline fun ImageView.displayImage(url: String,
                           listener: ImageUtil.ResourceLoadingListener) {
    if (context.isValidGlideContext()) {
        listener.onResourceLoadingStarted(url)
        Glide.with(context).load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onResourceLoadingFailed(url.orEmpty())
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onResourceLoadingComplete(url)
                    return false
                }

            })
            .into(this)
    }
}

/**
 * The corner radius is in pixels, not dp.
 */
inline fun <T: Any> ImageView.displayImage(url: T, roundCornersPix: Int) {
    if (context.isValidGlideContext()) {
        Glide.with(context).load(url)
            .transform(RoundedCorners(roundCornersPix))
            .into(this)
    }
}

inline fun Marker.displayImage(url: String, context: Context) {
    if (context.isValidGlideContext()) {
        // The loaded bitmap becomes the marker icon. onLoadCleared does nothing, so the marker
        // keeps its last icon when the request is cleared.
        Glide.with(context).asBitmap().load(url).into(object: CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resource)
                this@displayImage.setIcon(bitmapDescriptor)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}

inline fun <T: Any> ImageView.displayImage(url: T) {
    if (context.isValidGlideContext()) {
        Glide.with(context).load(url)
            .into(this)
    }
}

inline fun <T: Any> ImageView.displayCircleImage(url: T) {
    if (context.isValidGlideContext()) {
        Glide.with(context).load(url)
            .circleCrop()
            .into(this)
    }
}


fun <T: Any> ImageView.loadImage(model: T, isCircle: Boolean = false, isFade: Boolean = false, isPlaceHolderVisible: Boolean = false, fadeDuration: Int = 300) {
    if (context.isValidGlideContext()) {
        val requestBuilder1: RequestBuilder<Drawable?> = Glide.with(context).load(model)
        // circleCrop transforms only the loaded image, not the placeholder. Circular requests
        // therefore get a dedicated circle placeholder drawable instead of the flat color.
        val requestBuilder2: RequestBuilder<Drawable?> = if (isCircle) requestBuilder1.circleCrop() else requestBuilder1
        val requestBuilder3: RequestBuilder<Drawable?> = if (isPlaceHolderVisible) {
            if (isCircle) {
                requestBuilder2.placeholder(ContextCompat.getDrawable(context, R.drawable.circle_image_place_holder))
            } else {
                requestBuilder2.placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.distance_bg)))
            }
        } else {
            // Return the original requestBuilder if isPlaceHolderVisible is false
            requestBuilder2
        }

        // Both branches land in one variable so a single cast and into call finish the request.
        val finalRequestBuilder: Any = if (isFade) {
            requestBuilder3.transition(DrawableTransitionOptions.withCrossFade(fadeDuration))
        } else {
            requestBuilder3
        }
        (finalRequestBuilder as RequestBuilder<Drawable>).into(this)
    }
}


/**
 * Glide circle-crops the image first. When borderSize is positive a ring is added around it, and
 * the result is shown as a circular RoundedBitmapDrawable.
 */
fun <T: Any> ImageView.loadCircularImage(model: T, borderSize: Float = 0f, borderColor: Int = Color.WHITE) {
    if (context.isValidGlideContext()) {
        Glide.with(context)
            .asBitmap()
            .load(model)
            .apply(RequestOptions.circleCropTransform())
            .into(object : BitmapImageViewTarget(this) {
                override fun setResource(resource: Bitmap?) {
                    // A null bitmap clears the view's drawable.
                    setImageDrawable(resource?.let {
                        RoundedBitmapDrawableFactory.create(resources,
                            if (borderSize > 0) it.createBitmapWithBorder(borderSize, borderColor) else it).apply {
                            isCircular = true
                        }
                    })
                }
            })
    }
}

/**
 * Returns a bitmap enlarged by twice the border on each axis, holding the image clipped to a
 * circle of radius min(width, height)/2 with a ring of width borderSize stroked on that circle's
 * edge. For a 100x100 image with border 4, the result is 108x108 with center (54,54) and radius
 * 50, and the stroke spans radii 48 to 52, covering the outer 2 pixels of the image.
 */
private fun Bitmap.createBitmapWithBorder(borderSize: Float, borderColor: Int): Bitmap {
    val borderOffset: Int = (borderSize * 2).toInt()
    val halfWidth: Int = width / 2
    val halfHeight: Int = height / 2
    val circleRadius: Float = Math.min(halfWidth, halfHeight).toFloat()
    val newBitmap: Bitmap = Bitmap.createBitmap(width + borderOffset, height + borderOffset, Bitmap.Config.ARGB_8888)

    // Center coordinates of the image
    val centerX: Float = (halfWidth + borderSize)
    val centerY: Float = (halfHeight + borderSize)

    val paint: Paint = Paint()
    val canvas = Canvas(newBitmap).apply {
        // Set transparent initial area
        drawARGB(0, 0, 0, 0)
    }

    // Anti alias draw
    paint.isAntiAlias = true
    paint.style = Paint.Style.FILL
    canvas.drawCircle(centerX, centerY, circleRadius, paint)

    // Draw bitmap above transparent bitmap
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, borderSize, borderSize, paint)

    // Clearing the xfermode lets the ring draw normally over both the image and the margin.
    paint.xfermode = null
    paint.style = Paint.Style.STROKE
    paint.color = borderColor
    paint.strokeWidth = borderSize
    canvas.drawCircle(centerX, centerY, circleRadius, paint)
    return newBitmap
}

fun Context.isValidGlideContext(): Boolean {
    // Non-Activity contexts count as valid. An activity that is finishing or destroyed gives
    // false, which keeps Glide.with from being called on it.
    return (this as? Activity)?.let { !(it.isDestroyed || it.isFinishing) } != false
}
