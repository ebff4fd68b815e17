/*
 * Holds two string key constants, named for a magazine top position and the talrivo feature
 * toggle.
 */
package easy.co.il.easy3.utils

object RemoteConfigConsts {
    const val POSITION_MAGAZINE_TOP  = "position_magazine_top"
    const val ENABLE_TALRIVO_FEATURE  = "enable_talrivo_feature"
}
