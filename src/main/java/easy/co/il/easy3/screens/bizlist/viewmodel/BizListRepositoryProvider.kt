/*
 * Gives a no-argument factory for an IBizListRepository that resolves it from Koin each time it is
 * invoked. The qualifier and parameters given at construction are passed unchanged to every
 * lookup.
 */
package easy.co.il.easy3.screens.bizlist.viewmodel

import easy.co.il.easy3.screens.bizlist.repo.IBizListRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BizListRepositoryProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> IBizListRepository {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): IBizListRepository {
        // A component with its own Koin scope resolves from that scope; any other component falls
        // back to the root scope, where definitions bound only to a narrower scope cannot be
        // found.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(IBizListRepository::class, qualifier, parameters)
    }

}
