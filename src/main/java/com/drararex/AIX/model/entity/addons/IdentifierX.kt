/*
 * Carrier code and identifier pair; opSuffix is declared as non-null Any.
 */
package com.drararex.AIX.model.entity.addons

data class IdentifierX(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
