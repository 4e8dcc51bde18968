/*
 * Immutable value holding available, sold and unitSold counts with an ssrNestCode.
 */
package com.drararex.AIX.model.entity.payments

data class Ssr(
    val available: Int,
    val lid: Int,
    val sold: Int,
    val ssrNestCode: String,
    val unitSold: Int
)
