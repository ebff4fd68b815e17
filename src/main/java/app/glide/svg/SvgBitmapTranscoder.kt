/*
 * Renders a parsed SVG into a new ARGB_8888 bitmap at the document's size, and the drawable
 * transcoder builds on it.
 */
package app.glide.svg

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable
import com.caverock.androidsvg.SVG
import com.bumptech.glide.load.Options

class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {
	override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Bitmap> {
		val svg = toTranscode.get()
		// A width of zero or less falls back to the view box width, for example left 10 and right
		// 110 gives 100. A negative Glide original size set by the decoder produces such a width.
		val width = svg.documentWidth.toInt().run { if (this > 0) this else (svg.documentViewBox.right - svg.documentViewBox.left).toInt() }
		val height = svg.documentHeight.toInt().run { if (this > 0) this else (svg.documentViewBox.bottom - svg.documentViewBox.top).toInt() }
		
		// The picture is scaled to width by height before it is drawn into the bitmap.
		val drawable = PictureDrawable(svg.renderToPicture(width, height))
		val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		canvas.drawPicture(drawable.picture)
		return SimpleResource(bitmap)
	}
}
