/*
 * Holds a nullable contact country code, email and phone; relationShip defaults to 1 and id to 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedEContactTable(
    val countryCode: String?,
    val email: String?,
    val phoneNumber: String?,
    val relationShip: Int = 1
) {
    var id = 0
}
