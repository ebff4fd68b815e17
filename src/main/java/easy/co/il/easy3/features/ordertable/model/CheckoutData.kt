/*
 * Identifies one checkout by its checkout id and provider id.
 */
package easy.co.il.easy3.features.ordertable.model

data class CheckoutData (val checkoutid: String,
                 val providerid: String)
