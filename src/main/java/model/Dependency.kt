package model

/**
 * Represents a dependency between two pieces of work.
 */
class Dependency(
    val workSpecId: String,
    val prerequisiteId: String
)
