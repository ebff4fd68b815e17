/*
 * Draws a row of page dots near the bottom of a RecyclerView, one per adapter item, and highlights
 * the dot for the first visible item. computeDotPositions caches the dot centres in dotCenters,
 * and onDraw reuses them until the item count or the list size changes. currentPosition keeps the
 * last valid visible index between draws.
 */
package app.catalog.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DotIndicatorDecoration() : RecyclerView.ItemDecoration() {
    private var activePaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#008FBF")
    }
    private val inactivePaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FFFFFF")
    }

    /**
     * The dot centres are computed on the first draw and again whenever the item count or the list
     * size changes; otherwise they are reused on later draws.
     */
    private var initialized: Boolean = false
    private var computedWidth: Int = -1
    private var computedHeight: Int = -1
    private var currentPosition: Int = 0
    private val dotCenters: ArrayList<Pair<Float, Float>> = arrayListOf()

    private val activeRadius: Float = 8f
    private val inactiveRadius: Float = activeRadius

    private fun drawDot(c: Canvas, x: Float, y: Float, isActive: Boolean = false) {
        if (isActive) {
            c.drawCircle(x, y, activeRadius, activePaint)
        } else {
            c.drawCircle(x, y, inactiveRadius, inactivePaint)
        }
    }

    /**
     * Centres the row horizontally with 24-pixel spacing (three radii). Example: width 1080 and 5
     * items gives first = (1080 - 4 * 24) / 2 = 492, so dots sit at 492, 516, 540, 564 and 588,
     * with y = height - 24.
     */
    private fun computeDotPositions(view: RecyclerView, count: Int) {
        initialized = true
        dotCenters.clear()
        computedWidth = view.width
        computedHeight = view.height

        val spacing = activeRadius * 3

        var first = (view.width.toFloat() - (count - 1) * spacing) / 2.0f
        val y = view.height - activeRadius * 6 / 2.0f
        for (i in 0 until count) {
            dotCenters.add(first to y)
            first += spacing
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Reserves 50 pixels under every item.
        outRect.bottom = 50
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Requires an adapter to be set; the cast below also requires a LinearLayoutManager.
        val count = parent.adapter!!.itemCount

        if (!initialized || dotCenters.size != count || parent.width != computedWidth || parent.height != computedHeight) {
            computeDotPositions(parent, count)
        }

        parent.adapter?.let {
            dotCenters.forEach { pair ->
                drawDot(canvas, pair.first, pair.second)
            }

            val layoutManager = parent.layoutManager as LinearLayoutManager

            val currentItem = layoutManager.findFirstVisibleItemPosition()
            // findFirstVisibleItemPosition returns -1 when no item is visible, and in that case
            // the previous position is kept.
            if (currentItem >= 0) {
                currentPosition = currentItem
            }

            // The active dot is counted from the end of the row
            val correctedPos = currentPosition
            // Example: 5 items with item 1 first visible gives position 3.
            val position = count - 1 - correctedPos

            // Skips the highlight when a stale currentPosition falls outside the row, for example
            // after the item count shrinks.
            if (position in 0 until dotCenters.size) {
                val pair = dotCenters[position]
                drawDot(canvas, pair.first, pair.second, true)
            }
        }
    }
}
