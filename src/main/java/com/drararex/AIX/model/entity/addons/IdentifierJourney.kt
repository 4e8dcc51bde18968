/*
 * Pairs carrier code and identifier; opSuffix is Any, unlike Identifier's nullable String.
 */
package com.drararex.AIX.model.entity.addons

data class IdentifierJourney(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
