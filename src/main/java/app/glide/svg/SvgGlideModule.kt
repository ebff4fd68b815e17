/*
 * Registers the SVG pipeline with Glide: streams are decoded into SVG objects, which are then
 * transcoded to whichever of Drawable or Bitmap the request asks for.
 */
package app.glide.svg

import com.bumptech.glide.module.AppGlideModule
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.caverock.androidsvg.SVG
import java.io.InputStream

class SvgGlideModule : AppGlideModule() {
	/**
	 * append places the decoder after any InputStream-to-SVG decoders already registered, and the
	 * trailing run makes the expression Unit, as the override requires.
	 */
	override fun registerComponents(context: Context, glide: Glide, registry: Registry) =
		registry
			.register(SVG::class.java, Drawable::class.java, SvgDrawableTranscoder(context))
			.register(SVG::class.java, Bitmap::class.java, SvgBitmapTranscoder())
			.append(InputStream::class.java, SVG::class.java, SvgStreamDecoder())
			.run {}
}
