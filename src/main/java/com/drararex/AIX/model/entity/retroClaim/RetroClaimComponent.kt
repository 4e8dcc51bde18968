/*
 * Pairs a path string with a title string as one immutable value.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimComponent(
    val path: String,
    val title: String
)
