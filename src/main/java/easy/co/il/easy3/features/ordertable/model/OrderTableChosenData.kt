/*
 * Holds one chosen table slot: area, time, date, diner count and ids.
 */
package easy.co.il.easy3.features.ordertable.model

/**
 * The three var ids can be reassigned after construction, and equals and hashCode include them, so
 * changing them alters equality.
 */
data class OrderTableChosenData(val areaId: String,
                                 val time: String,
                                 val displayTime: String,
                                 var bizId: String,
                                 var providerId: String,
                                 var availabilityid: String,
                                 val date: String,
                                 val dinersCount: Int)
