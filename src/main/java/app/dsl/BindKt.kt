/*
 * Adds a class to a Koin definition's secondary types, then returns that same definition.
 */
package app.dsl

import org.koin.core.definition.BeanDefinition
import kotlin.reflect.KClass

fun BeanDefinition<*>.bind(clazz: KClass<*>): BeanDefinition<*> {
  secondaryTypes = secondaryTypes + clazz
  return this
}
