/*
 * Holds a button's title, target url and type string, compared by value.
 */
package easy.co.il.easy3.data

data class Button(val title: String, val url: String, val type: String)
