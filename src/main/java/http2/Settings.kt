package http2

/**
 * Settings describe characteristics of the sender of the settings frame. Each value is stored
 * under its setting ID, and a bit records which IDs have been set.
 */
class Settings {
    /** Bitfield of the setting IDs that have a value.  */
    private var set = 0
    /**
     * Indexed by setting ID. A slot holds 0 until it is set, so check isSet or the flag before
     * trusting it.
     */
    private val values = IntArray(COUNT)

    /**
     * Stores `value` under `id`. IDs outside the known range are ignored.
     */
    fun set(id: Int, value: Int): Settings {
        if (id < 0 || id >= values.size) {
            return this
        }
        // Bit id marks the slot as set. For example, set(4, 100) adds 0x10, and
        // maxConcurrentStreams then returns 100.
        set = set or (1 shl id)
        values[id] = value
        return this
    }

    /** Returns the max concurrent streams, or [Int.MAX_VALUE] if unset.  */
    val maxConcurrentStreams: Int
        get() = if (set and FLAG_MAX_CONCURRENT_STREAMS != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    fun maxFrameSize(defaultValue: Int): Int {
        return if (set and FLAG_MAX_FRAME_SIZE != 0) values[MAX_FRAME_SIZE] else defaultValue
    }

    /**
     * Returns the header table size, or -1 if unset.
     */
    fun getHeaderTableSize(): Int {
        return if (set and FLAG_HEADER_TABLE_SIZE != 0) values[HEADER_TABLE_SIZE] else -1
    }

    /**
     * Returns the initial window size, or 65,535 if unset.
     */
    val initialWindowSize: Int
        get() = if (set and FLAG_INITIAL_WINDOW_SIZE != 0) values[INITIAL_WINDOW_SIZE] else 65_535

    /**
     * Returns the slot without checking its bit, and throws for an ID outside 0 until COUNT.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return set and bit != 0
    }

    fun size(): Int {
        return Integer.bitCount(set)
    }

    /**
     * Copies only the IDs set in other. Those overwrite ours and the rest stay unchanged.
     */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    companion object {
        const val MAX_CONCURRENT_STREAMS = 4
        const val MAX_FRAME_SIZE = 5
        const val INITIAL_WINDOW_SIZE = 7

        /**
         * Count of settings IDs.
         */
        const val COUNT = 10
        /**
         * Each flag equals 1 shl its ID: 0x2 for 1, 0x10 for 4, 0x20 for 5, 0x80 for 7.
         */
        private const val FLAG_HEADER_TABLE_SIZE = 0x2
        private const val FLAG_INITIAL_WINDOW_SIZE = 0x80
        private const val FLAG_MAX_CONCURRENT_STREAMS = 0x10
        private const val FLAG_MAX_FRAME_SIZE = 0x20

        const val HEADER_TABLE_SIZE = 1
    }
}
