/*
 * Pairs carrierCode and identifier strings with an opSuffix that accepts any non-null value.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Identifier(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
