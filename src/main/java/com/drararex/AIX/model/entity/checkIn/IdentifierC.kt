/*
 * Carrier code and identifier strings, plus an opSuffix of any type.
 */
package com.drararex.AIX.model.entity.checkIn

data class IdentifierC(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
