/*
 * Carries the module manager, the scope and the definition parameters for one resolution. The
 * parameters are built once at construction from the optional factory, or are empty when none is
 * given.
 */
package app.di.instance

import app.modules.ModuleManager
import di.params.DefinitionParameters
import di.params.ParametersBuilder
import di.scope.KoinScope

class InstanceContext(private val koin: ModuleManager, private val scope: KoinScope, private val loggerFactory: (() -> DefinitionParameters)? = null) {
    private val logger: DefinitionParameters = this.loggerFactory?.invoke() ?: ParametersBuilder.emptyParameters()

    fun getLogger(): DefinitionParameters = logger

    fun getScope(): KoinScope = this.scope
}
