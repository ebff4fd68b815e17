/*
 * Caches each class's full name from KoinPlatformTools, and a lookup miss computes the name with
 * saveCache and stores it.
 */
@file:JvmName("a_2")

package t7

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

fun KClass<*>.getFullName(): String = a[this] ?: saveCache()


private val a: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()


fun KClass<*>.saveCache(): String {
    // case it is first time
    val full_name = KoinPlatformTools.getClassName(this)
    a[this] = full_name
    return full_name
}
