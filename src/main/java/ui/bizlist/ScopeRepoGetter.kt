/*
 * Each call resolves a BizApi by passing its class, the optional qualifier and the parameters
 * factory through the component's call chain.
 */
package ui.bizlist

import bizlist.remote.BizApi

class ScopeRepoGetter(
    private val component: h7.a_2,
    private val qualifier: o7.a_2?,
    private val parameters: (() -> n7.a_2)?,
) : Function0<BizApi> {
    override fun invoke(): BizApi = component.I0().d().i().g(BizApi::class, qualifier, parameters)
}
