/*
 * Parcelable pair of button labels, either of which may be null.
 */
package easy.co.il.easy3.features.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Buttons(val positive: String?, val negative: String?) : Parcelable
