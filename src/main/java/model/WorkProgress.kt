package model

import androidx.work.b_2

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
    val progress: b_2
)
