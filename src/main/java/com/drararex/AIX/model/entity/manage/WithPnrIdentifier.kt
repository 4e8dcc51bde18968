/*
 * Pairs a carrier code and an identifier string with a suffix typed Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrIdentifier(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
