/*
 * Pairs a question string with its answer string as one immutable value.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimSupportMenuItemX(
    val answer: String,
    val question: String
)
