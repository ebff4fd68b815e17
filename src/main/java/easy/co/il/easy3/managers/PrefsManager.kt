/*
 * Declares an empty singleton object with no state or behaviour.
 */
package easy.co.il.easy3.managers

object PrefsManager
