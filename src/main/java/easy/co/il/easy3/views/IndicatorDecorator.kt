/*
 * Draws a row of dot indicators over a RecyclerView that uses a LinearLayoutManager, and
 * highlights the dot for the first completely visible item. onDrawOver calls setupIndicators to
 * rebuild the cached dot centres on the first draw or when the item count changes. It then paints
 * every dot small and grey, and repaints the active one larger in blue. getItemOffsets adds a
 * bottom inset to each item.
 */
package easy.co.il.easy3.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.utils.AppTools

class IndicatorDecorator : RecyclerView.ItemDecoration() {

    private var paintActive: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FF00A1D6")
    }
    private val paintInActive: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FF444444")
    }
    /**
     * Holds the centre of each dot from left to right, and is rebuilt whenever its size differs
     * from the adapter's item count.
     */
    private val indicators = mutableListOf<Pair<Float, Float>>()
    private val activeRadius = 8f
    private val inActiveRadius = 6f
    private var activeIndicator = 0
    private var isInitialized = false
    private var isRTL = AppTools.isRTL()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount: Int = parent.adapter!!.itemCount
        // center horizontally, calculate width and subtract half from center
        if (!isInitialized || indicators.size != itemCount)
            setupIndicators(parent, itemCount)
        if (parent.adapter != null && indicators.isNotEmpty()) {
            for ((first, second) in indicators)
                drawCircle(canvas, first, second)
            val layoutManager = (parent.layoutManager as LinearLayoutManager)
            val curVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            // A result of -1, when no item is fully visible, keeps the previous active dot instead
            // of resetting it.
            if (curVisible >= 0)
                activeIndicator = curVisible
            activeIndicator = activeIndicator.coerceIn(0, itemCount - 1)
            // The index is mirrored: with 5 items, position 0 lights the rightmost dot (index 4)
            // and position 4 lights the leftmost.
            drawCircle(
                canvas,
                indicators[itemCount - 1 - activeIndicator].first,
                indicators[itemCount - 1 - activeIndicator].second,
                true
            )
        }
    }

    private fun drawCircle(
        canvas: Canvas,
        x: Float,
        y: Float,
        isChosen: Boolean = false
    ) {
        if (isChosen)
            canvas.drawCircle(x, y, activeRadius, paintActive)
        else
            canvas.drawCircle(x, y, inActiveRadius, paintInActive)
    }

    private fun setupIndicators(recyclerView: RecyclerView, itemCount: Int) {
        isInitialized = true
        indicators.clear()
        // Spacing is 3 × activeRadius = 24; width 1080, 5 items gives startX = (1080 − 96) / 2 =
        // 492.
        var startX = (recyclerView.width - (activeRadius * 3 * (itemCount - 1))) / 2f
        // The dots sit 24 pixels above the bottom edge, because 8 × 6 / 2 = 24.
        val y = recyclerView.height - (activeRadius * 6) / 2f
        val reduce = activeRadius * 3
        for (x in 0 until itemCount) {
            indicators.add(Pair(startX, y))
            startX += reduce
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This fixed 50-pixel inset below every item makes room for the dots.
        outRect.bottom = 50
    }

}
