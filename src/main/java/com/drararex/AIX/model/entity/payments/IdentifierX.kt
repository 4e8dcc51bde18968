/*
 * Has the same fields as Identifier but is a separate type, so their instances never compare
 * equal.
 */
package com.drararex.AIX.model.entity.payments

data class IdentifierX(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
