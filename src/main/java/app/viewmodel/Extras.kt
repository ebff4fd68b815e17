/*
 * Holds a keyed map of values for building view models; each subclass decides how get reads it,
 * and EmptyExtras answers null for every key.
 */
package app.viewmodel

abstract class Extras {

    private val extras: MutableMap<ExtrasKey, Any?> = mutableMapOf()

    fun getExtras(): MutableMap<ExtrasKey, Any?> = extras

    abstract operator fun get(key: ExtrasKey): Any?

    interface ExtrasKey

    object EmptyExtras : Extras() {
        override operator fun get(key: ExtrasKey): Any? {
            return null
        }
    }

}
