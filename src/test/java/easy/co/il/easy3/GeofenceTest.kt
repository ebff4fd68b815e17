/*
 * Tests the geofence flow. A business is opened from the home map, and the page's map button makes
 * the app register exactly one fence at that business. A dwell transition delivered at a point
 * inside the fence is then turned into a users_log request, and the fence is removed. The
 * ShadowMaps shadows take the place of Play services and the map.
 */
package easy.co.il.easy3

import android.location.Location
import com.google.android.gms.location.Geofence
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import geofence.GeofenceTransitions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A fence around a business the user looked at on the map, and the visit it reports to the server. */
@Config(shadows = [ShadowMaps.PlayServices::class, ShadowMaps.Map::class])
class GeofenceTest : AppTest() {
    @Test
    fun fenceAroundABusinessSeenOnTheMapReportsTheVisit() {
        AppRun.deviceAt(32.08, 34.78)
        val home = AppRun.launch()
        AppRun.tap(home.window.decorView, "Cafe Nadav")
        // Robolectric only records the intent that home started, so the business page is built and
        // set up from that intent by hand.
        val page = Robolectric.buildActivity(BelroDorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        AppRun.idleUntil { page.isPositionSet() }
        val top = page.belroDorFragment!!.requireView()
        AppRun.tap(top, R.id.map_btn)
        AppRun.idleUntil { GeofenceTransitions.registered.isNotEmpty() }
        val fence = GeofenceTransitions.registered.single()
        // The fence's id is the business id, and its centre is the business's coordinates.
        assertEquals(listOf("1005", 32.086, 34.774), listOf(fence.requestId, fence.latitude, fence.longitude))

        val there = Location("gps").apply { latitude = 32.0861; longitude = 34.7741; time = System.currentTimeMillis() }
        // Counts the earlier users_log requests so the visit is found at the index just after
        // them, not confused with earlier logs.
        val reported = AppRun.sent("n/users_log").size
        GeofenceTransitions.deliver(RuntimeEnvironment.getApplication(), Geofence.GEOFENCE_TRANSITION_DWELL, there)
        // Runs the queued jobs so the work started by the transition reaches the server.
        AppRun.runJobs()
        AppRun.idleUntil { AppRun.sent("n/users_log").size > reported }
        val visit = AppRun.sent("n/users_log")[reported]
        assertEquals(listOf("geofence", "1005", "32.0861", "34.7741"), listOf("action", "bizid", "lat", "lng").map { visit[it] })
        // After the visit is reported, no fence is registered any more.
        assertEquals(emptyList<Geofence>(), GeofenceTransitions.registered)
    }
}
