/*
 * Mirrors IdentifierC's fields, yet generated equals never treats an IdentifierC as equal.
 */
package com.drararex.AIX.model.entity.checkIn

data class IdentifierX(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
