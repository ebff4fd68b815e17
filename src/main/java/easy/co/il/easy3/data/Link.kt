/*
 * Holds a link's title, target url and type string, compared by value.
 */
package easy.co.il.easy3.data

data class Link(val title: String, val url: String, val type: String)
