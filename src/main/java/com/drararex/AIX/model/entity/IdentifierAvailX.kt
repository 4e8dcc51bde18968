/*
 * Immutable value holding a carrier code, an identifier and an untyped suffix.
 */
package com.drararex.AIX.model.entity

data class IdentifierAvailX(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
