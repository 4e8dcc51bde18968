/*
 * Same fields as IdentifierAvailX, but its instances never equal one of those.
 */
package com.drararex.AIX.model.entity

data class IdentifierAvailXX(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
