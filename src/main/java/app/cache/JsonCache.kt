package app.cache

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * In-memory JSON cache keyed by a string identifier such as an access token.
 */
object JsonCache {
    /**
     * Concurrent map, so get and put may run from any thread without extra locking.
     */
    private val map = ConcurrentHashMap<String, JSONObject>()

    @JvmStatic
    fun get(accessToken: String): JSONObject? = map[accessToken]

    @JvmStatic
    fun put(key: String, value: JSONObject) {
        map[key] = value
    }
}
