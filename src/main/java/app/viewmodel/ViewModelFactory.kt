/*
 * Builds view models from the registered entries. Every entry whose class equals the requested
 * class has its initializer invoked, and the last result is returned. When no entry matches,
 * IllegalArgumentException is thrown.
 */
package app.viewmodel

import androidx.lifecycle.U_2
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel

class ViewModelFactory(private vararg val initializers: FactoryEntry) : U_2.b_2 {
    override fun <T : ViewModel> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return V_2.a(this, modelClass) as T
    }

    override fun <T : ViewModel> b(modelClass: Class<T>, extras: Extras): T {
        var viewModel: T? = null
        // The last matching initializer wins
        for (entry in initializers) {
            // Exact class equality is required, so an entry for a superclass does not serve a
            // request for its subclass.
            if (entry.modelClass == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = entry.initializer.invoke(extras) as? T
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
