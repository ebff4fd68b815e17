/*
 * Starts Koin through the platform's default holder and returns the started application.
 */
package app.di

import app.modules.KoinApplication
import app.platform.KoinPlatform

object KoinBootstrap {

    fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication =
        KoinPlatform.defaultHolder().start(appDeclaration)
}
