/*
 * Equality compares all three fields, so opSuffix's own equals helps decide matches.
 */
package com.drararex.AIX.model.entity.checkIn

data class IdentifierXX(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
