/*
 * Only name may be null; customerNumber is Any, so callers must cast it.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class PrContact(
    val countryCode: String,
    val customerNumber: Any,
    val email: String,
    val name: Name?,
    val phoneNumber: String
)
