/*
 * Builds a Koin Module with the createdAtStart flag, then runs the declaration block on it.
 */
package app.dsl

import org.koin.core.module.Module

fun createModule(
    override: Boolean = false,
    createdAtStart: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module = Module(createdAtStart).apply(moduleDeclaration)
