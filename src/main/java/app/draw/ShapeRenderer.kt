/*
 * Draws a konfetti shape into the square from the canvas origin to sizePx on both axes, using the
 * caller's paint.
 */
package app.draw

import android.graphics.Canvas
import android.graphics.Paint
import nl.dionsegijn.konfetti.core.models.Shape

abstract class ShapeRenderer {
    companion object {
        @JvmStatic
        fun drawShape(shape: Shape, canvas: Canvas, paint: Paint, sizePx: Float) {
            // Shapes other than Square and Circle hit the empty branch and draw nothing.
            when (shape) {
                Shape.Square -> canvas.drawRect(0f, 0f, sizePx, sizePx, paint)
                Shape.Circle -> {
                    // Reuses the shared Shape.Circle.rect, so each draw overwrites its bounds.
                    Shape.Circle.rect.set(0f, 0f, sizePx, sizePx)
                    canvas.drawOval(Shape.Circle.rect, paint)
                }
                else -> {
                }
            }
        }
    }
}
