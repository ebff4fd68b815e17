/*
 * Fills a triangle in one colour and serves as the pointer of Bubble. The colour and three points
 * are fixed from styled attributes when the view is created. When AppTools.isHebrew() is true, the
 * triangle is half-size with different corners. onDraw closes a path through the points, and
 * setColor only changes the fill and redraws.
 */
package easy.co.il.easy3.views

import app.ui.AppTools
import app.ui.dpToPx
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import com.google.android.material.color.MaterialColors
import easy.co.il.easy3.R

internal class Triangle (context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Assigned only outside edit mode, and onDraw checks isInEditMode before using them.
     */
    private lateinit var anchorPoint: Point
    private lateinit var bottomPoint: Point
    private lateinit var cornerPoint: Point
    private var color = 0
    private var size = 0

    private var paint: Paint
    private var path: Path

    init {
        paint = Paint()
        path = Path()
        if (!isInEditMode) {
            // Attributes are read by index from R.styleable.Circle.
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.Circle,
                0,
                0
            )
            try {
                color = a.getColor(2, MaterialColors.getColor(
                    context,
                    R.attr.app_circle_color,
                    Color.WHITE
                )
                )
                // A dp integer converted to pixels. When the attribute is absent, size is 0 and
                // all three points sit at the origin, so nothing visible is filled.
                size = dpToPx(a.getInteger(0, 0))
                if(AppTools.isHebrew()) {
                    // The right angle is at the top-left, with legs along the top and left edges.
                    // For size 40 px the points are (0,0), (0,20) and (20,0).
                    anchorPoint = Point(0,0)
                    bottomPoint = Point(0,size/2)
                    cornerPoint = Point(size/2,0)
                } else {
                    // Full-size triangle with its right angle at the top-right corner. For size 40
                    // px the points are (0,0), (40,0) and (40,40).
                    anchorPoint = Point(0,0)
                    bottomPoint = Point(size,0)
                    cornerPoint = Point(size,size)
                }
                paint = Paint()
                path = Path()
            } finally {
                a.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isInEditMode) {
            canvas.save()
            paint.color = Color.TRANSPARENT
            canvas.drawPaint(paint)
            // A stroke width of 4 with FILL_AND_STROKE extends the shape about 2 px beyond the
            // path on each side, and the parts past the view's edges are clipped.
            paint.strokeWidth = 4f
            paint.color = color
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.isAntiAlias = true
            // After reset the path starts at (0,0), which is anchorPoint in both branches, so the
            // lineTo calls trace a closed triangle.
            path.reset()
            path.fillType = Path.FillType.EVEN_ODD
            path.lineTo(bottomPoint.x.toFloat(), bottomPoint.y.toFloat())
            path.lineTo(
                cornerPoint.x.toFloat(),
                cornerPoint.y.toFloat()
            )
            path.lineTo(
                anchorPoint.x.toFloat(),
                anchorPoint.y.toFloat()
            )
            path.close()
            canvas.drawPath(path, paint)
            canvas.restore()
        }
    }

    /**
     * Bubble calls this to match its text background, and invalidate schedules onDraw with the new
     * colour.
     */
    fun setColor(color: Int) {
        this.color = color
        invalidate()
    }

}
