package app.dsl

import m7.a_2

/**
 * Both flags default to false; the declaration runs with the new module as receiver before it is
 * returned.
 */
fun createModule(
    override: Boolean = false,
    createdAtStart: Boolean = false,
    moduleDeclaration: a_2.() -> Unit
): a_2 = a_2(override, createdAtStart).apply(moduleDeclaration)
