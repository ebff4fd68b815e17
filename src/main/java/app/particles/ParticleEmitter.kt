/*
 * Spawns particles over time for each frame. update adds the frame's seconds to accumulatedTime
 * and compares the total with the config's seconds-per-particle rate. It creates that many
 * particles and keeps the remainder for the next frame. createParticle draws each particle's size,
 * mass, shape, colour, velocity and acceleration from the one shared Random, using the
 * ParticleSpawn passed into that update. elapsedMillis grows every frame; once it reaches
 * durationMillis, spawning stops and isFinished turns true, while a duration of 0 never ends.
 */
package app.particles

import android.graphics.Rect
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin
import party.ParticleAcceleration
import party.ParticleSize
import party.ParticleSize.Absolute
import party.ParticleSize.Relative
import party.ParticleSpawn
import ui.shape.ParticleColor
import ui.shape.Size
import ui.shape.Vector

class ParticleEmitter(
    private val config: EmitterRate,
    private val scale: Float,
    private val random: Random = Random()
) : BaseParticleEmitter() {
    private var elapsedMillis = 0F
    private var accumulatedTime = 0F
    private var spawnCount = 0

    private fun createParticle(party: ParticleSpawn, drawArea: Rect): Particle {
        ++spawnCount
        // Sizes are picked uniformly by index, so an empty sizes list makes nextInt throw.
        val size = party.sizes[random.nextInt(party.sizes.size)]
        // Arguments are listed in the order the random values are drawn
        return Particle(
            position = toPixelSize(party.shape, drawArea).run { Vector(width, height) },
            width = size.sizeInDp * scale,
            mass = applyRandomVariance(size),
            shape = pickRandomItem(party.shapes),
            color = party.colors[random.nextInt(party.colors.size)].toInt(),
            lifetimeMillis = party.lifetimeMillis,
            fadeOut = party.fades,
            velocity = randomVelocity(party),
            damping = party.damping,
            accelerationY = randomAcceleration(party.acceleration) * party.acceleration.scaleY,
            accelerationX = randomAcceleration(party.acceleration) * party.acceleration.scaleX,
            scale = scale
        )
    }

    /**
     * Relative fractions scale by the draw area, e.g. widthFraction 0.5 on a 1080-wide area gives
     * 540; Absolute values pass through in a new Absolute.
     */
    private fun toPixelSize(size: ParticleSize, area: Rect) = when (size) {
        is Absolute -> Absolute(size.width, size.height)
        is Relative -> Absolute(area.width() * size.widthFraction.toFloat(), area.height() * size.heightFraction.toFloat())
    }

    /**
     * With variance the angle is uniform in angle ± variance/2, e.g. angle 90 with variance 60
     * gives 60 to 120 degrees.
     */
    private fun randomAngleDegrees(party: ParticleSpawn) = if (party.angleVariance == 0) {
        party.angle.toDouble()
    } else {
        val min = party.angle - party.angleVariance / 2
        val max = party.angle + party.angleVariance / 2
        min + (max - min) * random.nextDouble()
    }

    private fun pickRandomItem(list: List<ParticleColor>): ParticleColor = list[random.nextInt(list.size)]

    /**
     * A maxSpeed of -1 marks a fixed speed of minSpeed; otherwise the speed is uniform from
     * minSpeed up to maxSpeed.
     */
    private fun randomSpeed(party: ParticleSpawn) = if (party.maxSpeed == -1f) {
        party.minSpeed
    } else {
        party.minSpeed + (party.maxSpeed - party.minSpeed) * random.nextFloat()
    }

    private fun randomVelocity(party: ParticleSpawn): Vector {
        val s = randomSpeed(party)
        val degrees = randomAngleDegrees(party)
        val x = cos(Math.toRadians(degrees)).toFloat() * s
        val y = s * sin(Math.toRadians(degrees)).toFloat()
        return Vector(x, y)
    }

    /**
     * A durationMillis of 0 means the lifetime never runs out.
     */
    private fun isLifetimeOver() = config.durationMillis != 0L && elapsedMillis >= config.durationMillis

    /**
     * Adds between 0 and massVariance times the mass, e.g. mass 5 with variance 0.2 gives 5 to 6.
     */
    private fun applyRandomVariance(size: Size) = size.mass + size.mass * (random.nextFloat() * size.massVariance)

    /**
     * Enabled acceleration is base scaled by a factor from 1 - variance up to 1 + variance.
     */
    private fun randomAcceleration(acc: ParticleAcceleration) = when {
        !acc.enabled -> 0f
        else -> {
            acc.base + acc.base * acc.variance * (random.nextFloat() * 2f - 1f)
        }
    }

    override fun update(deltaTime: Float, party: ParticleSpawn, drawArea: Rect): List<Particle> {
        accumulatedTime += deltaTime
        val durationSeconds = config.durationMillis / 1000F
        // If the first frame is longer than the whole duration, the accumulated time is clamped to
        // that duration, so the first burst is capped at about durationSeconds / rate particles.
        if (elapsedMillis == 0f && deltaTime > durationSeconds) {
            accumulatedTime = durationSeconds
        }

        var result: List<Particle> = emptyList()
        if (accumulatedTime >= config.rate && !isLifetimeOver()) {
            // For example, 0.1 s accumulated at a rate of 0.033 gives 3 particles.
            val particleCount = (accumulatedTime / config.rate).toInt()
            (1..particleCount).toMutableList().map {
                createParticle(party, drawArea)
            }.apply {
                result = this
            }
            // Keeps only the leftover fraction of a rate interval for the next frame.
            accumulatedTime %= config.rate
        }

        // Elapsed time is added after the spawn check, so the frame that crosses the duration
        // still spawns.
        elapsedMillis += (deltaTime * 1000)

        return result
    }

    override fun isFinished(): Boolean {
        return config.durationMillis > 0 && elapsedMillis >= config.durationMillis
    }
}
