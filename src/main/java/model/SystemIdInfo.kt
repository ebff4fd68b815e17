package model

/**
 * Represents the system id assigned to a work spec.
 */
data class SystemIdInfo(
    @JvmField
    val workSpecId: String,
    @JvmField
    val systemId: Int
)
