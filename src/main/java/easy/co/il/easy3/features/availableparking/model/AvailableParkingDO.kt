/*
 * Holds one parking entry's name, update time, availability and type, annotated so code shrinking
 * keeps it.
 */
package easy.co.il.easy3.features.availableparking.model

import androidx.annotation.Keep

@Keep
data class AvailableParkingDO(
    val Name: String,
    val LastUpdate: String,
    val availability: String,
    val type: String
)
