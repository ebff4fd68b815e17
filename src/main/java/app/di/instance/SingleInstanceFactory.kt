/*
 * Keeps the first object that the inherited resolve builds and returns it on later calls.
 */
package app.di.instance

import app.modules.ModuleManager
import di.definition.BeanDefinition
import di.platform.PlatformTools

/// single instance holder class
class SingleInstanceFactory(koin: ModuleManager, beanDefinition: BeanDefinition<*>) : InstanceFactory(koin, beanDefinition) {
    private var instance: Any? = null

    override fun resolve(context: InstanceContext): Any {
        // While nothing is cached, it builds through the parent resolve. After that, it returns
        // the cached object.
        return if (this.instance == null) {
            super.resolve(context)
        } else instance ?: throw IllegalStateException("Single instance created couldn't return value".toString())
    }

    override fun create(context: InstanceContext): Any {
        // Creates the instance only once, holding a lock on this factory
        PlatformTools.runSynchronized(this) {
            // Checked again after taking the lock, so a thread that waited finds the instance
            // already set and skips building.
            if (!isCreated()) {
                instance = resolve(context)
            }
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value".toString())
    }

    fun isCreated(): Boolean = instance != null
}
