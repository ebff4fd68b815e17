/*
 * Models a directions response as nullable data classes and turns each Step into marker text. A
 * GoogleMapsDO holds routes, each Route holds legs typed as Step, and a Step can nest further
 * Steps. getTitle and getSnippet match travel_mode against the three mode constants and prefix
 * icon glyph strings read from resources. @Keep stops shrinking tools from renaming or removing
 * these classes.
 */
package easy.co.il.easy3.googlemaps

import android.content.Context

import androidx.annotation.Keep

import easy.co.il.easy3.R

import java.util.ArrayList

@Keep
object GMModel {
    /**
     * travel_mode must equal one of these exactly, since the when checks are case-sensitive; any
     * other value makes both methods return "".
     */
    const val MODE_WALKING = "walking"
    const val MODE_TRANSIT = "transit"
    const val MODE_DRIVING = "driving"

    data class GoogleMapsDO(var geocoded_waypoints: ArrayList<GeoCodedWayPoint>? = null, var routes: ArrayList<Route>? = null, var status: String? = null)
    data class GeoCodedWayPoint(var geocoder_status: String? = null, var place_id: String? = null, var types: ArrayList<String>? = null)
    /**
     * Legs reuse Step, so a leg carries addresses and its own nested steps.
     */
    data class Route(var bounds: Bounds? = null, var copyrights: String? = null, var legs: ArrayList<Step>? = null, var overview_polyline: Polyline? = null, var summary: String? = null)
    data class Step(var distance: Item? = null,var duration: Item? = null,var end_address: String? = null,var end_location: Point? = null, var start_address: String? = null,var start_location: Point? = null, var steps: ArrayList<Step>? = null,  var html_instructions: String? = null, var polyline: Polyline? = null, var travel_mode: String? = null, var arrival_time: Item? = null, var departure_time: Item? = null, var warnings: ArrayList<String>? = null, var transit_details: TransitDetails? = null ) {

        fun getSnippet(context: Context): String {
            var ret = ""
            when(travel_mode){
                MODE_WALKING, MODE_DRIVING ->{
                    ret = html_instructions ?: ""
                }
                MODE_TRANSIT ->{
                    transit_details?.apply {
                        // Inside apply, departure_time resolves to TransitDetails' field, not
                        // Step's, because the apply receiver is searched first.
                        if(departure_time != null && arrival_stop != null)
                            // Gives clock glyph plus departure text, then marker glyph plus stop
                            // name; if either is missing the snippet stays "".
                            ret = "${context.getString(R.string.easyicons_icon_clock)}${departure_time!!.text}, ${context.getString(R.string.easyicons_icon_map_marker)} ${arrival_stop!!.name}"
                    }
                }
            }
            return ret
        }

        fun getTitle(context: Context): String {
            var ret = ""
            when(travel_mode){
                MODE_WALKING -> {
                    // distance must be non-null in every mode, or the !! throws.
                    ret = context.getString(R.string.easyicons_icon_walk)+" "+distance!!.text
                }
                MODE_DRIVING ->{
                    ret = context.getString(R.string.easyicons_icon_car)+" "+distance!!.text
                }
                MODE_TRANSIT ->{
                    ret = context.getString(R.string.easyicons_icon_bus) +" "+distance!!.text
                    var data = ""
                    transit_details?.apply {
                        // line and vehicle must be present; the type test ignores case, so "bus"
                        // also matches.
                        if(line!!.vehicle!!.type.equals("BUS", true) && line!!.short_name.isNotEmpty())
                            // Example: short_name "18" yields "<bus glyph> 18 - ", then
                            // instructions.
                            data = "${context.getString(R.string.easyicons_icon_bus)} ${line!!.short_name} - "
                        // When transit_details exists, this replaces the bus-and-distance prefix,
                        // leaving "" unless the bus test passed.
                        ret = data
                    }
                    ret += html_instructions
                }
            }
            return ret
        }
    }
    data class Bounds(var northeast: Point? = null, var southwest: Point? = null)
    data class Point(var lat: Float = 0F, var lng: Float = 0F)
    data class Item(var text: String? = null, var value: Int = 0, var time_zone: String? = null)
    data class Polyline(var points: String? = null)
    data class TransitDetails(var arrival_stop: Stop? = null, var arrival_time: Item? = null, var departure_stop: Stop? = null, var departure_time: Item? = null, var headsign: String? = null, var line: TransitLine? = null, var num_stops: Int = 0)
    data class Stop(var location: Point? = null, var name: String? = null)
    data class TransitLine(var agencies: ArrayList<Agency>? = null, var color: String? = null, var name: String? = null, var short_name: String = "", var text_color: String? = null, var vehicle: Vehicle? = null)
    data class Agency(var name: String? = null, var url: String? = null)
    data class Vehicle(var icon: String? = null, var name: String? = null, var type: String? = null)
}
