package t6

import s6.O_2
import s6.u0_2

/**
 * Represents a dispatcher that is based on a [android.os.Handler].
 */
sealed class d_2 : u0_2(), O_2
