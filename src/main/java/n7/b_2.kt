package n7

import Y5.g_2
import org.koin.core.error.DefinitionParameterException

object b_2 {
    @JvmStatic
    fun b(vararg parameters: Any?): a_2 {
        // More than five arguments is rejected before any a_2 is built.
        if (parameters.size > 5) {
            throw DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments")
        }
        return a_2(g_2.D(parameters))
    }

    @JvmStatic
    fun a(): a_2 = a_2()
}
