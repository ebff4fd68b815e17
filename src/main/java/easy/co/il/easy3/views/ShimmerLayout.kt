/*
 * Fills a child LinearLayout with enough repeated placeholder rows to cover the screen height,
 * then starts the shimmer animation. The layout must already contain a child with id
 * shimmer_container.
 */
package easy.co.il.easy3.views

import app.ui.ShareHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import easy.co.il.easy3.R
import kotlin.math.ceil

class ShimmerLayout(context: Context, att: AttributeSet) : ShimmerFrameLayout(context, att) {

    // Fills the screen height with placeholder items and starts the shimmer
    fun addShimmerItems(id:Int,height:Int) {
        val container: ViewGroup = findViewById<LinearLayout>(R.id.shimmer_container)

        val screenHeight = ShareHelper.getScreenHeight(context)
        // height is a dimension resource id, not a pixel value.
        val elementHeight = resources.getDimension(height).toInt()
        val n = ceil((screenHeight / elementHeight).toDouble()).toInt()

        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // The range 0..n is inclusive, so n + 1 rows are added. For example, n = 4 gives five
        // rows.
        for (i in 0..n) {
            // Inflating with a null root drops the layout_ params on the item's root view, so
            // addView gives it the container's default params.
            val v = inflater.inflate(id, null) as ViewGroup
            container.addView(v)
        }
        startShimmer()
    }

}
