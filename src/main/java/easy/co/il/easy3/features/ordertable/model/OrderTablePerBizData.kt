/*
 * Wraps a list of provider seat data; bizData gives its first entry, or null when the list is
 * empty.
 */
package easy.co.il.easy3.features.ordertable.model

import java.util.ArrayList

data class OrderTablePerBizData (
    val providerdata: ArrayList<RestProviderSeatsData>
) {

    val bizData: RestProviderSeatsData?
        get() = if (providerdata.size > 0) providerdata[0] else null

}
