package app.glide.svg

import A0.c_2
import G0.n_2
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream
import y0.g_2
import y0.i_2

class SvgStreamDecoder : i_2<InputStream, SVG> {
	@Throws(IOException::class)
	override fun a(source: InputStream, width: Int, height: Int, options: g_2): c_2<SVG> {
		try {
			val svg = SVG.getFromInputStream(source)
			svg.t(width)
			svg.s(height)
			return n_2(svg)
		} catch (ex: SVGParseException) {
			// Parse errors are rethrown as IOException so callers only handle the declared
			// exception type.
			throw IOException("Cannot load SVG from stream", ex)
		}
	}
	
	/**
	 * Returns true for every stream, so non-SVG input fails only when parsing.
	 */
	override fun b(source: InputStream, options: g_2) = true
}
