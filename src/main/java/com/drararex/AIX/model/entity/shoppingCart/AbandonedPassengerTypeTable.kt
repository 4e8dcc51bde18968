/*
 * Holds a passenger type, its count stored as a nullable String, a discount code and an id.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedPassengerTypeTable(
    val count: String?,
    val discountCode: String?,
    val type: String?
) {
    var id = 0
}
