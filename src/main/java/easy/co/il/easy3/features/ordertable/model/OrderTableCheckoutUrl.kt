/*
 * Wraps the single checkout URL string for a table order.
 */
package easy.co.il.easy3.features.ordertable.model

data class OrderTableCheckoutUrl (val checkouturl: String)
