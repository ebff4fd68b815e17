package random

import java.io.Serializable
import platform.Platforms

/**
 * The [RandomSource] defines the interface for random number generators.
 */
public abstract class RandomSource {

    /**
     * Returns an `Int` value.
     */
    public abstract fun nextInt(): Int

    /**
     * Returns a `Double` value.
     */
    public abstract fun nextDouble(): Double

    /**
     * A default (singleton) instance of the [RandomSource], backed by the platform's default source.
     */
    public companion object Default : RandomSource(), Serializable {
        /**
         * Picked once, when Default is first initialized.
         */
        private val defaultRandom: RandomSource = Platforms.current.defaultRandom()

        private object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0L

            // Deserializing always yields the singleton Default, never a second instance.
            private fun readResolve(): Any = Default
        }

        /**
         * Serializes a stateless marker instead of the companion and its platform source.
         */
        private fun writeReplace(): Any = SerializedDefault

        override fun nextInt(): Int = defaultRandom.nextInt()
        override fun nextDouble(): Double = defaultRandom.nextDouble()
    }
}
