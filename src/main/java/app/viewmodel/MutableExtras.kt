/*
 * Extras whose get reads its own map, which starts with a copy of another Extras' entries and
 * grows through put.
 */
package app.viewmodel

class MutableExtras(initialExtras: Extras = Extras.EmptyExtras) : Extras() {

    init {
        getExtras().putAll(initialExtras.getExtras())
    }

    override operator fun get(key: ExtrasKey): Any? = getExtras()[key]

    fun put(key: ExtrasKey, value: Any?) {
        getExtras()[key] = value
    }

}
