/*
 * Immutable request value carrying a customer number plus the first and last name.
 */
package com.drararex.AIX.model.entity.payments

data class GetVoucherRequest(
    val customerNumber: String,
    val firstName: String,
    val lastName: String
)
