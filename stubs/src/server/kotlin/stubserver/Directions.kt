// The stand-in's answer to the Google Directions call of the route search
// (maps/api/directions/json): routes between origin and destination computed from the two points
// and the travel mode, in the shape the app parses (GMModel.GoogleMapsDO).
package stubserver

import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

object Directions {
    private val kmPerHour = mapOf("walking" to 5.0, "bicycling" to 15.0, "transit" to 25.0, "driving" to 40.0)

    fun route(r: Req): Map<String, Any?> {
        val from = point(r.p("origin"))
        val to = point(r.p("destination"))
        val mode = r["mode"] ?: "driving"
        val speed = kmPerHour[mode]
        if (from == null || to == null || speed == null) return obj("status" to "INVALID_REQUEST", "routes" to emptyList<Any>())
        if (from == to) return obj("status" to "ZERO_RESULTS", "routes" to emptyList<Any>())
        // The direct way, and when alternatives are asked for, one by a point off to the side.
        val side = from.first + (to.second - from.second) * 0.3 to from.second - (to.first - from.first) * 0.3
        val mid = (from.first + to.first) / 2 to (from.second + to.second) / 2
        val ways = listOf(listOf(from, mid, to)) + if (r["alternatives"] == "true") listOf(listOf(from, side, to)) else emptyList()
        val depart = r["departure_time"]?.toLongOrNull()
        return obj("status" to "OK", "geocoded_waypoints" to listOf(obj("geocoder_status" to "OK"), obj("geocoder_status" to "OK")),
            "routes" to ways.mapIndexed { i, way -> routeOf(way, speed, mode, depart, if (i == 0) "Direct" else "Alternative") })
    }

    private fun routeOf(way: List<Pair<Double, Double>>, speed: Double, mode: String, depart: Long?, summary: String): Map<String, Any?> {
        // Unlike the Google Directions service, which follows roads, each step here is the
        // straight great-circle distance between its two points times 1.3. A route is only two
        // steps, through the midpoint or through one point off to the side.
        val steps = way.zipWithNext().map { (a, b) ->
            val km = distanceKm(a.first, a.second, b.first, b.second) * 1.3
            leg(a, b, km, speed, mode, null)
        }
        val km = steps.sumOf { (it["distance"] as Map<*, *>)["value"] as Int } / 1000.0
        val all = leg(way.first(), way.last(), km, speed, mode, depart) + ("steps" to steps)
        return obj("summary" to summary, "copyrights" to "Test server", "legs" to listOf(all),
            "bounds" to obj("northeast" to latLng(way.maxOf { it.first } to way.maxOf { it.second }),
                "southwest" to latLng(way.minOf { it.first } to way.minOf { it.second })),
            "overview_polyline" to obj("points" to encode(way)))
    }

    private fun leg(a: Pair<Double, Double>, b: Pair<Double, Double>, km: Double, speed: Double, mode: String, depart: Long?): Map<String, Any?> {
        // The duration comes only from a fixed speed per travel mode, for example 10 km driving at
        // 40 km/h gives 900 seconds, with no traffic or timetables as the Google service uses.
        val seconds = (km / speed * 3600).roundToInt()
        return obj("distance" to obj("text" to "%.1f km".format(Locale.US, km), "value" to (km * 1000).roundToInt()),
            "duration" to obj("text" to "${(seconds + 59) / 60} mins", "value" to seconds),
            "start_location" to latLng(a), "end_location" to latLng(b), "start_address" to "%.4f, %.4f".format(Locale.US, a.first, a.second),
            "end_address" to "%.4f, %.4f".format(Locale.US, b.first, b.second), "html_instructions" to "Head to %.4f, %.4f".format(Locale.US, b.first, b.second),
            "polyline" to obj("points" to encode(listOf(a, b))), "travel_mode" to mode.uppercase(),
            "departure_time" to depart?.let { obj("text" to "", "value" to it.toInt(), "time_zone" to "Asia/Jerusalem") },
            "arrival_time" to depart?.let { obj("text" to "", "value" to (it + seconds).toInt(), "time_zone" to "Asia/Jerusalem") })
    }

    private fun point(s: String) = s.split(',').mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }?.let { it[0] to it[1] }

    private fun latLng(p: Pair<Double, Double>) = obj("lat" to p.first, "lng" to p.second)

    /** Whether a place is within 2 km of a route's line (an encoded polyline, as the list request's linestring carries it). */
    fun near(line: String, lat: Double, lng: Double): Boolean = decode(line).zipWithNext().any { (a, b) ->
        (0..50).any { i -> distanceKm(a.first + (b.first - a.first) * i / 50, a.second + (b.second - a.second) * i / 50, lat, lng) < 2.0 }
    }

    private fun decode(line: String): List<Pair<Double, Double>> {
        val points = ArrayList<Pair<Double, Double>>()
        var i = 0
        fun next(): Long {
            var v = 0L
            var shift = 0
            do { val b = line[i++].code - 63; v = v or ((b and 0x1f).toLong() shl shift); shift += 5 } while (b >= 0x20 && i < line.length)
            return if (v and 1L != 0L) (v shr 1).inv() else v shr 1
        }
        var lat = 0L
        var lng = 0L
        while (i < line.length) { lat += next(); lng += next(); points.add(lat / 1e5 to lng / 1e5) }
        return points
    }

    /** Google's encoded polyline format. */
    private fun encode(points: List<Pair<Double, Double>>): String {
        val out = StringBuilder()
        var lastLat = 0L
        var lastLng = 0L
        for ((lat, lng) in points) {
            val la = (lat * 1e5).roundToLong()
            val ln = (lng * 1e5).roundToLong()
            for (delta in listOf(la - lastLat, ln - lastLng)) {
                var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
                while (v >= 0x20) { out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar()); v = v shr 5 }
                out.append((v + 63).toInt().toChar())
            }
            lastLat = la
            lastLng = ln
        }
        return out.toString()
    }
}
