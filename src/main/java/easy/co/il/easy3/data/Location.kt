/*
 * Holds an address with its latitude and longitude, compared by value.
 */
package easy.co.il.easy3.data

data class Location(val address: String, val lat: Double, val lng: Double)
