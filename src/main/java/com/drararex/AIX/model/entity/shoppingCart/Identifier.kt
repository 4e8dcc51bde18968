/*
 * Pairs a carrier code with an identifier; opSuffix may be null.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Identifier(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: String?
)
