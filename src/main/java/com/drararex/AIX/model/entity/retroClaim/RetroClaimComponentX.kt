/*
 * Same shape as RetroClaimComponent: an immutable path string and title string.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimComponentX(
    val path: String,
    val title: String
)
