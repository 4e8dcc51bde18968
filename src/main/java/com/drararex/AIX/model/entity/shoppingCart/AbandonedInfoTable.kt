/*
 * Holds a nullable date of birth, gender and station code, with a mutable id starting at 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedInfoTable(
    val dateOfBirth: String?,
    val gender: String?,
    val stationCode: String?
) {
    var id = 0
}
