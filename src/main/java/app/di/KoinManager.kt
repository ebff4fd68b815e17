/*
 * Keeps one process-wide Koin application. start creates it under a lock, records it and its
 * module manager, runs the caller's declaration and finishes setup. get then hands out the
 * recorded module manager.
 */
package app.di

import app.modules.KoinApplication
import app.modules.ModuleManager
import org.koin.core.error.KoinAppAlreadyStartedException

/**
 * Holds the single started [KoinApplication] and its [ModuleManager].
 */
object KoinManager : KoinHolder {
    private var koinInstance: ModuleManager? = null
    private var koinApplication: KoinApplication? = null

    private fun startWith(koinApplication: KoinApplication) {
        // A second start always throws, because nothing here ever clears koinInstance.
        if (KoinManager.koinInstance != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        this.koinApplication = koinApplication
        koinInstance = koinApplication.moduleManager
    }

    override fun start(appDeclaration: (KoinApplication.() -> Unit)): KoinApplication {
        synchronized(this) {
            val newKoinApplication = KoinApplication.create()
            // The application is recorded before the declaration runs, so get already works inside
            // the declaration.
            startWith(newKoinApplication)
            appDeclaration(newKoinApplication)
            newKoinApplication.finishSetup()
            return newKoinApplication
        }
    }

    override fun get(): ModuleManager {
        return koinInstance ?: error("KoinApplication has not been started")
    }
}
