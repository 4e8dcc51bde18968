/*
 * Immutable value holding two strings and an untyped opSuffix, compared by all three fields.
 */
package com.drararex.AIX.model.entity.addons

data class IdentifierXX(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
