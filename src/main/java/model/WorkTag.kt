package model

/**
 * Represents the mapping of a tag to a {@link WorkSpec}.
 *
 */
class WorkTag
/**
 * Public constructor.
 *
 * @param tag The tag
 * @param workSpecId The {@link WorkSpec} id
 */
(val tag: String,
 val workSpecId: String)
