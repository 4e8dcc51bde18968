/*
 * Pairs a passengerType string with its list of SsrXsell entries.
 */
package com.drararex.AIX.model.entity

data class Itemsell(
    val passengerType: String,
    val ssrs: List<SsrXsell>
)
