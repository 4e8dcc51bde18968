/*
 * Holds a single formatCriteria string, stored as text and not parsed here.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimPwdFormat(
    val formatCriteria: String
)
