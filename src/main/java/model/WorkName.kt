package model

/**
 * Represents the mapping of a name to a {@link WorkSpec}.
 *
 */
class WorkName
/**
 * Public constructor.
 *
 * @param name The work name
 * @param workSpecId The {@link WorkSpec} id
 */
(
    val name: String,

    val workSpecId: String
)
