/*
 * Holds a nullable email address, phone and station code, plus a mutable id starting at 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedPassengerAddressTable(
    val emailAddress: String?,
    val phone: String?,
    val stationCode: String?
) {
    var id = 0
}
