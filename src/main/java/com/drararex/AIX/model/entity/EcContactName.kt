/*
 * Immutable name parts, nested in EcContact as its name property.
 */
package com.drararex.AIX.model.entity

data class EcContactName(
    val first: String,
    val last: String,
    val title: String
)
