// Stand-in for the Play services location service, which can't run here, in its part of geofencing:
// when the device is at a location, it sends each registered fence's PendingIntent with the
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

object GeofenceTransitions {

    /**
     * Returns the fences whose circle holds the location and that listen for the transition; none
     * means nothing is sent.
     */
    fun deliver(context: Context, pendingIntent: PendingIntent, geofences: List<Geofence>, transition: Int, location: Location): List<Geofence> {
        val triggered = geofences.filter { fence ->
            val distance = FloatArray(1)
            Location.distanceBetween(fence.latitude, fence.longitude, location.latitude, location.longitude, distance)
            fence.transitionTypes and transition != 0 && distance[0] <= fence.radius
        }
        if (triggered.isEmpty()) return triggered
        val list = ArrayList<ByteArray>()
        for (fence in triggered) {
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
        return triggered
    }
}
