package easy.co.il.easy3.screens.bizlist.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * This is helper class for internal use.
 *
 * @param function the function to be used as a callback when the [Observer.onChanged] callback will be called.
 */
private class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Exposing the wrapped function lets two adapters around the same function compare equal, so
     * they count as the same observer.
     */
    override fun getFunctionDelegate() = function
    override fun onChanged(o: T) = function.invoke(o)

    /**
     * for equality, we check that both `getFunctionDelegate()`s are equal.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    /**
     * The hash follows the delegate to stay consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
