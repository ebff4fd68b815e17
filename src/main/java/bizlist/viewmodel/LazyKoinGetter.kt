package bizlist.viewmodel

import app.listing.remote.ClientService

/**
 * Resolves ClientService only when invoked, passing qualifier and parameters through unchanged.
 */
class LazyKoinGetter(
    private val component: h7.a_2,
    private val qualifier: o7.a_2?,
    private val parameters: (() -> n7.a_2)?,
) : Function0<ClientService> {
    override fun invoke(): ClientService = component.I0().d().i().g(ClientService::class, qualifier, parameters)
}
