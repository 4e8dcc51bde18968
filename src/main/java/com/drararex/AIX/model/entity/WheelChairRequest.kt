/*
 * Carries a currency code and a list of string keys for a wheelchair request.
 */
package com.drararex.AIX.model.entity

data class WheelChairRequest(
    val currencyCode: String,
    val keys: List<String>
)
