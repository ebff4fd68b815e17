/*
 * Resolves an ApiService from the component's Koin container on every call, passing the optional
 * qualifier and parameter factory.
 */
package ui.bizlist

import app.talrivo.reservation.ApiService

class ScopeApiGetter(
    private val component: org.koin.core.component.KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?,
) : Function0<ApiService> {
    override fun invoke(): ApiService = component.getKoin().get(ApiService::class, qualifier, parameters)
}
