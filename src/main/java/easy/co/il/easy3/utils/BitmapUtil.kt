/*
 * Builds map marker icons by scaling a bitmap drawable to a fixed dp size and drawing a centered
 * label on it. The file also converts drawables to bitmaps and rotates bitmaps.
 */
package easy.co.il.easy3.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.ui.AppTools
import easy.co.il.easy3.R

object BitmapUtil {

    /**
     * The drawable must be a BitmapDrawable. Text may be null only when the marker is promoted and
     * not selected, because only then is it replaced before the force-unwrap in drawText.
     */
    fun getBitmapDescriptorMarker(drawable: Drawable?, text: String?, selected: Boolean, promoted: Boolean, context: Context): BitmapDescriptor {
        var height: Int
        var width: Int
        var txt = text

        if (selected) {
            height = AppTools.dpToPx(context.resources, 55)
            width = AppTools.dpToPx(context.resources, 55)
        } else {
            height = AppTools.dpToPx(context.resources, 40)
            width = AppTools.dpToPx(context.resources, 40)
        }

        var bitmap = (drawable as BitmapDrawable).bitmap
        // Drawing then happens on a copy, so the drawable's own bitmap is left untouched.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        val matrx = Matrix()
        matrx.postScale((width.toFloat()) / bitmap!!.width, (height.toFloat()) / bitmap.width)
        val bmd = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrx, true)

        val c = Canvas(bmd)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        // Promoted markers use the rating_mid text color and, when not selected, show "ad" instead
        // of the given text.
        if (promoted) {
            paint.color = ContextCompat.getColor(context, R.color.rating_mid)
            if (!selected) {
                txt = "ad"
            }
        } else {
            paint.color = Color.WHITE
        }
        var textSize = 11
        if (selected) {
            textSize = 15
        }

        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize.toFloat(), context.resources.displayMetrics)

        paint.textAlign = Paint.Align.CENTER

        val xPos = c.width / 2
        // Centers the text vertically around the baseline. Ascent is negative, so with a height of
        // 120, ascent -30 and descent 8, the baseline is 60 + 11 = 71 before the 2dp upward nudge.
        var yPos = (c.height / 2 - (paint.descent() + paint.ascent()) / 2).toInt()
        yPos = yPos - AppTools.dpToPx(context.resources, 2)

        c.drawText(txt!!, xPos.toFloat(), yPos.toFloat(), paint);

        return BitmapDescriptorFactory.fromBitmap(bmd)

    }

    /**
     * A BitmapDrawable returns its own bitmap rather than a copy. Any other drawable is rendered
     * at its intrinsic size into a new bitmap.
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        } else if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val bitmap: Bitmap? = Bitmap.createBitmap(drawable.intrinsicWidth,
                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap!!)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun createRotatedBitmap(bm: Bitmap, degree: Float): Bitmap? {
        var bitmap: Bitmap? = null

        // A zero angle returns null rather than a copy, so callers must keep the original bitmap
        // in that case.
        if (degree == 0f)
        {
            return null
        }

        val matrix = Matrix()
        matrix.preRotate(degree)

        bitmap = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)

        return bitmap
    }
}
