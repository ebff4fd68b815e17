/*
 * Glide-based extension functions load images into ImageViews and Google Maps marker icons, with
 * variants for circle or rounded crops, cross-fades, placeholders and load listeners. Each entry
 * point first checks isContextValid and returns without loading when the context is a finishing or
 * destroyed Activity. Marker loads go through a CustomTarget that turns the finished Bitmap into a
 * BitmapDescriptor, and bordered circles are drawn by drawBorderedCircle on a fresh canvas after
 * Glide's circle crop.
 */
@file:JvmName("ImageLoaderKt")

package app.ui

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
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.ui.ImageUtils.ImageCallback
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
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import easy.co.il.easy3.R

/**
 * The output is the source grown by borderWidth on every side: a circle of radius half the smaller
 * side is filled, the bitmap is kept only inside it, then the border is stroked on the same
 * circle. For a 100x80 bitmap and borderWidth 4, the canvas is 108x88, the centre (54, 44) and the
 * radius 40.
 */
private fun drawBorderedCircle(bitmap: Bitmap, borderWidth: Float, borderColor: Int): Bitmap {
    // Truncated to an int, so a fractional width loses part of a pixel: 2.5 gives 5, but 1.3 gives
    // 2.
    val border = (2 * borderWidth).toInt()

    val cw = bitmap.width / 2
    val ch = bitmap.height / 2
    val radius = Math.min(cw, ch).toFloat()

    val bm = Bitmap.createBitmap(bitmap.width + border, bitmap.height + border, Bitmap.Config.ARGB_8888)

    val x = (cw + borderWidth)
    val y = (ch + borderWidth)

    val paint = Paint()
    val canvas = Canvas(bm)

    canvas.drawARGB(0, 0, 0, 0)

    paint.isAntiAlias = true
    paint.style = Paint.Style.FILL

    canvas.drawCircle(x, y, radius, paint)

    // SRC_IN keeps the bitmap's pixels only where the filled circle already has alpha, so the
    // corners stay transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    canvas.drawBitmap(bitmap, borderWidth, borderWidth, paint)

    // Cleared so the stroke paints over the image instead of being masked by it; the stroke
    // straddles the radius, half inside and half outside.
    paint.xfermode = null
    paint.style = Paint.Style.STROKE

    paint.color = borderColor
    paint.strokeWidth = borderWidth

    canvas.drawCircle(x, y, radius, paint)
    return bm
}

fun ImageView.loadImage(model: Any?) {
    if (this.context.isContextValid.not()) return;
    Glide.with(this.context)
        .load(model)
        .into(this);
}

fun ImageView.loadCircular(model: Any?) {
    if (this.context.isContextValid.not()) return;
    Glide.with(this.context)
        .load(model)
        .circleCrop()
        .into(this);
}

fun ImageView.loadRounded(model: Any?, radius: Int) {
    if (this.context.isContextValid.not()) return;
    Glide.with(this.context)
        .load(model)
        .transform(RoundedCorners(radius))
        .into(this);
}

fun ImageView.loadWithFade(url: String?) {
    // Cross-fades for 300 ms with no placeholder.
    this.loadWithTransition(url, false, 300);
}

fun ImageView.loadWithTransition(url: String?, placeholder: Boolean, duration: Int = 300) {
    if (this.context.isContextValid.not()) return;
    var request = Glide.with(this.context)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade(duration))
    // The placeholder is a plain white ColorDrawable from R.color.white, shown until the
    // cross-fade starts.
    if (placeholder) {
        val color = ColorDrawable(ContextCompat.getColor(this.context, R.color.white));
        request = request.placeholder(color);
    }
    request.into(this)
}

fun ImageView.loadWithPlaceholder(model: Any?, placeholder: Int?) {
    if (this.context.isContextValid.not()) return;
    val request = Glide.with(this.context).load(model);
    // A null id falls back to the launcher background drawable.
    val placeholderId = placeholder ?: R.drawable.ic_launcher_background;
    val drawable = ContextCompat.getDrawable(this.context, placeholderId);
    request.placeholder(drawable);
    request.into(this);
}

/**
 * The full-size downloaded bitmap becomes the marker icon without scaling; onLoadCleared does
 * nothing, so the marker keeps its last icon.
 */
fun Marker.loadBitmapInto(url: String, context: Context) {
    if (context.isContextValid.not()) return;
    Glide.with(context)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                // Create a BitmapDescriptor from the loaded Bitmap
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resource)
                this@loadBitmapInto.setIcon(bitmapDescriptor)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}

fun Marker.loadScaledBitmapInto(
    url: String,
    context: Context,
    circle: Boolean = false,
    borderColor: Int = Color.WHITE,
    width: Int = 40,
    height: Int = 40
) {
    if (context.isContextValid.not()) return;
    // Circle cropping runs on every load here, whatever circle says; the flag only decides whether
    // cropCircle is applied after scaling.
    Glide.with(context)
        .asBitmap()
        .load(url)
        .circleCrop()
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                // width and height are in dp (40 by 40 by default) and pass through dpToPx;
                // filtering is off for the resize.
                val scaledBitmap = Bitmap.createScaledBitmap(resource, dpToPx(width), dpToPx(height), false)
                val bitmapDescriptor: BitmapDescriptor;
                if (circle) {
                    val instance = BitmapHelper;
                    // The scaled bitmap goes to BitmapHelper.cropCircle with dpToPx(2) and
                    // borderColor, and its result becomes the icon.
                    val croppedBitmap = instance.cropCircle(scaledBitmap, dpToPx(2), borderColor)
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(croppedBitmap);
                } else bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap)
                try {
                    this@loadScaledBitmapInto.setIcon(bitmapDescriptor)
                } catch (e: Exception) {
                    // A failed icon update is ignored.
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
}

/**
 * Public entry to drawBorderedCircle for callers outside this file.
 */
fun createBorderedCircle(bitmap: Bitmap, borderWidth: Float, borderColor: Int): Bitmap {
    return drawBorderedCircle(bitmap, borderWidth, borderColor)
}

/**
 * The default borderWidth of 0 skips the border step, leaving just the circle-cropped bitmap in a
 * circular drawable.
 */
fun ImageView.loadBorderedCircle(model: Any?, borderWidth: Float = 0F, borderColor: Int = Color.WHITE) {
    if (this.context.isContextValid.not()) return;
    Glide.with(this.context).asBitmap()
        .load(model)
        .apply(RequestOptions.circleCropTransform())
        .into(object : BitmapImageViewTarget(this) {
            override fun setResource(resource: Bitmap?) {
                // A null resource clears the view instead of building a drawable from nothing.
                if (resource == null) {
                    this@loadBorderedCircle.setImageDrawable(null)
                    return
                }
                var modifiedBitmap = resource;
                if (borderWidth > 0F) modifiedBitmap = createBorderedCircle(modifiedBitmap, borderWidth, borderColor);
                // With isCircular set, the RoundedBitmapDrawable draws the bitmap inside a circle
                // sized to its smaller side.
                val drawable = RoundedBitmapDrawableFactory.create(this@loadBorderedCircle.resources, modifiedBitmap);
                drawable.isCircular = true;
                this@loadBorderedCircle.setImageDrawable(drawable);
            }
        })
}

fun ImageView.loadWithOptions(
    model: Any?,
    circleCrop: Boolean = false,
    transition: Boolean = false,
    placeholder: Boolean = false,
    duration: Int = 300,
) {
    if (this.context.isContextValid.not()) return;
    var request: RequestBuilder<Drawable?> = Glide.with(this.context).load(model);
    if (circleCrop) request = request.circleCrop();
    // The placeholder matches the crop: circle-cropped loads get the launcher background drawable,
    // others a plain white colour.
    if (placeholder) {
        if (circleCrop) {
            val drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_launcher_background);
            request = request.placeholder(drawable)
        } else {
            val color = ColorDrawable(ContextCompat.getColor(this.context, R.color.white))
            request = request.placeholder(color)
        }
    }
    // Cross-fade is opt-in and uses duration, which is 300 ms unless given.
    if (transition) request = request.transition(DrawableTransitionOptions.withCrossFade(duration))
    request.into(this);
}

fun ImageView.loadWithShimmer(
    url: String?,
    shimmerView: View,
    listener: ImageCallback?,
) {
    if (this.context.isContextValid.not()) return;
    // Both outcomes hide shimmerView and pass url, or an empty string when it is null, to the
    // listener; returning false lets Glide still put the result or error into this view.
    val request = Glide.with(this.context).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            shimmerView.visibility = View.GONE
            listener?.onLoadSuccess(url.orEmpty())
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            shimmerView.visibility = View.GONE
            listener?.onLoadStarted(url.orEmpty())
            return false
        }
    })
    request.into(this);
}

fun ImageView.loadImageWithListener(url: String, listener: ImageCallback) {
    if (this.context.isContextValid.not()) return;
    listener.onLoadFailed(url);
    val request = Glide.with(this.context).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            listener.onLoadSuccess(url)
            return false // Glide will handle the failure as usual
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            listener.onLoadStarted(url);
            return false // Glide will handle the resource as usual
        }
    }).into(this)
}

// False when the context is an Activity that is finishing or already destroyed.
val Context.isContextValid: Boolean
    get() {
        // Only a context that is itself an Activity is checked; application and other contexts,
        // including wrappers around an Activity, count as valid.
        if (this is Activity) {
            if (this.isDestroyed || this.isFinishing) return false
        }
        return true
    }
