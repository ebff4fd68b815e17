// Stand-in for the Play services location service, which can't run here, in its part of geofencing:
// it keeps the fences an app registers through its GeofencingClient (each with the PendingIntent it
// was added with) and, when the device is at a location, sends each fence's PendingIntent with the
// transition, the fences that the location is inside of, and the location, in the extras that
// GeofencingEvent.fromIntent reads.
package geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest

object GeofenceTransitions {
    private val fences = LinkedHashMap<String, Pair<Geofence, PendingIntent>>()

    /** The fences registered now. */
    val registered: List<Geofence> get() = fences.values.map { it.first }

    /** GeofencingClient.addGeofences: a fence with a request id already registered replaces it. */
    fun add(request: GeofencingRequest, pendingIntent: PendingIntent) {
        for (fence in request.geofences) fences[fence.requestId] = fence to pendingIntent
    }

    /** GeofencingClient.removeGeofences, by request ids. */
    fun remove(requestIds: List<String>) {
        requestIds.forEach { fences.remove(it) }
    }

    /** GeofencingClient.removeGeofences, by the PendingIntent they were added with. */
    fun remove(pendingIntent: PendingIntent) {
        fences.values.removeAll { it.second == pendingIntent }
    }

    /**
     * The device is at the location: the fences whose circle holds it and that listen for the
     * transition are sent, one intent per PendingIntent. Returns them; none means nothing is sent.
     */
    fun deliver(context: Context, transition: Int, location: Location): List<Geofence> {
        val triggered = fences.values.filter { (fence, _) ->
            val distance = FloatArray(1)
            Location.distanceBetween(fence.latitude, fence.longitude, location.latitude, location.longitude, distance)
            fence.transitionTypes and transition != 0 && distance[0] <= fence.radius
        }
        for ((pendingIntent, group) in triggered.groupBy({ it.second }, { it.first })) {
            val list = ArrayList<ByteArray>()
            for (fence in group) {
                val parcel = Parcel.obtain()
                (fence as Parcelable).writeToParcel(parcel, 0)
                list.add(parcel.marshall())
                parcel.recycle()
            }
            val fillIn = Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location)
            pendingIntent.send(context, 0, fillIn)
        }
        return triggered.map { it.first }
    }
}
