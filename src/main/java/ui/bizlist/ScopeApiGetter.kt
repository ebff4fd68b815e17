package ui.bizlist

import app.talrivo.reservation.ApiService

/**
 * Resolves ApiService only when invoked, passing qualifier and parameters through unchanged.
 */
class ScopeApiGetter(
    private val component: h7.a_2,
    private val qualifier: o7.a_2?,
    private val parameters: (() -> n7.a_2)?,
) : Function0<ApiService> {
    override fun invoke(): ApiService = component.I0().d().i().g(ApiService::class, qualifier, parameters)
}
