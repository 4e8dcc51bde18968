/*
 * Pairs a carrier code and identifier with an untyped suffix; unlike Identifier, no field has a
 * default, so callers must pass all three.
 */
package com.drararex.AIX.model.entity

data class IdentifierAvail(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
