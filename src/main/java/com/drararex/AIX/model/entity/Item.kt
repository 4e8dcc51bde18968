/*
 * Pairs a passenger type with its list of SsrX entries.
 */
package com.drararex.AIX.model.entity

data class Item(
    val passengerType: String,
    val ssrs: List<SsrX>
)
