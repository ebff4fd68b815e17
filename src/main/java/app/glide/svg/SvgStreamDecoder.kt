/*
 * Parses an SVG from a stream and sizes it to the target Glide asks for, so the transcoders render
 * at that size.
 */
package app.glide.svg

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder

class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {
	@Throws(IOException::class)
	override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
		try {
			val svg = SVG.getFromInputStream(source)
			// Glide's SIZE_ORIGINAL arrives here as a negative width, which makes the transcoders
			// fall back to the view box.
			svg.setDocumentWidth(width.toFloat())
			svg.setDocumentHeight(height.toFloat())
			return SimpleResource(svg)
		} catch (ex: SVGParseException) {
			throw IOException("Cannot load SVG from stream", ex)
		}
	}
	
	override fun handles(source: InputStream, options: Options) = true
}
