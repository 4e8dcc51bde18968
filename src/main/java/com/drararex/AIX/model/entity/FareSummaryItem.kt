/*
 * Immutable pair of a product code and its rich text string.
 */
package com.drararex.AIX.model.entity

data class FareSummaryItem(
    val productCode: String,
    val richText: String
)
