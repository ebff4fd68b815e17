/*
 * Plain holder of business, slug, reservation-data and source strings for one reservation.
 */
package easy.co.il.easy3.features.ordertable.model

data class OrderTableReservationInfoData(
    val bizzid: String,
    val slugPublic: String,
    val reservationData: String,
    val source: String,
    val sourceid: String
)
