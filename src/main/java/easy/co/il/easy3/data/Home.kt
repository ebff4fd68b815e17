/*
 * Holds a user ID, a title and an ordered list of segments.
 */
package easy.co.il.easy3.data

data class Home(val userID: String, val title: String, val segments: ArrayList<Segment>)
