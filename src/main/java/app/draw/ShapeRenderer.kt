package app.draw

import android.graphics.Canvas
import android.graphics.Paint
import ui.shape.Shape

abstract class ShapeRenderer {
    companion object {
        @JvmStatic
        fun drawShape(shape: Shape, canvas: Canvas, paint: Paint, sizePx: Float) {
            // Both shapes fill a square from the origin to sizePx; any other shape draws nothing.
            when (shape) {
                Shape.Rect -> canvas.drawRect(0f, 0f, sizePx, sizePx, paint)
                Shape.Oval -> {
                    // Reuses the shared Shape.Oval.rect, so each draw overwrites its bounds.
                    Shape.Oval.rect.set(0f, 0f, sizePx, sizePx)
                    canvas.drawOval(Shape.Oval.rect, paint)
                }
                else -> {
                }
            }
        }
    }
}
