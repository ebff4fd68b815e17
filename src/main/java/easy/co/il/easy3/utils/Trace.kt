/*
 * Accepts logging calls at error, debug, verbose, info and warning levels and discards them, since
 * every body is empty. @JvmStatic lets Java call them as static methods.
 */
package easy.co.il.easy3.utils

object Trace {
    @JvmStatic
    fun e(tag: String?, msg: String?) {
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, e: Exception) {
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
    }


    @JvmStatic
    fun i(tag: String?, msg: String?) {
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
    }
}
