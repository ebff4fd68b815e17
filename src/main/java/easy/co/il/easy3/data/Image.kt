/*
 * Mutable pair of nullable strings, thumb and pic; not a data class, so equality is by reference.
 */
package easy.co.il.easy3.data

class Image(
        var thumb: String? = null,
        var pic: String? = null)
