/*
 * Records which app the user picked in a share chooser, as a "reviews" analytics event with the
 * target package stored under "share-platform".
 */
package easy.co.il.easy3.receivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.ui.Analytics
import java.util.HashMap

class SharingBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            try {
                val chosenComponent = intent?.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT)
                // If the chooser supplied no component, the cast throws, the catch swallows the
                // exception and nothing is tracked. A null context also skips tracking.
                val destinationApp = (chosenComponent as ComponentName).packageName
                val shareMap = HashMap<String, String>()
                shareMap["share-platform"] = destinationApp
                Analytics.getInstance(context).trackMixpanelMap("reviews", shareMap)
            } catch (ignored: Exception) {
            }
        }
    }
}
