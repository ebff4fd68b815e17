package model

import androidx.work.Data

/**
 * Progress information for a work spec.
 */
class WorkProgress(
    /**
     * @return The [WorkSpec] id of the progress
     */
    val workSpecId: String,
    /**
     * @return The Worker's progress
     */
    val progress: Data
)
