/*
 * Turns a parsed SVG into a drawable by rendering it to a bitmap with the bitmap transcoder and
 * wrapping that bitmap.
 */
package app.glide.svg

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.caverock.androidsvg.SVG
import com.bumptech.glide.load.Options

class SvgDrawableTranscoder(private val context: Context) : ResourceTranscoder<SVG, Drawable> {
	private val bitmapTranscoder: ResourceTranscoder<SVG, Bitmap> = SvgBitmapTranscoder()
	
	/**
	 * Passing the context's resources sets the drawable's target density from the display metrics.
	 */
	override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable> =
		bitmapTranscoder.transcode(toTranscode, options)!!
			.get().run { BitmapDrawable(context.resources, this) }
			.run { SimpleResource<Drawable>(this) }
}
