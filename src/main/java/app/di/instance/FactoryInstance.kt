/*
 * Adds no caching: create returns whatever the inherited resolve builds for the context.
 */
package app.di.instance

import app.modules.ModuleManager
import di.definition.BeanDefinition

class FactoryInstance(koin: ModuleManager, beanDefinition: BeanDefinition<*>) : InstanceFactory(koin, beanDefinition) {
    override fun create(context: InstanceContext): Any = this.resolve(context)
}
