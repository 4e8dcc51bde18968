/*
 * Holds a carrier code and identifier; opSuffix accepts any non-null value.
 */
package com.drararex.AIX.model.entity.payments

data class Identifier(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
