package app.particles

import java.util.concurrent.TimeUnit

class EmitterRate(emitter: Emitter) {
    val durationMillis: Long = TimeUnit.MILLISECONDS.convert(emitter.duration, emitter.timeUnit)
    // Time interval between particle generation
    var rate: Float = 0F
        private set

    fun withCount(count: Int): EmitterRate {
        // Seconds per particle, e.g. 1000 ms over 30 gives 33.3 / 1000 = 0.033. A count of 0 gives
        // an infinite rate.
        rate = durationMillis.toFloat() / count / 1000F
        return this
    }
}
