/*
 * Mutable 2D float vector; every operation changes this instance in place and returns nothing.
 */
package ui.shape

data class Vector(var x: Float = 0f, var y: Float = 0f) {

    fun add(v: Vector) {
        x += v.x
        y += v.y
    }

    fun addScaled(v: Vector, scale: Float) {
        x += v.x * scale
        y += v.y * scale
    }

    fun scale(scale: Float) {
        x *= scale
        y *= scale
    }
}
