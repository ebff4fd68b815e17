/*
 * Produces new bitmaps and Maps marker descriptors from existing bitmaps, drawables and content
 * URIs: rotating, masking to a bordered circle, rasterising, decoding, and drawing a text label
 * over a scaled vector. The functions keep no state and do not call one another. The marker
 * builders pass their finished bitmap to BitmapDescriptorFactory. Sizes are converted with
 * AppTools.dpToPx and the pxToDpInt helper, which reads the system display metrics.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.util.TypedValue

import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException

object BitmapHelper {

    @JvmStatic
    fun rotateBitmap(bm: Bitmap, direction: Float): Bitmap? {
        // A direction of 0 yields null rather than bm, so callers must fall back to the unrotated
        // bitmap themselves.
        return if (direction == 0f) null
        else {
            val matrix = Matrix()
            // The rotation is in degrees about the origin. createBitmap grows the output to the
            // rotated bounds, so a 100x50 source turned 90 degrees comes back 50x100. The true
            // argument turns on filtering.
            matrix.preRotate(direction)
            return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
        }
    }

    fun cropCircle(bitmap: Bitmap, borderSize: Int, color: Int): Bitmap {
        // The radius comes from the width alone, so the circle is centred at (radius, radius). A
        // 200x300 bitmap gets a circle of radius 100 at the top, and the output keeps the full 300
        // height.
        val radius = bitmap.getWidth() / 2

        val output = Bitmap.createBitmap(
            bitmap.getWidth(),
            bitmap.getHeight(),
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(output)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = -0xbdbdbe

        // This disc acts only as an alpha mask. It is shrunk by borderSize, so a 100 px wide
        // bitmap with a border of 4 gets a disc of radius 46.
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), (radius - borderSize).toFloat(), paint)

        val rect = Rect(
            0,
            0,
            bitmap.getWidth(),
            bitmap.getHeight()
        )

        // SRC_IN keeps the source pixels only where the disc is opaque, so everything outside the
        // disc stays transparent.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bitmap, rect, rect, paint)


        // Border
        val borderPaint = Paint()
        borderPaint.isAntiAlias = true
        borderPaint.setColor(color)
        borderPaint.setStrokeWidth(borderSize.toFloat())
        borderPaint.setStyle(Paint.Style.STROKE)
        // The stroke is centred on the disc's edge, so half the border overlaps the image and half
        // lies outside it.
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), (radius - borderSize).toFloat(), borderPaint);

        return output

    }

    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) { // Don't do anything without a proper drawable
            return null
        } else if (drawable is BitmapDrawable) {
            // A BitmapDrawable's bitmap is returned as it is, without redrawing it at the
            // drawable's bounds.
            return drawable.bitmap
        }

        // The drawable must report positive intrinsic sizes, because createBitmap rejects zero or
        // negative dimensions.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * An IOException goes to Crashlytics and null is returned. decodeStream also returns null when
     * the data can't be decoded.
     */
    fun decodeBitmapFromUri(uri: Uri, mContext: Context, options: BitmapFactory.Options): Bitmap? {
        return try {
            val input = mContext.contentResolver.openInputStream(uri)
            // A null stream from the resolver also yields null. use closes the stream after
            // decoding.
            input?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    fun createMarkerIcon(@DrawableRes id: Int, context: Context): BitmapDescriptor {
        val drawable = context.getDrawable(id)

        // The drawable's pixel size goes through pxToDpInt, which truncates. For example, 75 px at
        // density 2.0 becomes 37 dp before AppTools.dpToPx converts it back. A missing drawable
        // falls back to 40 dp.
        val height = AppTools.dpToPx(
            context.resources,
            if (drawable != null) pxToDpInt(drawable.intrinsicHeight) else 40
        )
        val width = AppTools.dpToPx(
            context.resources,
            if (drawable != null) pxToDpInt(drawable.intrinsicWidth) else 40
        )

        if (drawable != null) {
            drawable.setBounds(0, 0, width, height)
        }

        // With no drawable, this bitmap stays blank and transparent at the fallback size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        /** Draw marker onto canvas from drawable  */
        if (drawable != null) {
            drawable.draw(canvas)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun createBadgeIcon(drawable: Drawable?, text: String?, isMale: Boolean, isBuyer: Boolean, context: Context): BitmapDescriptor {
        val height = AppTools.dpToPx(
            context.resources,
            40
        )
        val width = AppTools.dpToPx(
            context.resources,
            40
        )

        val labelText = text ?: ""
        // The cast throws for a null drawable or for any drawable that is not a VectorDrawable.
        val vectorDrawable = drawable as VectorDrawable
        // toBitmap rasterises at the intrinsic size, and the copy gives a mutable ARGB_8888
        // bitmap.
        var bitmap = vectorDrawable.toBitmap().copy(Bitmap.Config.ARGB_8888, true)
        val matrix = Matrix()
        val mWidthMult: Float = width / bitmap.width.toFloat()
        // width and height are both 40 dp, so both factors are equal and the scale is uniform. The
        // source width maps to 40 dp, and the height keeps its ratio.
        val mHeightMult: Float = height / bitmap.width.toFloat()
        matrix.postScale(mWidthMult, mHeightMult)
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)

        val canvas = Canvas(bitmap)
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        textPaint.color = Color.WHITE

        // A buyer who is not male always gets the fixed "ad" label. Everyone else gets text, or an
        // empty string when text is null.
        val genderText = if (isBuyer && !isMale) "ad" else labelText

        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
        textPaint.textAlign = Paint.Align.CENTER

        // The baseline is lowered from the centre by half of (ascent + descent), since ascent is
        // negative. For example, with height 80, ascent -26 and descent 7 the baseline is 40 + 9.5
        // = 49.5, truncated to 49.
        canvas.drawText(genderText, (canvas.width / 2).toFloat(), (canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt().toFloat(), textPaint)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
