/*
 * Collects class-to-initializer entries in the order added, so a second entry for the same class
 * overrides the first.
 */
package app.viewmodel

import androidx.lifecycle.U_2
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val entries = mutableListOf<FactoryEntry>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (Extras) -> T) {
        entries.add(FactoryEntry(clazz.java, initializer))
    }

    /**
     * The entries are copied into an array, so initializers added after build do not reach an
     * already built factory.
     */
    fun build(): U_2.b_2 = ViewModelFactory(*entries.toTypedArray())
}
