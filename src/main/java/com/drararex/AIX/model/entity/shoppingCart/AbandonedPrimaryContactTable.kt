/*
 * Holds a nullable primary contact country code, customer number, email and phone, plus an id
 * starting at 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedPrimaryContactTable(
    val countryCode: String?,
    val customerNumber: String?,
    val email: String?,
    val phoneNumber: String?
) {
    var id = 0
}
