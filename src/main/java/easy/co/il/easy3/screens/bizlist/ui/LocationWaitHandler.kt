/*
 * Handles one location result: on success or error it loads the fragment's list with location when
 * waiting is true and without it otherwise. Errors are also recorded to Crashlytics as a non-fatal
 * exception. Null results and other statuses do nothing.
 */
package easy.co.il.easy3.screens.bizlist.ui

import app.network.ResourceStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.network.Resource

class LocationWaitHandler(private val waiting: Boolean, private val fragment: BizListFragment): (Resource?) -> Unit {

    /**
     * Only the result's status is read, never its data.
     */
    override fun invoke(it: Resource?) {
        it?.let {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    if(waiting) {
                        fragment.loadBizListWithLocation()
                    } else {
                        fragment.loadBizListWithoutLocation()
                    }
                }
                ResourceStatus.ERROR -> {
                    if (waiting) {
                        fragment.loadBizListWithLocation()
                    } else {
                        fragment.loadBizListWithoutLocation()
                    }
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.recordException(Throwable("Location not found loadBizList waitForLocation error"))
                }
                else -> {}
            }
        }
    }
}
