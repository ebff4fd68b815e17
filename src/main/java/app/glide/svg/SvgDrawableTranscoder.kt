package app.glide.svg

import A0.c_2
import G0.n_2
import L0.e_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.caverock.androidsvg.SVG
import y0.g_2

class SvgDrawableTranscoder(private val context: Context) : e_2<SVG, Drawable> {
	private val bitmapTranscoder: e_2<SVG, Bitmap> = SvgBitmapTranscoder()
	
	/**
	 * Goes through the bitmap transcoder so sizing matches the Bitmap path. The context's
	 * resources give the drawable the display density.
	 */
	override fun a(toTranscode: c_2<SVG>, options: g_2): c_2<Drawable> =
		bitmapTranscoder.a(toTranscode, options)
			.get().run { BitmapDrawable(context.resources, this) }
			.run { n_2(this) }
}
