/*
 * Particle size in dp with a mass that construction rejects when zero; MEDIUM takes the default
 * mass 5.
 */
package ui.shape

data class Size(val sizeInDp: Int, val mass: Float = 5f, val massVariance: Float = 0.2f) {

    init {
        require(mass != 0f) { "mass=$mass must be != 0" }
    }

    companion object {
        val SMALL = Size(6, 4f)
        val MEDIUM = Size(8)
        val LARGE = Size(10, 6f)
    }
}
