package app.core

/**
 * One entry of assets/config/live_experiments.json: the remote config key that turns the
 * experiment on, and what is reported for it.
 */
data class LiveExperiment(val key: String, val position: String, val experimentID: String)

object JointConstants {
    const val SEPARATE_COMMA = ":"
    const val DIVIDE_COMMA = ","
}
