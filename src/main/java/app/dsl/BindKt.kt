package app.dsl

import Y5.W
import j7.a_2
import kotlin.reflect.KClass

/**
 * Returns the same receiver so calls can be chained.
 */
fun a_2.bind(clazz: KClass<*>): a_2 {
  i(h().W(clazz))
  return this
}
