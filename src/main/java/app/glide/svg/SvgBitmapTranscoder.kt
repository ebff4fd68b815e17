package app.glide.svg

import A0.c_2
import G0.n_2
import L0.e_2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable
import com.caverock.androidsvg.SVG
import y0.g_2

class SvgBitmapTranscoder : e_2<SVG, Bitmap> {
	override fun a(toTranscode: c_2<SVG>, options: g_2): c_2<Bitmap> {
		val svg = toTranscode.get()
		// A non-positive value from h() (or f() below) falls back to the matching extent of the
		// g() rectangle, truncated to Int.
		val width = svg.h().toInt().run { if (this > 0) this else (svg.g().right - svg.g().left).toInt() }
		val height = svg.f().toInt().run { if (this > 0) this else (svg.g().bottom - svg.g().top).toInt() }
		
		val drawable = PictureDrawable(svg.renderToPicture(width, height))
		// createBitmap throws if either size is zero or negative. ARGB_8888 uses 4 bytes per
		// pixel, so 100x50 takes 20,000 bytes.
		val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		canvas.drawPicture(drawable.picture)
		return n_2(bitmap)
	}
}
