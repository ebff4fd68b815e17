/*
 * Keeps the loaded modules and a router whose scope session exposes and shutdown closes.
 */
package app.modules

import app.log.Logger
import app.log.NoOpLogger
import app.registry.ModuleEvents
import app.registry.ModuleRouter
import app.scope.ModuleScope

class ModuleManager {
	/**
	 * Properties initialize in declaration order, so while the router is being built, events,
	 * logger and modules are still null.
	 */
	val navigator = ModuleRouter(this)
	private val events: ModuleEvents = ModuleEvents(this)
	
	var logger: Logger = NoOpLogger()
	private val modules = HashSet<Any>()
	
	val session: ModuleScope
		get() = navigator.scope()
	
	fun loadModules(modules: List<Any>, clean: Boolean = false) {
		this.modules.addAll(modules)
		navigator.load(modules)
		
		if (clean) shutdown()
	}
	
	fun shutdown() {
		navigator.scope().close()
	}
}
