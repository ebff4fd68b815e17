/*
 * Groups optional checkout, refreshed seat and contact data, where each part may be null.
 */
package easy.co.il.easy3.features.ordertable.model

data class OrderTableCheckoutData(val checkoutdata: CheckoutData?, val refresheddata: RestProviderSeatsData?, val userdata: OrderTableContactInfoData?)
