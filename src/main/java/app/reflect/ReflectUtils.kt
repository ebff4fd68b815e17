/*
 * Wraps class lookup, method lookup and method invocation by reflection so that each returns null
 * instead of throwing. Each call first returns null when ErrorReporter.isDisabled reports true for
 * this object. Expected misses, such as an unknown class, a missing method or a failing reflective
 * call, return null quietly. Any other throwable is passed to ErrorReporter.handleThrowable and
 * also yields null.
 */
package app.reflect

import crash.reports.ErrorReporter
import java.lang.reflect.Method

object ReflectUtils {

    // Find a class by name
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (ErrorReporter.isDisabled(ReflectUtils::class.java)) return null
        return try {
            try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, ReflectUtils::class.java)
            null
        }
    }

    // Find a method by name and parameter types
    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if (ErrorReporter.isDisabled(ReflectUtils::class.java)) return null
        return try {
            try {
                // getMethod only finds public methods, including inherited ones, whose parameter
                // types match args exactly.
                clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, ReflectUtils::class.java)
            null
        }
    }


    // Execute a method and return the result
    @JvmStatic
    fun invoke(clazz: Class<*>, method: Method, target: Any?, vararg args: Any?): Any? {
        if (ErrorReporter.isDisabled(ReflectUtils::class.java)) return null
        return try {
            var castTarget = target
            if (castTarget != null) {
                // A target that is not an instance of clazz throws ClassCastException here, which
                // the outer catch reports rather than swallows.
                castTarget = clazz.cast(castTarget)
            }
            try {
                // A null target is for static methods. An exception thrown inside the invoked
                // method arrives wrapped as a ReflectiveOperationException and is dropped; an
                // IllegalArgumentException from wrong arguments is not one, so it is reported.
                method.invoke(castTarget, *args)
            } catch (e: ReflectiveOperationException) {
                null // fail silently but return null as a result
            }
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, ReflectUtils::class.java)
            null
        }
    }

}
