/*
 * Sets up process-wide state at start: onCreate stores the instance and a LocaleManager in the
 * companion, then starts Koin with appDependencies. The static accessors work only after onCreate
 * has run.
 */
package easy.co.il.easy3

import android.app.Application
import android.content.Context
import easy.co.il.easy3.model.appDependencies
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class EasyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        localeManager = LocaleManager(this)
        startKoin {
            androidContext(this@EasyApp)
            modules(appDependencies)
        }
    }

    fun getLanguage(): String = localeManager.language

    /**
     * This returns the same value as getLanguage.
     */
    fun getLocale(): String = localeManager.language

    fun setLocale(context: Context, language: String): Context = localeManager.setNewLocale(context, language)

    companion object {
        lateinit var localeManager: LocaleManager
        private lateinit var instance: EasyApp

        @JvmStatic
        fun getInstance(): EasyApp = instance

        fun getLocaleLanguage(): String = localeManager.language

        fun wrapContext(context: Context): Context = localeManager.setLocale(context)
    }
}
