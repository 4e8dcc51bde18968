/*
 * Keeps number and type as plain strings, so no format is enforced.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class PhoneNumber(
    val number: String,
    val type: String
)
