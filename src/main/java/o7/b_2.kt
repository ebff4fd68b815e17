/*
 * Builds a new c_2 qualifier whose value is the given name.
 */
package o7

object b_2 {
    @JvmStatic
    fun a(name: String): c_2 {
        return c_2(name)
    }
}
