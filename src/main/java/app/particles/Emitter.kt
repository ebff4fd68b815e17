/*
 * Holds an emission window and turns a particle count into an EmitterRate.
 */
package app.particles

import java.util.concurrent.TimeUnit

data class Emitter(
    val duration: Long,
    val timeUnit: TimeUnit
) {
    fun createRate(count: Int) = EmitterRate(this).withCount(count)
}
