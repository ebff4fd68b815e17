/*
 * Holds takeover fields that are all nullable and default to null; only bizIndex is mutable.
 */
package easy.co.il.easy3.data

data class Takeover(
    val link:String? = null,
    val mixpanel:String? = null,
    val withoutparams:Boolean? = null,
    var bizIndex:Int? = null
)
