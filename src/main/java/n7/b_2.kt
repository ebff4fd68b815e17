package n7

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder

object b_2 {
    @JvmStatic
    fun b(vararg parameters: Any?): ParametersHolder {
        // More than five arguments is rejected before any ParametersHolder is built.
        if (parameters.size > 5) {
            throw DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments")
        }
        return ParametersHolder(parameters.toMutableList())
    }

    @JvmStatic
    fun a(): ParametersHolder = ParametersHolder()
}
