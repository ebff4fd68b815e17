/*
 * Callback for Resource updates that tells the fragment its data has loaded when the status is
 * SUCCESS. A null resource and any other status do nothing.
 */
package easy.co.il.easy3.screens.belrodor

import easy.co.il.easy3.network.Resource
import kotlin.jvm.internal.Lambda
import app.network.ResourceStatus

internal class ResourceStatusHandler(private val fragment: BelroDorFragment) :
    Lambda<Unit>(1), (Resource?) -> Unit {

    fun handleResource(newResource: Resource?) {
        if (newResource != null) {
            // Only SUCCESS triggers onResourceLoaded. Loading or error states leave the fragment
            // as it is.
            when (newResource.status) {
                ResourceStatus.SUCCESS -> BelroDorFragment.onResourceLoaded(
                    fragment
                )
                else -> {
                }
            }
        }
    }

    override fun invoke(resource: Resource?) {
        handleResource(resource)
    }
}
