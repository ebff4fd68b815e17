/*
 * Resolves a ClientService on demand: each invoke fetches it from the component's Koin container
 * using the stored optional qualifier and parameters factory.
 */
package bizlist.viewmodel

import app.listing.remote.ClientService

class LazyKoinGetter(
    private val component: org.koin.core.component.KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?,
) : Function0<ClientService> {
    override fun invoke(): ClientService = component.getKoin().get(ClientService::class, qualifier, parameters)
}
