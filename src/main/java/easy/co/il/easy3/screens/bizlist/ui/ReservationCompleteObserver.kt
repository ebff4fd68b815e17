/*
 * Singleton LiveData Observer for Resource<CheckoutData?> updates; being an object, one instance
 * serves every registration, and onChanged dispatches on the resource's status among LOADING,
 * SUCCESS and ERROR.
 */
package easy.co.il.easy3.screens.bizlist.ui

import androidx.lifecycle.Observer
import easy.co.il.easy3.features.ordertable.model.CheckoutData
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.network.Status

internal object ReservationCompleteObserver : Observer<Resource<CheckoutData?>> {
    override fun onChanged(resource: Resource<CheckoutData?>) {
        resource?.let {
            when (resource.status) {
                Status.LOADING -> {

                }
                Status.SUCCESS -> {

                }
                Status.ERROR -> {

                }
            }
        }
    }
}
