/*
 * Holds a nullable current slab, customer number and discount code. The code and levelCode fields
 * are non-null and default to empty strings.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedPassengerBaseTable(
    val currentSlab: String?,
    val customerNumber: String?,
    val discountCode: String?,
    val code: String = "",
    val levelCode: String = ""
) {
    var id = 0
}
