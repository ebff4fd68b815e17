/*
 * Gives RandomBase the java.util.Random that its ImplStorage returns on each call.
 */
package random

import java.util.Random

public class DefaultRandom : RandomBase() {
    private val implStorage = ImplStorage()
    override fun implementation(): Random = implStorage.get()
}
