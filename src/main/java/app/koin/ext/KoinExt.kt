/*
 * Gives Android components their module manager, from the component itself when it is a
 * KoinComponent, otherwise from the global KoinManager.
 */
package app.koin.ext

import android.content.ComponentCallbacks
import app.component.KoinComponent
import app.di.KoinManager
import app.modules.ModuleManager
import app.scope.KoinScope

fun ComponentCallbacks.getKoin(): ModuleManager {
    return when (this) {
        is KoinComponent -> moduleManager
        else -> KoinManager.instance.get()
    }
}

fun ComponentCallbacks.getDefaultScope(): KoinScope {
    return getKoin().session
}
