/*
 * Has the same fields as Identifier, but opSuffix is a non-null Any.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class IdentifierX(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
