/*
 * Adapts a Kotlin function to a LiveData Observer. equals and hashCode are based on the wrapped
 * function, so wrappers built around the same function compare equal and hash alike.
 */
package easy.co.il.easy3.screens.belrodor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that also implements FunctionAdapter can match, as long as it exposes the same
     * delegate function.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter) &&
        (getFunctionDelegate()) == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
