@file:JvmName("a_2")

package t7

import kotlin.reflect.KClass

/**
 * Returns the cached name, computing and storing it on a miss.
 */
fun KClass<*>.getFullName(): String = a[this] ?: saveCache()


private val a: MutableMap<KClass<*>, String> = u7.a_2.e()


fun KClass<*>.saveCache(): String {
    // case it is first time
    val full_name = u7.a_2.c(this)
    a[this] = full_name
    return full_name
}
