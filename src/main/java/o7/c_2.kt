/*
 * A Koin qualifier identified only by its string value: equality, hash code and toString all use
 * that value alone.
 */
package o7

import org.koin.core.qualifier.Qualifier

class c_2(override val value: String) : Qualifier {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is c_2 -> false
            value != other.value -> false
            else -> true
        }
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
