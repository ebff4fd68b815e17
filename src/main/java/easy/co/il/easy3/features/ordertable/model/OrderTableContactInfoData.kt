/*
 * Holds reservation contact details and whether to save them. Name, email and phone have defaults,
 * so only saveContactInfo must be passed.
 */
package easy.co.il.easy3.features.ordertable.model

data class OrderTableContactInfoData(val firstname: String = "",
                                     val lastname: String = "",
                                     val email: String = "",
                                     val phone: String = "",
                                     val saveContactInfo: Boolean)
