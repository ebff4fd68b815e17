/*
 * Pairs a view model class with the function that builds it from Extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

class FactoryEntry(
    val modelClass: Class<*>,
    val initializer: (Extras) -> ViewModel
)
